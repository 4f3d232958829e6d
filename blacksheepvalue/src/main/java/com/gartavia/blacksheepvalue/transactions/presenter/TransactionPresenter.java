/*
 * Connects a transaction list view to TransactionModel. The constructor builds the model with this
 * presenter as its response target. A list request passes straight to the model, and each
 * asynchronous outcome comes back here and goes to the view unchanged.
 */
package com.gartavia.blacksheepvalue.transactions.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.transactions.model.TransactionModel;
import com.gartavia.blacksheepvalue.transactions.view.ITransactionView;

import java.io.IOException;

import retrofit2.Response;

public class TransactionPresenter implements ITransactionPresenter,ITransactionResponse {

    private ITransactionView iTransactionView;
    private TransactionModel transactionModel;

    public TransactionPresenter(ITransactionView iTransactionView) {
        this.iTransactionView = iTransactionView;
        transactionModel = new TransactionModel(this);
    }

    @Override
    public void onGetTransactionsList(Activity activity, String filter, String initialRequest, String orderByFieldName, String page, String rowsPerPage) {
        transactionModel.onGetTransactionList(activity, filter,initialRequest,orderByFieldName,page,rowsPerPage);
    }



    @Override
    public void onTransactionSuccess (Boolean isSuccess, Response<TransactionResponse> response) throws IOException {
        // Every exception from the view, checked or not, is caught and logged here. So the
        // IOException this method declares is never thrown, and the model's fallback to
        // onApiFailure is never reached through this presenter.
        try {
            iTransactionView.onTransactionSuccess(isSuccess, response);
        } catch (Exception e) {
            Logger.logError(e);
        }

    }

    @Override
    public void onApiFailure(String message) {
        iTransactionView.onApiFailure(message);
    }

    @Override
    public void onInternetFailure(String message) {
        iTransactionView.onInternetFailure(message);
    }


}

/*
 * Fetches a page of transactions from the server and reports the outcome to a response presenter.
 * onGetTransactionList packs its string arguments into a request map and checks connectivity. It
 * then either enqueues the call asynchronously or reports an internet failure at once. The reply
 * arrives in a Retrofit callback, which forwards a non-null body as success or the error message
 * as an API failure, and then dismisses the progress dialog.
 */
package com.gartavia.blacksheepvalue.transactions.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.transactions.presenter.ITransactionResponse;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionModel implements ITransactionModel {

    public ITransactionResponse responsePresenter;

    public TransactionModel(ITransactionResponse responsePresenter) {
        this.responsePresenter = responsePresenter;
    }

    @Override
    public void onGetTransactionList(Activity activity, String filter, String initialRequest, String orderByFieldName, String page, String rowsPerPage) {
        // Every value goes in as a string under a fixed key, and a null argument is stored as a
        // null map value.
        HashMap<String, String> hs = new HashMap<>();
        hs.put("filter", filter);
        hs.put("intialRequest", initialRequest);
        hs.put("orderByFieldName", orderByFieldName);
        hs.put("page", page);
        hs.put("rowsPerPage", rowsPerPage);

        // Created before the connectivity check so that each branch below can dismiss the same
        // instance.
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        Call<TransactionResponse> call = AppController.getRestClient().getVplayServices().postTransactionRequest(hs);
        // The request is sent only when this returns true; otherwise the presenter gets the
        // localized check_internet message.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            call.enqueue(new Callback<TransactionResponse>() {
                @Override
                public void onResponse(Call<TransactionResponse> call, Response<TransactionResponse> response) {

                    // With a null body no presenter callback fires, so the view hears nothing and
                    // only the dialog is dismissed.
                    if (response.body() != null) {
                        try {
                            responsePresenter.onTransactionSuccess(Boolean.TRUE, response);
                        } catch (IOException e) {
                            Logger.logError(e);
                            // If the success handler throws IOException, the response's HTTP
                            // status message is reported as an API failure instead.
                            responsePresenter.onApiFailure(response.message());
                        }
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<TransactionResponse> call, Throwable t) {
                    responsePresenter.onApiFailure(t.getMessage());
                    progressDialog.dismiss();
                }
            });
        } else {
            responsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
            progressDialog.dismiss();
        }

    }
}

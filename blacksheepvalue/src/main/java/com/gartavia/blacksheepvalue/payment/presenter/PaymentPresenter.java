/*
 * Links a card screen to the payment model. Each request method forwards to the model, and each
 * response callback forwards the result to the view. The constructor creates the model with this
 * presenter as its response receiver, so results come back here before reaching the view.
 */
package com.gartavia.blacksheepvalue.payment.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.payment.model.IPaymentModel;
import com.gartavia.blacksheepvalue.payment.model.PaymentModel;
import com.gartavia.blacksheepvalue.payment.view.ICardView;

import java.io.IOException;

import retrofit2.Response;

public class PaymentPresenter implements IPaymentPresenter, IPaymentResponsePresenter {
    private IPaymentModel iPaymentModel;
    public ICardView view;

    public PaymentPresenter(ICardView view) {
        this.view = view;
        // The model constructor only stores this reference, so handing it over during construction
        // triggers no callback.
        this.iPaymentModel = new PaymentModel(this);
    }

    @Override
    public void sendPaymentDatas(Activity activity, String nameOnCardStr, String cardNumberStr, String cvvValue, String expireDateString) {
        iPaymentModel.sentPaymentApiRequest(activity, nameOnCardStr, cardNumberStr, cvvValue, expireDateString);
    }

    @Override
    public void addCardListResponse(boolean status, Response<UserResponse> response) {
        // The view's result methods declare IOException. It is caught and logged here so the
        // exception does not propagate into the network callback that called this method.
        try {
            view.onSuccessAddCard(status, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void getCardList(Activity activity) {
        iPaymentModel.getCardListApi(activity);
    }

    @Override
    public void getCardListResponse(boolean status, Response<UserResponse> response) {
        try {
            view.onSuccessGetCardList(status, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void deleteCard(Activity activity, int cardId) {
        iPaymentModel.deleteCardApi(activity, cardId);
    }

    @Override
    public void deleteCardListResponse(boolean status, Response<UserResponse> response) {
        try {
            view.onSuccessDeleteCard(status, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onInternetFailure(String message) {
        // Passed straight through because the view method declares no checked exception.
        view.onInternetFailure(message);
    }
}

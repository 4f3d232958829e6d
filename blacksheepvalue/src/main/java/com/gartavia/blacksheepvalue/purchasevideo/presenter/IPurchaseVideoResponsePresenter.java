/*
 * Callbacks through which the model reports a list page, a purchase response, a request failure
 * message or a no-internet message. The presenter implements them and forwards each one to the
 * view.
 */
package com.gartavia.blacksheepvalue.purchasevideo.presenter;

import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IPurchaseVideoResponsePresenter {
    void onPurchaseVideoListSuccess(boolean mSuccess, Response<TransactionResponse> mResponse);

    void onApiFailure(String failureResponse);

    void onInternetFailure(String errorMessage);

    void onSuccessPurchaseVideoPresenter(Response<UserResponse> mRespons);
}

/*
 * Declares the callbacks the model uses to report results: list data through apiResponse, purchase
 * and status outcomes with a position, and failure text for API or connectivity errors.
 */
package com.gartavia.blacksheepvalue.subscription.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ISubscriptionResponsePresenter {

    void apiResponse(Response<UserResponse> response);

    void onApiFailure(String failureMessage);

    void onInternetFailure(String failureMessage);

    void onSuccessSubscriptionPresenter(Response<UserResponse> offerResponse, int pos);

    void onSuccessSubscriptionStatus(Response<UserResponse> body, int i);
}

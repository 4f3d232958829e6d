/*
 * Callbacks through which subscription network results reach the screen: plan-list responses,
 * subscription results, and separate internet and API failures, each carrying the Retrofit
 * response or an error message.
 */
package com.gartavia.blacksheepvalue.subscription.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ISubscriptionView {
    void subscriptionSuccess(Response<UserResponse> response, int position);

    void getResponseMessage(Response<UserResponse> response);

    void onSuccessSubscriptionStatus(Response<UserResponse> response, int position);

    void onInternetFailure(String serverFailureError);

    void onApiFailure(String serverFailureError);
}

/*
 * Callbacks through which the payment model returns API results: one per card request, carrying a
 * status flag and the Retrofit response, plus a connectivity failure message.
 */
package com.gartavia.blacksheepvalue.payment.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IPaymentResponsePresenter {

    void addCardListResponse(boolean status, Response<UserResponse> response);

    void getCardListResponse(boolean status, Response<UserResponse> response);

    void deleteCardListResponse(boolean status, Response<UserResponse> response);

    void onInternetFailure(String message);
}

/*
 * Callbacks through which add, delete and list-card results reach a screen such as
 * CheckOutActivity, plus a network-failure hook; the response methods may throw IOException.
 */
package com.gartavia.blacksheepvalue.payment.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ICardView {

    void onSuccessAddCard(boolean success, Response<UserResponse> response) throws IOException;

    void onSuccessDeleteCard(boolean success, Response<UserResponse> response) throws IOException;

    void onSuccessGetCardList(boolean success, Response<UserResponse> response) throws IOException;

    void onInternetFailure(String networkFailureMessage);
}

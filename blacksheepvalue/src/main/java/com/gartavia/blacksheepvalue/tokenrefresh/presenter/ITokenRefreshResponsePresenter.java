/*
 * Callbacks that report a token refresh's result: the server response on success, or a message on
 * failure.
 */
package com.gartavia.blacksheepvalue.tokenrefresh.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ITokenRefreshResponsePresenter {

    void onTokenRefreshSuccess(boolean isSuccess, Response<UserResponse> response);

    void onTokenRefreshFailure(String message);
}

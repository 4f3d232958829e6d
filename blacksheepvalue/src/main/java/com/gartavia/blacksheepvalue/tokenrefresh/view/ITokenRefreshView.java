/*
 * Receives the outcome of a token refresh. Both methods may throw IOException, which
 * TokenRefreshPresenter catches and logs.
 */
package com.gartavia.blacksheepvalue.tokenrefresh.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ITokenRefreshView {

    void onSuccessPresenter(boolean flag, Response<UserResponse> response) throws IOException;

    void onFailurePresenter(String message) throws IOException;
}

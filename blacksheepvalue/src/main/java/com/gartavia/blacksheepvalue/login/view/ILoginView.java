package com.gartavia.blacksheepvalue.login.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * Callbacks the login presenter uses: a signed-in reply, a failure message, and the end of a
 * request that showed the view's own progress.
 */
public interface ILoginView {
    void onSuccessPresenter(boolean loginStatus, Response<UserResponse> response) throws IOException;

    void onFailurePresenter(String message) throws IOException;

    void dismissProgress();
}

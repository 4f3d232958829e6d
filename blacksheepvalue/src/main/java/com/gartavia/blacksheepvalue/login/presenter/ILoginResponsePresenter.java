package com.gartavia.blacksheepvalue.login.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

/**
 * Results of the sign-in request, which the presenter forwards to the view.
 */
public interface ILoginResponsePresenter {
    void onLoginSuccess(boolean loginStatus, Response<UserResponse> response);

    void onLoginFailure(String message);

    void dismissProgress();
}

/*
 * Creates a LoginModel that reports back to this presenter. Requests go from the view to the
 * presenter to the model, and results come back from the model to the presenter to the view.
 */
package com.gartavia.blacksheepvalue.login.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.login.model.LoginModel;
import com.gartavia.blacksheepvalue.login.view.ILoginView;
import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * Passes sign-in requests to the model and its results to the view; it keeps no state of its own.
 */
public class LoginPresenter implements ILoginPresenter, ILoginResponsePresenter {

    private final ILoginView loginView;
    private final LoginModel loginModel;

    public LoginPresenter(ILoginView loginView) {
        this.loginView = loginView;
        // Passing this makes the model's callbacks land in the response methods below.
        this.loginModel = new LoginModel(this);
    }

    @Override
    public void onLogin(Activity activity, String userName, String password) {
        loginModel.onLogin(activity, userName, password);
    }

    @Override
    public void onSocialLogin(Activity activity, String email, String loginType, String socialUserId, String accessToken,
                              String profilePicture, String name) {
        loginModel.onSocialLogin(activity, email, loginType, socialUserId, accessToken, profilePicture, name);
    }

    @Override
    public void onLoginSuccess(boolean loginStatus, Response<UserResponse> response) {
        // The view interface declares IOException, so it is caught and logged here. Any other
        // exception passes up to the model's callback, which logs RuntimeException.
        try {
            loginView.onSuccessPresenter(loginStatus, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onLoginFailure(String message) {
        try {
            loginView.onFailurePresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void dismissProgress() {
        // This is only reached on the social path, where the model has no dialog of its own to
        // close.
        loginView.dismissProgress();
    }
}

/*
 * Callbacks the forgot-password presenter uses to report success, an empty or invalid email, or a
 * failure.
 */
package com.gartavia.blacksheepvalue.forgotpassword.views;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IForgotPasswordView {
    void onSuccess(boolean success, Response<UserResponse> response);
    void onEmailIdEmpty();
    void onFailure(String message);
    void onInvalidEmailId();
}

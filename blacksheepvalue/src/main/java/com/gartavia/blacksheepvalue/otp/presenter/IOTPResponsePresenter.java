package com.gartavia.blacksheepvalue.otp.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

/**
 * OTP Response Presenter to provide response callbacks from the server to the OTP views
 */
public interface IOTPResponsePresenter {
    void onGetOTPSuccess(boolean success, Response<UserResponse> response);

    void onGetOTPFailure(String jsonObject);

    void onVerifyOTPSuccess(boolean success, Response<UserResponse> response);

    void onVerifyOTPFailure(String s);

    void dismissProgress();
}

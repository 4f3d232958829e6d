/*
 * Callbacks an OTP screen implements so the presenter can deliver request success, verification
 * success, failure messages and a progress-dismiss signal; the three result methods may throw
 * IOException.
 */
package com.gartavia.blacksheepvalue.otp.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * View callbacks for the OTP flow
 */
public interface IOTPView {
    void onSuccessPresenter(boolean success, Response<UserResponse> response) throws IOException;

    void onOtpVerifySuccess(boolean success, Response<UserResponse> response) throws IOException;

    void onFailurePresenter(String jsonObject) throws IOException;

    void dismissProgress();
}

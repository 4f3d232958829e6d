/*
 * Sits between an OTP screen and its model: requests from the screen go unchanged to the model,
 * and the model's server callbacks are routed back to the screen. The model is built with this
 * presenter as its response listener, so both directions pass through one instance. Both failure
 * callbacks end in the same view method, and an IOException thrown by the view is printed rather
 * than passed on.
 */
package com.gartavia.blacksheepvalue.otp.presenter;

import android.content.Context;

import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.otp.model.IOTPModel;
import com.gartavia.blacksheepvalue.otp.model.OTPModel;
import com.gartavia.blacksheepvalue.otp.view.IOTPView;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Response;

public class OTPPresenter implements IOTPPresenter, IOTPResponsePresenter {
    //Model class OTPModel declaration
    private IOTPModel user;
    //Interface class variable
    private IOTPView iLoginView;

    /**
     * The model gets this presenter as its callback target; the view stored here is where those
     * callbacks end up.
     */
    public OTPPresenter(IOTPView iLoginView) {
        this.iLoginView = iLoginView;
        this.user = new OTPModel(this);
    }

    @Override
    public void dismissProgress() {
        iLoginView.dismissProgress();
    }

    @Override
    public void onGetOTP(Context context, String countryCode, String countryIsoCode, String phone,String email ) {
        user.onGetOTP(context, countryCode, countryIsoCode, phone,email);
    }

    @Override
    public void onGetOTP(Context context, HashMap<String, String> params) {
        user.onGetOTP(context, params);
    }


    // Callback from server for Success
    @Override
    public void onGetOTPSuccess(boolean success, Response<UserResponse> response) {
        // An IOException from the view stops here and is only printed, so the model never learns
        // that the view failed.
        try {
            iLoginView.onSuccessPresenter(success, response);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // Callback from server for Failure
    @Override
    public void onGetOTPFailure(String jsonObject) {
            try {
                iLoginView.onFailurePresenter(jsonObject);
            } catch (IOException e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onVerifyOTP(Context context, String otpCode, String countryCode, String countryIsoCode,
                            String phoneNumber, boolean verified) {
        user.onVerifyOTP(context, otpCode, countryCode, countryIsoCode, phoneNumber, verified);
    }
    @Override
    public void onVerifyEditOTP(Context context, String otpCode,HashMap<String, String> params) {
        user.onVerifyEditOTP(context, otpCode, params);
    }
    @Override
    public void onResendOTP(Context context, String countryCode, String iso, String strPhone) {
        user.onResendOTP(context, countryCode, iso, strPhone);
    }
    @Override
    public void onEditProfile(Context context, String name, String email, String mobileNumber) {
        user.onEditProfile(context,name,email,mobileNumber);
    }

    /**
     * Verification success goes to the view's separate onOtpVerifySuccess, while request success
     * goes to onSuccessPresenter.
     */
    @Override
    public void onVerifyOTPSuccess(boolean success, Response<UserResponse> response) {
        try {
            iLoginView.onOtpVerifySuccess(success, response);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Verification failure reuses onFailurePresenter, so the view cannot tell it apart from a
     * request failure.
     */
    @Override
    public void onVerifyOTPFailure(String s) {
        try {
            iLoginView.onFailurePresenter(s);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Declares the calls an OTP screen makes to request, verify and resend one-time codes and to edit
 * a profile; OTPPresenter implements each by passing its arguments unchanged to the model.
 */
package com.gartavia.blacksheepvalue.otp.presenter;

import android.content.Context;

import java.util.HashMap;

/**
 * OTP Presenter to provide methods for communication between the OTP views and OTPModel
 */
public interface IOTPPresenter {
    void onGetOTP(Context context, String countryCode, String countryIsoCode, String phone, String email);

    /**
     * Map-based form of the code request; OTPPresenter hands the map to the model as is.
     */
    void onGetOTP(Context context, HashMap<String, String> params);

    void onVerifyOTP(Context context, String otpCode, String countryCode, String countryIsoCode, String phoneNumber, boolean Verify);

    void onVerifyEditOTP(Context context, String phone,HashMap<String, String> params);

    void onResendOTP(Context context, String countryCode, String iso, String mobileNumber);


    void onEditProfile(Context context, String name, String email, String mobileNumber);
}

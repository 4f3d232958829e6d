/*
 * Contract for the OTP network calls, with two onGetOTP overloads: one sends a caller-built form
 * map and the other builds the map from phone and email parts.
 */
package com.gartavia.blacksheepvalue.otp.model;

import android.content.Context;

import java.util.HashMap;

/**
 * Model File for the OTP flow
 */

public interface IOTPModel {


	void onGetOTP(Context context,HashMap<String,String> body);
	void onVerifyOTP(Context context,String otp,String countryCode,String isoCode,String phoneNo,boolean signupOTP);
	void onEditProfile(Context context,String countryCode,String isoCode,String phoneNo);
	/**
	 * The caller's body map is extended with the OTP and fixed keys before sending.
	 */
	void onVerifyEditOTP( Context context,String otpCode,HashMap<String, String> body);
	void onGetOTP(Context context,String countryCode,String isoCode,String phoneNo,String emailId);
	void onResendOTP(Context context,String countryCode,String isoCode,String phoneNo);

}

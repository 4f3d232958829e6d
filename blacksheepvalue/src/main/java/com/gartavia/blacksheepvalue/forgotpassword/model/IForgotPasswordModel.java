package com.gartavia.blacksheepvalue.forgotpassword.model;

import android.content.Context;

/**
 * Contract for validating an email address and requesting a password reset.
 */
public interface IForgotPasswordModel {

  void getEmailId(Context context, String emailId);
}

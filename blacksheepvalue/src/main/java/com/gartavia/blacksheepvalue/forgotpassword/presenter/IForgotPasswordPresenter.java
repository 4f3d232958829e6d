package com.gartavia.blacksheepvalue.forgotpassword.presenter;

import android.content.Context;

/**
 * Entry point the view calls with the address the user entered.
 */
public interface IForgotPasswordPresenter {
  void getEmailId(Context context, String emailId);
}

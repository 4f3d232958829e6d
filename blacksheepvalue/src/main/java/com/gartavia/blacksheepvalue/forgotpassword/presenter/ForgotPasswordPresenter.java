/*
 * Connects a forgot-password view to ForgotPasswordModel. It screens the address, calls the model
 * only for one that passes, and relays the model's success or failure callbacks to the view.
 */
package com.gartavia.blacksheepvalue.forgotpassword.presenter;

import android.content.Context;
import android.util.Patterns;

import com.gartavia.blacksheepvalue.forgotpassword.model.ForgotPasswordModel;
import com.gartavia.blacksheepvalue.forgotpassword.model.IForgotPasswordModel;
import com.gartavia.blacksheepvalue.forgotpassword.views.IForgotPasswordView;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public class ForgotPasswordPresenter implements IForgotPasswordPresenter,
        IForgotPasswordResponsePresenter {

  private IForgotPasswordModel iForgotPasswordModel;
  private IForgotPasswordView forgotPasswordView;

  public ForgotPasswordPresenter(IForgotPasswordView forgotPasswordView) {
    this.forgotPasswordView = forgotPasswordView;
    // The model is created with this presenter as its response listener, so results come back
    // through onSuccessResponse and onFailureResponse.
    this.iForgotPasswordModel = new ForgotPasswordModel(this);
  }

  @Override
  public void getEmailId(Context context, String emailId) {
    // Empty input calls onEmailIdEmpty and a pattern mismatch calls onInvalidEmailId, so the model
    // only receives addresses that pass both checks; the model then runs its own checks again.
    if (emailId.isEmpty())
      forgotPasswordView.onEmailIdEmpty();
    else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches())
      forgotPasswordView.onInvalidEmailId();
    else
      iForgotPasswordModel.getEmailId(context, emailId);
  }

  @Override
  public void onSuccessResponse(boolean status, Response<UserResponse> response) {
    forgotPasswordView.onSuccess(status, response);
  }

  @Override
  public void onFailureResponse(String errorMessage) {
    forgotPasswordView.onFailure(errorMessage);
  }
}

/*
 * Checks an email address and, if it is non-empty and matches Android's email pattern, posts it to
 * the forgot-password endpoint while a progress dialog is shown. The reply goes to an
 * IForgotPasswordResponsePresenter. A non-null body goes to onSuccessResponse, and a transport
 * failure goes to onFailureResponse with the no-internet text. A null body goes to
 * Utils.onSuccessError. Validation failures and a missing connection only show a short message and
 * send nothing.
 */
package com.gartavia.blacksheepvalue.forgotpassword.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.forgotpassword.presenter.IForgotPasswordResponsePresenter;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordModel implements IForgotPasswordModel {

  private IForgotPasswordResponsePresenter forgotPasswordResponsePresenter;

  public ForgotPasswordModel(IForgotPasswordResponsePresenter forgotPasswordResponsePresenter) {
    this.forgotPasswordResponsePresenter = forgotPasswordResponsePresenter;
  }

  /**
   * Method to handle the given email id.
   * <p/>
   * This method does a check on the entered email id. i.e not empty and matching the email regex.
   */
  @Override
  public void getEmailId(final Context context, final String emailId) {
    // The checks short-circuit, so an empty address shows only the email_id message and the
    // pattern check is skipped; null is caught there too because TextUtils.isEmpty treats it as
    // empty.
    if (isEmailNotEmpty(emailId, context) && isEmailValid(emailId, context)) {
      callForgotPasswordApi(context, emailId);
    }
  }

  /**
   * Method to call the forgot password api call if Email id is entered with internet connection
   * by passing the email id in the API
   */
  private void callForgotPasswordApi(final Context context, String emailId) {
    // The address is sent under the key email.
    HashMap<String, String> map = new HashMap<>();
    map.put("email", emailId);
    Call<UserResponse> call = AppController.getRestClient().getVplayServices()
            .forgotPassword(map);
    // The dialog is created even when offline but is only shown after the connectivity check
    // passes; each callback path cancels it.
    final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(context, R
            .style.DialogThemeProgress, true);
    if (Utils.checkNetworkAndShowDialog(context)) {
      loadingProgressDialog.showProgress();
      call.enqueue(new Callback<UserResponse>() {
        @Override
        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
          // A null body, which Retrofit gives for non-2xx replies, is not reported to the
          // presenter.
          if (response.body() != null) {
            // Exceptions thrown by the presenter or view while handling the reply are logged, so
            // execution still reaches the dialog cancel below.
            try {
              getForgotPasswordResponsePresenter(ForgotPasswordModel.this).onSuccessResponse(true,
                      response);
            } catch (RuntimeException e) {
              Logger.logError(e);
            }
          } else {
            Utils.onSuccessError(context, response);
          }
          loadingProgressDialog.cancel();
        }

        @Override
        public void onFailure(Call<UserResponse> call, Throwable t) {
          loadingProgressDialog.cancel();
          // Unlike the offline branch, a transport failure is reported to the presenter rather
          // than shown directly as a toast.
          getForgotPasswordResponsePresenter(ForgotPasswordModel.this).onFailureResponse(context.getString(R.string.check_internet));
        }
      });
    } else
      Logger.showShortMessage(context, context.getString(R.string.check_internet));
  }

  private boolean isEmailNotEmpty(String emailId, Context context) {
    if (!TextUtils.isEmpty(emailId))
      return true;
    else
      Logger.showShortMessage(context, context.getString(R.string.email_id));
    return false;
  }

  private boolean isEmailValid(String emailId, Context context) {
    if (Patterns.EMAIL_ADDRESS.matcher(emailId).matches())
      return true;
    else
      Logger.showShortMessage(context, context.getString(R.string.valid_email_id));
    return false;
  }

  /**
   * Static accessor that lets the anonymous callback reach the presenter field of the model
   * instance it was created in.
   */
  public static IForgotPasswordResponsePresenter getForgotPasswordResponsePresenter
          (ForgotPasswordModel forgotPasswordModel) {
    return forgotPasswordModel.forgotPasswordResponsePresenter;
  }
}

/*
 * Both sign-in kinds build a form map and then share send, which adds the device fields, checks
 * the network and enqueues the login call. On every outcome the progress is closed through finish
 * before the presenter hears of it. A response with a body means success. A missing body means an
 * error message built from the response. A transport failure means one fixed localized message.
 */
package com.gartavia.blacksheepvalue.login.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.login.presenter.ILoginResponsePresenter;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the sign-in request (userlogin/api/v2/auth/login) and reports its result. A password
 * sign-in shows its own progress dialog; a social sign-in uses the view's, which the presenter is
 * told to dismiss once the request ends.
 */
public class LoginModel {

    /**
     * Receives every result and progress request. LoginPresenter passes itself here.
     */
    private final ILoginResponsePresenter responsePresenter;

    public LoginModel(ILoginResponsePresenter responsePresenter) {
        this.responsePresenter = responsePresenter;
    }

    public void onLogin(Activity activity, String userName, String password) {
        HashMap<String, String> body = new HashMap<>();
        body.put(activity.getString(R.string.login_param_email_id), userName);
        body.put(activity.getString(R.string.login_param_password), password);
        body.put("login_type", "normal");
        // The dialog is shown before send, so it stays visible during the network check. It is
        // dismissed through finish on every path send takes.
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
        progressDialog.showProgress();
        send(activity, body, progressDialog);
    }

    public void onSocialLogin(Activity activity, String email, String loginType, String socialUserId, String accessToken,
                              String profilePicture, String name) {
        HashMap<String, String> body = new HashMap<>();
        body.put(activity.getString(R.string.login_param_email_id), email);
        body.put(activity.getString(R.string.login_param_user_name), name);
        body.put("login_type", loginType);
        body.put("social_user_id", socialUserId);
        body.put("token", accessToken);
        body.put("profile_picture", profilePicture);
        // A null dialog marks the social path. In that case finish asks the presenter to close the
        // progress that LoginActivity showed.
        send(activity, body, null);
    }

    /**
     * Adds the device details every sign-in carries, then sends the form. Without a network nothing
     * is sent (the check shows its own message).
     */
    private void send(final Activity activity, HashMap<String, String> body, final LoadingProgressDialog progressDialog) {
        // If no device id has been stored, the form carries "0".
        body.put("device_token", AppController.getStringPreference("mobile_device_id", "0"));
        body.put("device_type", "Android");
        // When offline, the progress is still closed, but the presenter gets no failure call. The
        // network check shows its own message.
        if (!Utils.checkNetworkAndShowDialog(activity)) {
            finish(progressDialog);
            return;
        }
        AppController.getRestClient().getVplayServices().login(body).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // The progress is dismissed before the presenter runs, because a successful
                // sign-in finishes the activity.
                finish(progressDialog);
                if (response.body() != null) {
                    try {
                        // Only a RuntimeException from the presenter is caught here. It is logged
                        // so that it cannot escape the network callback.
                        responsePresenter.onLoginSuccess(true, response);
                    } catch (RuntimeException e) {
                        Logger.logError(e);
                    }
                } else {
                    // An unsuccessful status leaves the body null. Utils.getErrorMessage then
                    // turns that response into the text the user sees.
                    responsePresenter.onLoginFailure(Utils.getErrorMessage(activity, response));
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                finish(progressDialog);
                // The throwable's own message is not used. Every transport failure shows the same
                // localized text.
                responsePresenter.onLoginFailure(activity.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * The progress dialog is null only on the social path, so whichever progress is open gets
     * closed.
     */
    private void finish(LoadingProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        } else {
            responsePresenter.dismissProgress();
        }
    }
}

/*
 * Validates change-password input and sends the settings screen's network requests, passing each
 * result to the presenter given to the constructor. Password input goes through two chained
 * passes: the first checks emptiness, minimum length and the new/confirm match, and the second
 * checks lengths again and that the new password differs from the old one. A failing check sets an
 * error on its own EditText and stops the chain, so only one field shows an error at a time. Each
 * request method shows a LoadingProgressDialog, enqueues an asynchronous Retrofit call, closes the
 * dialog in both callbacks, and forwards only non-null bodies to the presenter.
 */
package com.gartavia.blacksheepvalue.settings.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.DeviceResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.settings.presenter.ISettingsResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsModel implements ISettingsModel {
    /**
     * Receives every network result from this class. It is set once in the constructor and used
     * without a null check inside each callback, so it must be non-null before any request is
     * made.
     */
    private ISettingsResponsePresenter settingsResponsePresenter;

    public SettingsModel(ISettingsResponsePresenter settingsResponsePresenter) {
        this.settingsResponsePresenter = settingsResponsePresenter;
    }

    /**
     * @param oldPassword      for old password
     * @param newPassword      for new password
     * @param conformPassword  for conform password
     * @param current_Password to display error for the current password field
     * @param new_Password     to display error for the new password field
     * @param conform_Password to display error for the confirm password field
     */

    public void getChangePasswordValue(Context context, String oldPassword, String newPassword,

                                       String conformPassword, EditText current_Password, EditText new_Password,
                                       EditText conform_Password) {
        // The checks are nested, so each runs only when the one before it passed. For example, old
        // "abc" with an empty new password only marks the current field with the min-length error,
        // and the new field is never checked.
        if (checkCurrentPassword(oldPassword, context, current_Password)) {
            if (checkNewPassword(newPassword, context, new_Password)) {
                if (checkConformPassword(conformPassword, context, conform_Password)) {
                    if (checkMatchPassword(newPassword, conformPassword, context, conform_Password)) {
                        isValid(oldPassword, newPassword, conformPassword, context, current_Password, new_Password, conform_Password);
                    }
                }
            }
        }
    }

    /**
     * it ensures a valid current password
     */
    private boolean checkCurrentPassword(String currentPassword, Context context, EditText current_Password) {
        String errorMessage = "";
        if (!TextUtils.isEmpty(currentPassword)) {
            // TextUtils.isEmpty treats both null and "" as empty, which gets the "required"
            // message; a non-empty value shorter than 6 gets the min-length message. For example,
            // "abc12" (5 chars) fails and "abc123" (6 chars) passes.
            if (!(currentPassword.length() >= 6)) {
                current_Password.requestFocus();
                errorMessage = context.getString(R.string.password_min_length);
            } else {
                return true;
            }
        } else {
            current_Password.requestFocus();
            errorMessage = context.getString(R.string.current_password);
        }
        // Reached only on the two failure paths, because the valid path has already returned true.
        current_Password.setError(errorMessage);
        return false;
    }

    /**
     * it ensures a valid password
     */
    private boolean checkNewPassword(String newPassword, Context context, EditText new_Password) {
        String errorMessage = "";
        if (!TextUtils.isEmpty(newPassword)) {
            // Uses the same rule as the current-password check: empty means required, and at least
            // 6 characters are needed.
            if (!(newPassword.length() >= 6)) {
                new_Password.requestFocus();
                errorMessage = context.getString(R.string.password_min_length);
            } else {
                return true;
            }
        } else {
            new_Password.requestFocus();
            errorMessage = context.getString(R.string.new_password);
        }
        new_Password.setError(errorMessage);
        return false;
    }


    /**
     * Applies the same empty and 6-character rule to the confirmation field, with its own
     * "required" message.
     */
    private boolean checkConformPassword(String conformPassword, Context context, EditText conform_Password) {
        String errorMessage = "";
        if (!TextUtils.isEmpty(conformPassword)) {
            if (!(conformPassword.length() >= 6)) {
                conform_Password.requestFocus();
                errorMessage = context.getString(R.string.password_min_length);
            } else {
                return true;
            }
        } else {
            conform_Password.requestFocus();
            errorMessage = context.getString(R.string.confirm_password);
        }
        conform_Password.setError(errorMessage);
        return false;
    }

    private boolean checkMatchPassword(String password, String conformPassword, Context context, EditText conform_Password) {
        String errorMessage;
        // The new password is non-empty here because checkNewPassword passed first, so equals
        // cannot hit null. The comparison is exact and case-sensitive, and a mismatch is reported
        // on the confirmation field.
        if (!password.equals(conformPassword)) {
            conform_Password.requestFocus();
            errorMessage = context.getString(R.string.match_password);
            conform_Password.setError(errorMessage);
            return false;
        } else {
            return true;
        }
    }

    /**
     * is valid for EditText field check
     */
    private void isValid(String oldPassword, String newPassword, String conformPassword, Context context,
                         EditText current_Password, EditText new_Password, EditText conform_Password) {
        // Runs the second validation pass and only sends the request if every check in that pass
        // holds.
        if (checkMinLengthPassword(oldPassword, newPassword, conformPassword, context, current_Password, new_Password, conform_Password)) {
            changePassword(context, oldPassword, newPassword, conformPassword);

        }
    }

    private boolean checkMinLengthPassword(String password, String newPassword, String conformPassword, Context context,
                                           EditText oldPasswordField, EditText newPasswordField,
                                           EditText conformPasswordField) {
        // The && chain short-circuits left to right, so the first failure sets the only error.
        // When reached from getChangePasswordValue, the three length checks already hold from the
        // first pass, so passwordMatch decides the result.
        return currentPasswordMinLength(password, context, oldPasswordField)
                && newPasswordMinLength(newPassword, context, newPasswordField)
                && conformPasswordMinLength(conformPassword, context, conformPasswordField)
                && passwordMatch(password, newPassword, newPasswordField, context);
    }

    private boolean currentPasswordMinLength(String oldPassword, Context context, EditText oldPasswordField) {
        // Assumes a non-null string and calls length() directly. Here length < 6 fails, the same
        // limit as the first pass's !(length >= 6).
        if (oldPassword.length() < 6) {
            oldPasswordField.requestFocus();
            oldPasswordField.setError(context.getString(R.string.current_password_min_length));
            return false;
        }
        return true;
    }

    private boolean newPasswordMinLength(String newPassword, Context context, EditText newPasswordField) {
        if (newPassword.length() < 6) {
            newPasswordField.requestFocus();
            newPasswordField.setError(context.getString(R.string.new_password_min_length));
            return false;
        }
        return true;
    }

    private boolean conformPasswordMinLength(String conformPassword, Context context, EditText conformPasswordField) {
        if (conformPassword.length() < 6) {
            conformPasswordField.requestFocus();
            conformPasswordField.setError(context.getString(R.string.conform_password_min_length));
            return false;
        }
        return true;
    }

    private boolean passwordMatch(String password, String newPassword, EditText newPasswordField, Context context) {
        // Returns false when the old and new passwords are equal, which rejects a new password
        // that repeats the current one. For example, old "secret1" and new "secret1" put the
        // current_newpassword_match error on the new-password field.
        if (password.equals(newPassword)) {
            newPasswordField.requestFocus();
            newPasswordField.setError(context.getString(R.string.current_newpassword_match));
            return false;
        }
        return true;
    }

    /**
     * this method is using retrofit method
     *
     * @param oldPassword      is old password value
     * @param newPassword      is new password value
     * @param conformPassword is  conform password value
     */

    private void changePassword(final Context context, String oldPassword, String newPassword, String conformPassword) {
        // These map keys are the field names sent with the change-password call. All three values
        // are sent even though the confirmation already equals the new password.
        HashMap<String, String> buildParams = new HashMap<>();
        buildParams.put("old_password", oldPassword);
        buildParams.put("password", newPassword);
        buildParams.put("password_confirmation", conformPassword);

        Call<UserResponse> registerCall = AppController.getRestClient().getVplayServices().changePassword(buildParams);
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress, true);
        // The dialog is shown before enqueue and closed in whichever callback runs, so the user
        // cannot interact until the request finishes.
        loadingProgressDialog.showProgress();
        registerCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // A non-null body passes only its message to the presenter. A null body, which
                // Retrofit gives for a non-2xx response, is handed to Utils.onSuccessError with
                // the context instead.
                if (response.body() != null) {
                    settingsResponsePresenter.apiResponseMessage(response.body().getMessage());
                } else{
                    Utils.onSuccessError(context,response);
                }

                loadingProgressDialog.cancel();

            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A network failure only closes the dialog, and neither the presenter nor the user
                // is told.
                loadingProgressDialog.cancel();

            }
        });

    }

    /**
     * cancel subscription API call
     */

    public void cancelSubscription(Context context) {
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress, true);
        loadingProgressDialog.showProgress();
        Call<UserResponse> cancelSubscriptionCall = AppController.getRestClient().getVplayServices().cancelSubscription();
        cancelSubscriptionCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                loadingProgressDialog.cancel();
            }

            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // The dialog is closed before the presenter runs. The status passed on is always
                // true, and a null body is dropped with no error shown.
                loadingProgressDialog.cancel();
                if (response.body() != null) {
                    settingsResponsePresenter.cancelSubscribeResponse(true, response);
                }
            }
        });
    }

    /**
     * API for Notification Settings
     *
     * @param newVideo     for new video option
     * @param replyComment for reply comment
     */

    public void notificationStatus(final Context context, final String newVideo, final String replyComment, String autoPlay) {
        // All three values go into the map, even empty ones. The map is used only when the else
        // branch below is taken.
        final HashMap<String, String> buildParams = new HashMap<>();
        buildParams.put("new_video", newVideo);
        buildParams.put("reply_comment", replyComment);
        buildParams.put("auto_play", autoPlay);
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress, true);
        loadingProgressDialog.showProgress();
        Call<UserResponse> notifySettings;
            // When both newVideo and replyComment are empty, the parameterless notifySettings call
            // is used and autoPlay is not sent. For example, ("", "", "1") makes the no-argument
            // call. A null newVideo or replyComment throws at isEmpty.
            if (newVideo.isEmpty() && replyComment.isEmpty()){
                notifySettings = AppController.getRestClient().getVplayServices().notifySettings();
            }else{
                notifySettings = AppController.getRestClient().getVplayServices().notifySettings(buildParams);
            }

        notifySettings.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null) {
                    // The same test is evaluated again on the captured final strings. The flag is
                    // false for the parameterless request and true for the one with parameters,
                    // which tells the presenter which request produced this response.
                    if (newVideo.isEmpty() && replyComment.isEmpty()) {
                        settingsResponsePresenter.notificationFlagResponse(false, response);
                    } else {
                        settingsResponsePresenter.notificationFlagResponse(true, response);
                    }
                } else{
                    // As in changePassword, a null body is passed to Utils.onSuccessError rather
                    // than to the presenter.
                    Utils.onSuccessError(context,response);
                }
                loadingProgressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                loadingProgressDialog.dismiss();
            }
        });
    }

    /**
     * device list
     */

    public void deviceListDetails(final Context context) {
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress, true);
        loadingProgressDialog.showProgress();
        // Requests the device list with no parameters.
        Call<DeviceResponse> deviceListSettings = AppController.getRestClient().getVplayServices().notifySettingsDeviceList();
        deviceListSettings.enqueue(new Callback<DeviceResponse>() {
            @Override
            public void onFailure(Call<DeviceResponse> call, Throwable t) {
                loadingProgressDialog.dismiss();
            }

            @Override
            public void onResponse(Call<DeviceResponse> call, Response<DeviceResponse> response) {
                // A null body is ignored without any error handling. This differs from
                // changePassword and notificationStatus, which pass it to Utils.onSuccessError.
                if (response.body() != null) {
                    settingsResponsePresenter.deviceListResponse(response);
                }
                loadingProgressDialog.dismiss();
            }
        });
    }

    @Override
    public void revokeApi(Context context, String message, String requestedDeviceId) {
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress, true);
        loadingProgressDialog.showProgress();
        HashMap<String, String> buildParams = new HashMap<>();
        // The message and device id are sent unchanged under these two keys, with no validation
        // here.
        buildParams.put("message", message);
        buildParams.put("requested_device_id", requestedDeviceId);
        Call<UserResponse> revokeSettings = AppController.getRestClient().getVplayServices().revokeSettings(buildParams);
        revokeSettings.enqueue(new Callback<UserResponse>() {
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                loadingProgressDialog.cancel();
            }

            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // As in cancelSubscription, the dialog is closed first and a null body is dropped
                // silently.
                loadingProgressDialog.cancel();
                if (response.body() != null) {
                    settingsResponsePresenter.revokeApiResponse(response);
                }
            }
        });

    }
}

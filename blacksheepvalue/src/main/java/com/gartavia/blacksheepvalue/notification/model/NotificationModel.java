/*
 * Runs the notification REST calls through the shared Retrofit client and reports the results to
 * an INotificationResponse. Every call checks the network through Utils before it is enqueued
 * asynchronously. Four of the five calls show a progress dialog, which is dismissed on both
 * response and failure. Only responses with a non-null body reach the callback, always with
 * success set to true, and RuntimeExceptions thrown by the callback are logged so the dialog still
 * closes. The read-status call runs without a dialog and ignores its result.
 */
package com.gartavia.blacksheepvalue.notification.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.notification.presenter.INotificationResponse;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationModel implements INotificationModel {

        /**
         * Receiver for every delivered result. It is set once, in the constructor.
         */
        private INotificationResponse notificationResponse;

    public NotificationModel(INotificationResponse notificationResponse) {
        this.notificationResponse = notificationResponse;
    }

    @Override
    public void readNotification(Activity activity, String commentId) {
        // The dialog is built before the network check, but it is shown only when a request is
        // actually sent.
        final LoadingProgressDialog dialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            dialog.showProgress();
            Call<UserResponse> call = AppController.getRestClient().getVplayServices().readNotification(commentId);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // Retrofit gives a null body for non-2xx replies, so those replies are dropped
                    // here without a message.
                    if (response.body() != null) {
                        try {
                            notificationResponse.readNotifyResponse(true, response);
                        } catch (RuntimeException e) {
                            Logger.logError(e);
                        }
                    }
                    // Dismissed after the callback, so a RuntimeException caught above cannot
                    // leave the dialog on screen.
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void checkNotificationIsRead(Activity activity, int notificationStatus) {
        HashMap<String, String> apiRequest = new HashMap<>();
        // The int argument is sent as a string under the key id; for example, 5 becomes id=5.
        apiRequest.put("id", String.valueOf(notificationStatus));
        Call<UserResponse> call = AppController.getRestClient().getVplayServices().setReadStatus(apiRequest);
        // The Call object is created before this check, but it is enqueued only when the network
        // is available.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // The reply body is read and discarded, and neither outcome reaches
                    // notificationResponse.
                    response.body();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                }
            });
        } else
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
    }

    @Override
    public void clearAllNotification(Activity activity) {
        final LoadingProgressDialog dialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        // Without network nothing is sent, and unlike deleteNotification, no extra message is
        // shown here.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            dialog.showProgress();
            Call<UserResponse> call = AppController.getRestClient().getVplayServices().clearAllNotification();
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            notificationResponse.clearAllNotifyMessage(true, response);
                        } catch (RuntimeException e) {
                            Logger.logError(e);
                        }
                    }
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void deleteNotification(Activity activity, String commentId) {
        final LoadingProgressDialog dialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            dialog.showProgress();
            Call<UserResponse> call = AppController.getRestClient().getVplayServices().deleteNotification(commentId);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // A null body goes to Utils.onSuccessError instead of the presenter, unlike in
                    // readNotification and clearAllNotification.
                    if (response.body() != null) {
                        try {
                            notificationResponse.deleteNotificationResponse(true, response);
                        } catch (RuntimeException e) {
                            Logger.logError(e);
                        }
                    } else
                        Utils.onSuccessError(activity, response);
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } else
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
    }

    @Override
    public void notificationListApiRequest(Activity activity, int pageNo, int scId, String search) {
        final LoadingProgressDialog dialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            dialog.showProgress();
            // Each request fetches the single page chosen by pageNo.
            Call<UserResponse> call = AppController.getRestClient().getVplayServices().getNotificationList(pageNo);
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            notificationResponse.getApiResponse(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else
                        Utils.onSuccessError(activity, response);

                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    dialog.dismiss();
                }
            });
        } else
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
    }
}

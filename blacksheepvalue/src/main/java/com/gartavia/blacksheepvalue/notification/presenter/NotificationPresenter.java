/*
 * Connects the notification view to NotificationModel in both directions. View requests are
 * forwarded to the model, and the model's replies come back here and are passed on to
 * INotificationView under the view's own method names. The presenter creates its own model with
 * itself as the response receiver, so no other wiring is needed.
 */
package com.gartavia.blacksheepvalue.notification.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.notification.model.INotificationModel;
import com.gartavia.blacksheepvalue.notification.model.NotificationModel;
import com.gartavia.blacksheepvalue.notification.view.INotificationView;

import retrofit2.Response;

public class NotificationPresenter implements INotificationResponse, INotificationPresenter {
    private INotificationModel notificationModel;
    private INotificationView notificationView;

    public NotificationPresenter(INotificationView notificationView) {
        this.notificationView = notificationView;
        // Passing this makes the presenter the model's INotificationResponse, which closes the
        // request-and-reply loop.
        notificationModel = new NotificationModel(this);
    }

    @Override
    public void getNotificationList(Activity activity, int pageNo, int scId, String search) {
        notificationModel.notificationListApiRequest(activity, pageNo, scId, search);
    }

    @Override
    public void readNotification(Activity activity, String commentId) {
        notificationModel.readNotification(activity, commentId);
    }

    @Override
    public void setNotificationStatus(Activity activity, int changeNotifyStatus) {
        // The model's read-status call reports nothing back, so this request has no matching view
        // callback.
        notificationModel.checkNotificationIsRead(activity, changeNotifyStatus);
    }

    @Override
    public void clearAllNotification(Activity activity) {
        notificationModel.clearAllNotification(activity);
    }

    @Override
    public void deleteNotification(Activity activity, String commentId) {
        notificationModel.deleteNotification(activity, commentId);
    }

    @Override
    public void readNotifyResponse(boolean success, Response<UserResponse> response) {
        notificationView.readNotifyResponse(success, response);
    }

    /**
     * List-page replies reach the view as onSuccess.
     */
    @Override
    public void getApiResponse(boolean success, Response<UserResponse> response) {
        notificationView.onSuccess(success, response);
    }

    @Override
    public void clearAllNotifyMessage(boolean success, Response<UserResponse> response) {
        notificationView.clearAllNotification(success, response);
    }

    @Override
    public void deleteNotificationResponse(boolean success, Response<UserResponse> response) {
        notificationView.onDeleteNotification(success, response);
    }
}

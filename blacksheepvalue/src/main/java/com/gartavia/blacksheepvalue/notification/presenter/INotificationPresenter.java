/*
 * Requests the view layer can make of the notification presenter: fetch a page, mark one item
 * read, delete one, clear all, or send a read status.
 */
package com.gartavia.blacksheepvalue.notification.presenter;

import android.app.Activity;

public interface INotificationPresenter {

        void setNotificationStatus(Activity activity, int status);

        void clearAllNotification(Activity activity);

        void deleteNotification(Activity activity, String commentId);

        void getNotificationList(Activity activity, int page, int pageSize, String search);

        void readNotification(Activity activity, String notificationId);
}

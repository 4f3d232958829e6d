/*
 * Declares the notification network calls: paging the list, reading or deleting one item, clearing
 * all and sending a read status, each given the calling Activity.
 */
package com.gartavia.blacksheepvalue.notification.model;

import android.app.Activity;

public interface INotificationModel {

    void checkNotificationIsRead(Activity activity, int Status);

    void clearAllNotification(Activity activity);

    void deleteNotification(Activity activity, String commentId);

    void notificationListApiRequest(Activity activity, int page, int pageSize, String search);

    void readNotification(Activity activity, String commentId);
}

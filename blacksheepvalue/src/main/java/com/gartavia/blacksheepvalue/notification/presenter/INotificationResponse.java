/*
 * Callbacks through which the model returns each notification reply. NotificationModel sets
 * success to true whenever it delivers a reply that has a body.
 */
package com.gartavia.blacksheepvalue.notification.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface INotificationResponse {

    void getApiResponse(boolean success, Response<UserResponse> response);

    void clearAllNotifyMessage(boolean success, Response<UserResponse> response);

    void deleteNotificationResponse(boolean success, Response<UserResponse> response);

    void readNotifyResponse(boolean success, Response<UserResponse> response);


}

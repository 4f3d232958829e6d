/*
 * Callbacks through which notification requests report list, clear-all, delete and read results,
 * each with a success flag and the raw Retrofit response.
 */
package com.gartavia.blacksheepvalue.notification.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface INotificationView {
    void onSuccess(boolean isSuccess, Response<UserResponse> response);
    void clearAllNotification(boolean isSuccess,Response<UserResponse> response);
    void onDeleteNotification(boolean isSuccess,Response<UserResponse> response);
    void readNotifyResponse(boolean isSuccess,Response<UserResponse> response);
}

/*
 * Callbacks through which a settings screen receives the results of subscription, notification,
 * device-revoke and device-list requests, mostly as Retrofit responses, plus plain messages.
 */
package com.gartavia.blacksheepvalue.settings.view;

import com.gartavia.blacksheepvalue.model.DeviceResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ISettingsView {

    void cancelSubscribeResponse(boolean status, Response<UserResponse> userResponse);
    void notificationFlagResponse(boolean status, Response<UserResponse> userResponse);
    void getResponseMessage(String message);
    void revokeApiResponse(Response<UserResponse> userResponse);
    void deviceListResponse(Response<DeviceResponse> deviceResponse);
}

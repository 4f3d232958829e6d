package com.gartavia.blacksheepvalue.settings.presenter;

import com.gartavia.blacksheepvalue.model.DeviceResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

/**
 * Results the model reports back from its Retrofit callbacks. These are called only when the
 * response body is non-null.
 */
public interface ISettingsResponsePresenter {


    /**
     * Change password response
     *
     * @param responseMessage is API response messages
     */

     void apiResponseMessage(String responseMessage);
    /**
     * Receives the revoke response.
     */
    void revokeApiResponse(Response<UserResponse> response);

    /**
     * subscription cancel API response
     *
     * @param status   is the response status
     * @param response is the response data
     */

     void cancelSubscribeResponse(boolean status, Response<UserResponse> response);

    /**
     * Notification status
     *
     * @param b        is the status value
     * @param response is the response data
     */

     void notificationFlagResponse(boolean b, Response<UserResponse> response);

    /**
     * Device list response
     *
     * @param response is the response data
     */

     void deviceListResponse(Response<DeviceResponse> response);

}

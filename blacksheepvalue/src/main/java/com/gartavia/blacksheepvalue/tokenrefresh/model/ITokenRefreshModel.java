/*
 * Contract for sending a device token and device type to the server.
 */
package com.gartavia.blacksheepvalue.tokenrefresh.model;

public interface ITokenRefreshModel {
    void onTokenRefreshApi(String token, String deviceType);
}

/*
 * Copies each outgoing request and adds fixed client headers plus per-user ones. The per-user
 * values are read from saved preferences at the moment of the call, so a new login or a language
 * change applies to the next request without rebuilding the client. Missing preferences give user
 * id 0 and language "en".
 */
package com.gartavia.blacksheepvalue.server.rest;

import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds session and device headers to every request.
 */
public class SessionRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token    = AppController.getStringPreference("login_user_access_token","");
        String userId   = String.valueOf(AppController.getIntegerPreferences("user_id",0));
        String lang     = AppController.getStringPreference("language","en");

        // addHeader appends rather than replaces, so a header the call already set under one of
        // these names is sent twice.
        Request.Builder newBuilder = chain.request().newBuilder();

        newBuilder.addHeader("X-REQUEST-TYPE","mobile");
        newBuilder.addHeader("X-USER-ID",userId);
        // An empty token, as when no login token is saved, leaves out Authorization entirely
        // rather than sending a bare "Bearer ".
        if(!token.isEmpty())
            newBuilder.addHeader("Authorization", "Bearer " + token);
        newBuilder.addHeader("X-DEVICE-TYPE","Android");
        newBuilder.addHeader("X-LANGUAGE-CODE",lang);
        newBuilder.addHeader("Accept","application/json");
        newBuilder.addHeader("X-DEVICE-ID", Utils.getUniqueID());
        newBuilder.addHeader("X-DEVICE-NAME", Utils.getDeviceName());
        newBuilder.addHeader("X-DEVICE-OS","Android "+Utils.getDeviceOs());
        newBuilder.addHeader("Referer","https://app.example/");

        Response mainResponse = chain.proceed(newBuilder.build());
        return mainResponse;
    }
}

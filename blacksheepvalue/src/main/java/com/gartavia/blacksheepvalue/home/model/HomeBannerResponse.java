/*
 * Keeps a status text, status code and User in static fields shared by the whole process, with a
 * lazily created single instance. Every field and accessor is static, so values can be read or
 * written without calling getInstance, and a value set anywhere stays visible everywhere until it
 * is overwritten.
 */
package com.gartavia.blacksheepvalue.home.model;

import com.gartavia.blacksheepvalue.model.User;

public class HomeBannerResponse {
    private static HomeBannerResponse ourInstance=null;
    private static String status;
    private static int statusCode;
    private static User user;

    public static HomeBannerResponse getInstance() {
        if (ourInstance==null){
            ourInstance = new HomeBannerResponse();
        }
        return ourInstance;
    }

    private HomeBannerResponse() {
    }

    public static String getStatus() {
        return status;
    }

    public static int getStatusCode() {
        return statusCode;
    }

    public static User getUser() {
        return user;
    }

    public static void setStatus(String status) {
        HomeBannerResponse.status = status;
    }

    public static void setStatusCode(int statusCode) {
        HomeBannerResponse.statusCode = statusCode;
    }

    public static void setUser(User user) {
        HomeBannerResponse.user = user;
    }
}

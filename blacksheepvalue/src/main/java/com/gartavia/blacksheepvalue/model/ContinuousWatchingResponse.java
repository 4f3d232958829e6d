/*
 * Gson envelope for a response holding a statusCode int and a list of User objects read from the
 * "response" key, with plain getters and setters.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContinuousWatchingResponse {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("response")
    @Expose
    private List<User> userDetailsList;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<User> getUserDetailsList() {
        return userDetailsList;
    }

    public void setUserDetailsList(List<User> userDetailsList) {
        this.userDetailsList = userDetailsList;
    }
}

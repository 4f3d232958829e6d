/*
 * Adds to ResponseStatus the User decoded from the "response" key, which getDeviceList returns.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceResponse extends ResponseStatus {

    @SerializedName("response")
    @Expose
    private User userDetails;

    public User getDeviceList() {
        return userDetails;
    }

}

/*
 * Wraps a server reply on top of the fields inherited from ResponseStatus. Gson puts the response
 * key into a User, the data key into an OrderData and device_restriction_type into a string, each
 * null when its key is absent.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class UserResponse extends ResponseStatus {

    @SerializedName("response")
    @Expose
    private User userDetails;


    @SerializedName("data")
    @Expose
    private OrderData orderData;

    @SerializedName("device_restriction_type")
    @Expose
    private String deviceRestrictionType;

    public String getDeviceRestrictionType() {
        return deviceRestrictionType;
    }

    public void setDeviceRestrictionType(String deviceRestrictionType) {
        this.deviceRestrictionType = deviceRestrictionType;
    }



    public User getUserDetails() {
        return userDetails;
    }

    public OrderData getOrderData() {
        return orderData;
    }

}

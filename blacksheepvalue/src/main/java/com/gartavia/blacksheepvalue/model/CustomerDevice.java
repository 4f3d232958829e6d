package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A request to revoke a device; its status is "PENDING" until it is handled.
 */
public class CustomerDevice {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}

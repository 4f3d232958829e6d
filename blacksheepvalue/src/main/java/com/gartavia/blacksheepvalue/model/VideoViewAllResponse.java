/*
 * Wraps a status response whose response key Gson maps into a HomePageResponse, read through
 * getUserDetails.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoViewAllResponse extends ResponseStatus {
    @SerializedName("response")
    @Expose
    private HomePageResponse userDetails;

    public HomePageResponse getUserDetails() {
        return userDetails;
    }
}

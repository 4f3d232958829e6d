/*
 * Wraps the webseries_detail key of a response so Gson decodes it into a VideoDetails object.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebseriesDetail {
    @SerializedName("webseries_detail")
    @Expose
    private VideoDetails webseries;

    public VideoDetails getWebseriesDetail() {
        return webseries;
    }
}

package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs a status code with a Long read from the JSON "title" key. Both are boxed types, so a
 * missing key yields null rather than zero.
 */
public class TimeStampResponse {

    @SerializedName("title")
    @Expose
    private Long timeStamp;
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;

    public Integer getStatusCode() {
        return statusCode;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }
}

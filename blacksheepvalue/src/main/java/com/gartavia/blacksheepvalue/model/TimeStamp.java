/*
 * Pairs a text label, taken from the JSON "title" key, with a numeric time. getTimeStamp returns
 * that label, not the number.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeStamp {

    @SerializedName("title")
    @Expose
    private String timeStampValue;
    @SerializedName("time")
    @Expose
    private Long time;

    public Long getTime() {
        return time;
    }

    public String getTimeStamp() {
        return timeStampValue;
    }

}

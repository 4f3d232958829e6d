/*
 * Holds a video id, a status and two view counters read by Gson. The counters are primitive ints,
 * so a missing key reads as 0, while a missing video id or status stays null.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TvodData {
    /**
     * The video id is kept as a string, not a number.
     */
    @Expose
    @SerializedName("video_id")
    private String videoId;
    @Expose
    @SerializedName("global_view_count")
    private int globalViewCount;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("view_count")
    private int viewCount;

    public int getGlobalViewCount() {
        return globalViewCount;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getViewCount() {
        return viewCount;
    }
}

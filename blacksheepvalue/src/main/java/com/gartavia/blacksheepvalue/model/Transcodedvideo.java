/*
 * Holds the thumbnail URL, video URL and id of one transcoded video as parsed by Gson. The id is
 * an Integer, so it is null rather than 0 when absent.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transcodedvideo {
    @SerializedName("thumb_url")
    @Expose
    private String thumbUrl;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("id")
    @Expose
    private Integer id;

    public Integer getId() {
        return id;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

}

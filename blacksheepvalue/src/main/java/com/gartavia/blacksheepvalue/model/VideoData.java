/*
 * Parses a video entry's id, title and global_video_view_count keys, all as strings, so a numeric
 * view count needs conversion before arithmetic.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class VideoData {
    @SerializedName("id")
    private String id;
    @SerializedName("global_video_view_count")
    private String videoViewCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @SerializedName("title")
    private String title;

    public String getVideoViewCount() {
        return videoViewCount;
    }
}

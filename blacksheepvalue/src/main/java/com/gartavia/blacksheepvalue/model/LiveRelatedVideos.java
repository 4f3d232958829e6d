/*
 * Describes one related video parsed by Gson and read only through getters; every value except the
 * id is kept as the raw String from the JSON.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveRelatedVideos {
    @Expose
    @SerializedName("title")
    private String relatedVideoTitle;
    @Expose
    @SerializedName("slug")
    private String relatedVideoSlug;
    @Expose
    @SerializedName("description")
    private String relatedVideoDescription;
    @Expose
    @SerializedName("short_description")
    private String relatedVideoShortDescription;
    /**
     * Duration, creation time and start time stay unparsed Strings; this class does no conversion
     * to numbers or dates.
     */
    @Expose
    @SerializedName("video_duration")
    private String relatedVideoDuration;
    @Expose
    @SerializedName("created_at")
    private String relatedVideoCreatedAt;
    /**
     * A boxed Integer, so a missing "id" key leaves null, and unboxing getId() into an int would
     * then throw NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer relatedVideoId;
    /**
     * Read from the camelCase "scheduledStartTime" key, unlike the snake_case keys beside it.
     */
    @Expose
    @SerializedName("scheduledStartTime")
    private String relatedVideoScheduledStartTime;
    @Expose
    @SerializedName("selected_thumb")
    private String relatedVideoSelectedThumb;

    public String getCreatedAt() {
        return relatedVideoCreatedAt;
    }

    public String getDescription() {
        return relatedVideoDescription;
    }

    public Integer getId() {
        return relatedVideoId;
    }

    public String getScheduledStartTime() {
        return relatedVideoScheduledStartTime;
    }

    public String getSelectedThumb() {
        return relatedVideoSelectedThumb;
    }

    public String getShortDescription() {
        return relatedVideoShortDescription;
    }

    public String getSlug() {
        return relatedVideoSlug;
    }

    public String getTitle() {
        return relatedVideoTitle;
    }

    public String getVideoDuration() {
        return relatedVideoDuration;
    }
}

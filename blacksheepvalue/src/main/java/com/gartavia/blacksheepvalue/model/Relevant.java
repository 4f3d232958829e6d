/*
 * Describes a related video decoded by Gson: text details, trailer and subtitle paths, several
 * image paths, a category list and a transcoded video list. Several getters are aliases that
 * return the same field under two names: getId and getRelevantVideoId, getSlug and
 * getRelevantvideoSlug, getTitle and getRelevantVideoTitle, getPreviewImage and
 * getRelevantVideoPreviewImage. Only the favourite status has a setter, so it is the one field
 * code can change after parsing.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Relevant {

    @SerializedName("id")
    @Expose
    private Integer relevantVideoId;
    @SerializedName("slug")
    @Expose
    private String relevantvideoSlug;
    @SerializedName("title")
    @Expose
    private String relevantVideoTitle;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("description")
    @Expose
    private String relevantDescription;
    @SerializedName("short_description")
    @Expose
    private String relevantShortDescription;
    /**
     * The duration arrives as a string and is not parsed into a number here.
     */
    @SerializedName("video_duration")
    @Expose
    private String relevantVideoDuration;
    @SerializedName("trailer")
    @Expose
    private String relevantTrailer;
    /**
     * trailer_status and is_favourite are ints that read 0 when missing, while id is an Integer
     * that reads null.
     */
    @SerializedName("trailer_status")
    @Expose
    private int relevantTrailerStatus;
    @SerializedName("subscription")
    @Expose
    private String relevantSubscription;
    @SerializedName("thumbnail_path")
    @Expose
    private String relevantThumbnailPath;
    @SerializedName("age")
    @Expose
    private String relevantAge;
    @SerializedName("subtitle_path")
    @Expose
    private String relevantSubtitlePath;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    @SerializedName("created_at")
    @Expose
    private String relevantCreatedAt;
    /**
     * selected_thumb, thumbnail_path and preview_image map to three distinct fields; no getter
     * falls back from one to another.
     */
    @SerializedName("selected_thumb")
    @Expose
    private String relevantThumbnailImage;
    @SerializedName("preview_image")
    @Expose
    private String relevantVideoPreviewImage;
    @SerializedName("is_favourite")
    @Expose
    private int relevantFavouriteStatus;
    /**
     * Both lists stay null when their keys are absent, because the initializer sets null and Gson
     * leaves the field untouched.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> relevantCategories = null;
    @SerializedName("transcodedvideos")
    @Expose
    private List<Transcodedvideo> relevantTranscodedvideos = null;

    public String getDisclaimer() {
        return disclaimer;
    }

    /**
     * Returns the same Integer as getRelevantVideoId; unboxing it into an int throws
     * NullPointerException when the JSON had no id.
     */
    public Integer getId() {
        return relevantVideoId;
    }

    public String getPreviewImage() {
        return relevantVideoPreviewImage;
    }

    public String getRelevantAge() {
        return relevantAge;
    }

    public List<Category> getRelevantCategories() {
        return relevantCategories;
    }

    public String getRelevantCreatedAt() {
        return relevantCreatedAt;
    }

    public String getRelevantDescription() {
        return relevantDescription;
    }

    public int getRelevantFavouriteStatus() {
        return relevantFavouriteStatus;
    }

    public String getRelevantShortDescription() {
        return relevantShortDescription;
    }

    public String getRelevantSubscription() {
        return relevantSubscription;
    }

    public String getRelevantSubtitlePath() {
        return relevantSubtitlePath;
    }

    public String getRelevantThumbnailImage() {
        return relevantThumbnailImage;
    }

    public String getRelevantThumbnailPath() {
        return relevantThumbnailPath;
    }

    public String getRelevantTrailer() {
        return relevantTrailer;
    }

    public int getRelevantTrailerStatus() {
        return relevantTrailerStatus;
    }

    public List<Transcodedvideo> getRelevantTranscodedvideos() {
        return relevantTranscodedvideos;
    }

    public String getRelevantVideoDuration() {
        return relevantVideoDuration;
    }

    public Integer getRelevantVideoId() {
        return relevantVideoId;
    }

    public String getRelevantVideoPreviewImage() {
        return relevantVideoPreviewImage;
    }

    public String getRelevantVideoTitle() {
        return relevantVideoTitle;
    }

    public String getRelevantvideoSlug() {
        return relevantvideoSlug;
    }

    /**
     * An alias of getRelevantvideoSlug, reading the same field.
     */
    public String getSlug() {
        return relevantvideoSlug;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * An alias of getRelevantVideoTitle.
     */
    public String getTitle() {
        return relevantVideoTitle;
    }

    /**
     * Overwrites the parsed favourite value in this object only; getRelevantFavouriteStatus then
     * returns the new value.
     */
    public void setRelevantFavouriteStatus(int relevantFavouriteStatus) {
        this.relevantFavouriteStatus = relevantFavouriteStatus;
    }
}

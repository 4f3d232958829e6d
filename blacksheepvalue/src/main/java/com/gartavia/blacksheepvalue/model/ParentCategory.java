/*
 * Describes a category parsed from JSON: id, title, slug, image and a list of video counts, plus a
 * nested parent of the same type. A chain of parents can be walked through getParentCategorySub,
 * which returns null once the JSON has no parent_category key.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentCategory {

    @SerializedName("id")
    @Expose
    private Integer videoId;
    @SerializedName("title")
    @Expose
    private String videoTitle;
    @SerializedName("slug")
    @Expose
    private String videoSlug;
    @SerializedName("image_url")
    @Expose
    private String videoImageUrl;
    @SerializedName("parent_category")
    @Expose
    private ParentCategory parentCategorySub;
    @SerializedName("videos_count")
    @Expose
    private List<TotalVideosCount> videosCounts = null;

    /**
     * The getters use shorter names than the video-prefixed fields they return.
     */
    public Integer getId() {
        return videoId;
    }

    public String getImageUrl() {
        return videoImageUrl;
    }

    public ParentCategory getParentCategorySub() {
        return parentCategorySub;
    }

    public String getSlug() {
        return videoSlug;
    }

    public String getTitle() {
        return videoTitle;
    }

    public List<TotalVideosCount> getVideosCounts() {return videosCounts;}

}

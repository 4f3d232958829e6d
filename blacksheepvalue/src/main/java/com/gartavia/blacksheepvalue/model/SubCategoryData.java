/*
 * Holds one category entry together with its nested HomePageResponse video list, read from JSON by
 * Gson. The title and video list can be replaced after parsing, while id, name and type are
 * read-only.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategoryData {
    @SerializedName("id")
    @Expose
    private int categoryId;
    @SerializedName("name")
    @Expose
    private String genreName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("video_list")
    @Expose
    private HomePageResponse videoList;

    @SerializedName("type")
    @Expose
    private String categoryType;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public String getGenreName() {
        return genreName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoList(HomePageResponse videoList) {
        this.videoList = videoList;
    }

    public HomePageResponse getVideoList() {
        return videoList;
    }
}

/*
 * Links a category id to a video id, with an end date kept as unparsed text. After parsing, only
 * the end date can be changed, through setEndDate.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pivot {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("video_id")
    @Expose
    private Integer videoId;
    @SerializedName("end_date")
    @Expose
    private String endDate;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}

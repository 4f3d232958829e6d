/*
 * Holds a count, a selected thumbnail value and a Pivot, all read by Gson. Setters let callers
 * fill in or change any of the three after parsing.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalVideosCount {

    @SerializedName("selected_thumb")
    @Expose
    private String selectedImage;
    @SerializedName("pivot")
    @Expose
    private Pivot pivot;
    /**
     * The count is kept as a string, so sorting or summing needs parsing first. It is null if
     * "count" is absent.
     */
    @SerializedName("count")
    @Expose
    private String videoCount;

    public Pivot getPivot() {
        return pivot;
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public void setPivot(Pivot pivot) {
        this.pivot = pivot;
    }

    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
    }

    public void setVideoCount(String videoCount) {
        this.videoCount = videoCount;
    }
}

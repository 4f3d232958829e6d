/*
 * Holds one genre's image, display name and slug as Strings mapped from matching JSON keys; plain
 * getters and setters read and replace them, and an absent key leaves its field null.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenreData {

    @SerializedName("group_image")
    @Expose
    private String groupImage;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;

    public String getGroupImage() {
        return groupImage;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

}

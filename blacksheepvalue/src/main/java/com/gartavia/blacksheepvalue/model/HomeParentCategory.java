/*
 * Holds one parent category parsed by Gson, with both getters and setters so it can also be built
 * or changed in code.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class HomeParentCategory {
    @SerializedName("id")
    private int idParent;

    @SerializedName("title")
    private String titleParent;

    @SerializedName("slug")
    private String slugParent;

    @SerializedName("image_url")
    private String imageUrlParent;

    /**
     * preference_order is kept as a String while category_order is an int, so ordering by the
     * former compares text and "10" sorts before "9".
     */
    @SerializedName("preference_order")
    private String preferenceOrderParent;

    @SerializedName("category_order")
    private int categoryOrderParent;

    public int getCategoryOrder() {
        return categoryOrderParent;
    }

    /**
     * Boxes the int field into an Integer, so the result is never null; a missing "id" gives 0.
     */
    public Integer getId() {
        return idParent;
    }

    public String getImageUrl() {
        return imageUrlParent;
    }

    public String getPreferenceOrder() {
        return preferenceOrderParent;
    }

    public String getSlug() {
        return slugParent;
    }

    public String getTitle() {
        return titleParent;
    }

    public void setCategoryOrder(int categoryOrderParent) {
        this.categoryOrderParent = categoryOrderParent;
    }

    public void setId(int idParent) {
        this.idParent = idParent;
    }

    public void setImageUrl(String imageUrlParent) {
        this.imageUrlParent = imageUrlParent;
    }

    public void setPreferenceOrder(String preferenceOrderParent) {
        this.preferenceOrderParent = preferenceOrderParent;
    }

    public void setSlug(String slugParent) {
        this.slugParent = slugParent;
    }

    public void setTitle(String titleParent) {
        this.titleParent = titleParent;
    }
}

/*
 * Describes one promotional ad: background images and external URLs kept separately for web and
 * app, the page it belongs to, a slug, size and order, an active flag and an id. Every field has a
 * plain getter and setter that store and return values unchanged.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class PromotionalAdsItem {

    /**
     * The web and app images and URLs are independent fields; none falls back to another when
     * null.
     */
    @SerializedName("web_background_image")
    private String webBackgroundImage;

    @SerializedName("app_external_url")
    private String appExternalUrl;

    @SerializedName("app_background_image")
    private String appBackgroundImage;

    @SerializedName("page")
    private String page;

    @SerializedName("slug")
    private String slug;

    /**
     * is_active and id are ints and read 0 when missing from the JSON.
     */
    @SerializedName("is_active")
    private int isActive;

    @SerializedName("id")
    private int id;

    @SerializedName("size")
    private String size;

    /**
     * order and size are strings, so sorting by order compares text: 10 sorts before 9.
     */
    @SerializedName("order")
    private String order;

    @SerializedName("web_external_url")
    private String webExternalUrl;

    public void setWebBackgroundImage(String webBackgroundImage) {
        this.webBackgroundImage = webBackgroundImage;
    }

    public void setAppExternalUrl(String appExternalUrl) {
        this.appExternalUrl = appExternalUrl;
    }

    public void setAppBackgroundImage(String appBackgroundImage) {
        this.appBackgroundImage = appBackgroundImage;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setWebExternalUrl(String webExternalUrl) {
        this.webExternalUrl = webExternalUrl;
    }

    public String getWebBackgroundImage() {
        return webBackgroundImage;
    }

    public String getAppExternalUrl() {
        return appExternalUrl;
    }

    public String getAppBackgroundImage() {
        return appBackgroundImage;
    }

    public String getPage() {
        return page;
    }

    public String getSlug() {
        return slug;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    public String getOrder() {
        return order;
    }

    public String getWebExternalUrl() {
        return webExternalUrl;
    }
}

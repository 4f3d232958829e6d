/*
 * Describes one home-screen item that can stand for a video, a banner or a category block, all
 * parsed by Gson into a single flat class from mostly snake_case JSON keys. Fields for a shape the
 * JSON lacks stay null, or 0 for ints. Setters let code build or edit items after parsing, but
 * currency, price, poster image, the web-series fields and the mobile banner fields have only
 * getters and can be filled only by parsing.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageData {
    /**
     * The explicit null matches the default: an item without a "categories" key returns null from
     * getCategories, not an empty list.
     */
    @SerializedName("categories")
    private List<HomeCategory> categoriesVideoHome   = null;
    @SerializedName("banner_image")
    private String bannerImage;
    @SerializedName("banner_url")
    private String bannerUrl;
    @SerializedName("collection")
    private HomeCollection collectionVideoHome;
    /**
     * Int fields take JSON whole numbers; a fractional value such as 2.5 makes Gson fail the whole
     * parse, and a missing key leaves 0.
     */
    @SerializedName("count")
    private int countVideoHome;
    @SerializedName("currency")
    private String currency;
    @SerializedName("description")
    private String descriptionVideoHome;
    @SerializedName("hls_playlist_url")
    private String hlsPlaylistUrlVideoHome;
    @SerializedName("id")
    private int idVideoHome;
    /**
     * The key is camelCase "scheduledStartTime", unlike the snake_case keys around it, and the
     * value stays an unparsed String.
     */
    @SerializedName("scheduledStartTime")
    private String startTime;
    @SerializedName("mobile_banner_image")
    private String mobilePosterImage;
    @SerializedName("mobile_banner_url")
    private String mobile_banner_url;
    /**
     * The flags below are ints, not booleans, so callers compare against numbers; an absent key
     * reads as 0.
     */
    @SerializedName("is_premium")
    private int isPremium;
    @SerializedName("is_live")
    private int isLiveVideo;
    @SerializedName("is_webseries")
    private int isWebSeries;
    /**
     * Filled from "video_category_name" and returned by getWebSeriesName.
     */
    @SerializedName("video_category_name")
    private String webSeriesName;
    /**
     * Filled from "is_subscribed" although the field and its accessors are named isDemo, so
     * getIsDemo returns the subscription value.
     */
    @SerializedName("is_subscribed")
    private int isDemoVideoHome;
    @SerializedName("is_favourite")
    private int isFavouriteVideoHome;
    /**
     * Price is a String here, so it carries whatever formatting the JSON holds and is never
     * checked as a number.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("poster_image")
    private String posterImage;
    /**
     * "video_id" is a separate key from "id", so an item can carry two ids with different values.
     */
    @SerializedName("video_id")
    private int video_id;
    /**
     * A whole-number percentage; nothing here clamps it to the 0 to 100 range.
     */
    @SerializedName("progress_percentage")
    private int progressPercentage;
    @SerializedName("selected_thumb")
    private String selectedThumbVideoHome;
    @SerializedName("short_description")
    private String shortDescriptionVideoHome;
    @SerializedName("slug")
    private String slugVideoHome;
    @SerializedName("thumbnail_image")
    private String thumbnailImageVideoHome;
    @SerializedName("title")
    private String titleVideoHome;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public List<HomeCategory> getCategories() {
        return categoriesVideoHome;
    }

    public HomeCollection getCollection() {
        return collectionVideoHome;
    }

    public int getCount() {
        return countVideoHome;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return descriptionVideoHome;
    }

    public String getHlsPlaylistUrl() {
        return hlsPlaylistUrlVideoHome;
    }

    public int getId() {
        return idVideoHome;
    }

    public int getIsDemo() {
        return isDemoVideoHome;
    }

    public int getIsFavourite() {
        return isFavouriteVideoHome;
    }

    public int getIsLiveVideo() {
        return isLiveVideo;
    }

    public int getIsPremium() {
        return isPremium;
    }

    public int getIsWebSeries() {
        return isWebSeries;
    }

    public String getMobilePosterImage() {
        return mobilePosterImage;
    }

    public String getMobile_banner_url() {
        return mobile_banner_url;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getPrice() {
        return price;
    }

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public String getSelectedThumb() {
        return selectedThumbVideoHome;
    }

    public String getShortDescription() {
        return shortDescriptionVideoHome;
    }

    public String getSlug() {
        return slugVideoHome;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getThumbnailImage() {
        return thumbnailImageVideoHome;
    }

    public String getTitle() {
        return titleVideoHome;
    }

    /**
     * Returns the "video_id" value, not the "id" value that getId returns.
     */
    public int getVideo_id() {
        return video_id;
    }

    public String getWebSeriesName() {
        return webSeriesName;
    }

    /**
     * Setters only overwrite the field; none validate, so a null or empty value is stored as
     * given.
     */
    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setCategories(List<HomeCategory> categoriesVideoHome) {
        this.categoriesVideoHome = categoriesVideoHome;
    }

    public void setCollection(HomeCollection collectionVideoHome) {
        this.collectionVideoHome = collectionVideoHome;
    }

    public void setCount(int countVideoHome) {
        this.countVideoHome = countVideoHome;
    }

    public void setDescription(String descriptionVideoHome) {
        this.descriptionVideoHome = descriptionVideoHome;
    }

    public void setHlsPlaylistUrl(String hlsPlaylistUrlVideoHome) {
        this.hlsPlaylistUrlVideoHome = hlsPlaylistUrlVideoHome;
    }

    public void setId(int idVideoHome) {
        this.idVideoHome = idVideoHome;
    }

    public void setIsDemo(int isDemoVideoHome) {
        this.isDemoVideoHome = isDemoVideoHome;
    }

    public void setIsFavourite(int isFavouriteVideoHome) {
        this.isFavouriteVideoHome = isFavouriteVideoHome;
    }

    public void setIsLiveVideo(int isLiveVideo) {
        this.isLiveVideo = isLiveVideo;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public void setSelectedThumb(String selectedThumbVideoHome) {
        this.selectedThumbVideoHome = selectedThumbVideoHome;
    }

    public void setShortDescription(String shortDescriptionVideoHome) {
        this.shortDescriptionVideoHome = shortDescriptionVideoHome;
    }

    public void setSlug(String slugVideoHome) {
        this.slugVideoHome = slugVideoHome;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setThumbnailImage(String thumbnailImageVideoHome) {
        this.thumbnailImageVideoHome = thumbnailImageVideoHome;
    }

    public void setTitle(String titleVideoHome) {
        this.titleVideoHome = titleVideoHome;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

}

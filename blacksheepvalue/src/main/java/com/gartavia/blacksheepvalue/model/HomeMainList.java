/*
 * Groups the home screen's sections, each a nested response parsed from its own JSON key, with
 * paging and category fields that are set through the constructor or setters. Any section key
 * missing from the JSON leaves that field at its null initializer, so callers must null-check a
 * section before using it.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeMainList {
    @Expose
    @SerializedName("banner")
    private HomePageResponse banner = null;
    @Expose
    @SerializedName("shortstories")
    private ShortStoriesData shortStoriesData = null;
    @Expose
    @SerializedName("new")
    private HomePageResponse newVideos = null;
    private List<HomePageData> homeCategoryModels = null;
    @Expose
    @SerializedName("recommend")
    private HomePageResponse recommendVideo = null;
    @Expose
    @SerializedName("recent")
    private HomePageResponse recent = null;
    @Expose
    @SerializedName("promotional_ads")
    private PromotionalAdsItem promotionalAdsItem = null;
    /**
     * These ints default to 0 until set, so a freshly parsed object reports page 0 of 0 with no
     * data.
     */
    private int totalData;
    private int currentPage;
    private int lastPage;
    private String categoryType;
    private String subCategoryType;
    private String subCategoryId;
    private String subCategorySlug;
    private String categoryTitle;

    /**
     * Gson uses this no-arg constructor when parsing, so the field initializers run and every
     * section starts null.
     */
    public HomeMainList() {
    }

    /**
     * Parameter order differs from field order: categoryTitle comes before categoryType, and both
     * are Strings, so swapping them still compiles; new HomeMainList(40, 1, 2, "A", "B", "c") sets
     * title "A", type "B" and slug "c". subCategoryType, subCategoryId and all sections stay null.
     */
    public HomeMainList(int totalData, int currentPage, int lastPage, String categoryTitle, String categoryType, String subCategorySlug) {
        this.totalData = totalData;
        this.currentPage = currentPage;
        this.lastPage = lastPage;
        this.categoryType = categoryType;
        this.subCategorySlug = subCategorySlug;
        this.categoryTitle = categoryTitle;
    }

    public HomePageResponse getBanner() {
        return banner;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object.
     */
    public List<HomePageData> getHomeCategoryModels() {
        return homeCategoryModels;
    }

    public int getLastPage() {
        return lastPage;
    }

    public HomePageResponse getNewVideos() {
        return newVideos;
    }

    public PromotionalAdsItem getPromotionalAdsItem() {
        return promotionalAdsItem;
    }

    public HomePageResponse getRecent() {
        return recent;
    }

    public HomePageResponse getRecommendVideo() {
        return recommendVideo;
    }

    public ShortStoriesData getShortStoriesData() {
        return shortStoriesData;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategorySlug() {
        return subCategorySlug;
    }

    public String getSubCategoryType() {
        return subCategoryType;
    }

    public int getTotalData() {
        return totalData;
    }

    public void setBanner(HomePageResponse banner) {
        this.banner = banner;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setHomeCategoryModels(List<HomePageData> homeCategoryModels) {
        this.homeCategoryModels = homeCategoryModels;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setNewVideos(HomePageResponse newVideos) {
        this.newVideos = newVideos;
    }

    public void setPromotionalAdsItem(PromotionalAdsItem promotionalAdsItem) {
        this.promotionalAdsItem = promotionalAdsItem;
    }

    public void setRecent(HomePageResponse recent) {
        this.recent = recent;
    }

    public void setRecommendVideo(HomePageResponse recommendVideo) {
        this.recommendVideo = recommendVideo;
    }

    public void setShortStoriesData(ShortStoriesData shortStoriesData) {
        this.shortStoriesData = shortStoriesData;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategorySlug(String subCategorySlug) {
        this.subCategorySlug = subCategorySlug;
    }

    public void setSubCategoryType(String subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public void setTotalData(int totalData) {
        this.totalData = totalData;
    }
}

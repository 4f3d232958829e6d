package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One podcast category of the radio tab, with its sub-categories (each holding podcasts). A row
 * made for a promotional ad carries the ad and the slug "promotional-ads" instead.
 */
public class CategoriesItem {

    @SerializedName("id")
    private int id;
    @SerializedName("slug")
    private String slug;
    @SerializedName("title")
    private String title;
    @SerializedName("subcategories")
    private List<SubCategoriesItem> podcasts;

    private PromotionalAdsItem promotionalAdsItem;

    public int getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public List<SubCategoriesItem> getPodcasts() {
        return podcasts;
    }

    public PromotionalAdsItem getPromotionalAdsItem() {
        return promotionalAdsItem;
    }

    public void setPromotionalAdsItem(PromotionalAdsItem promotionalAdsItem) {
        this.promotionalAdsItem = promotionalAdsItem;
    }
}

/*
 * Read-only Gson model for one category from JSON. It holds the id, title, slug and image URL, a
 * parent category, a list of child categories and a pivot object.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    @SerializedName("child_category")
    @Expose
    private List<ParentCategory> childCategory = null;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("parent_category")
    @Expose
    private ParentCategory parentCategory;
    @SerializedName("pivot")
    @Expose
    private Pivot pivot;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("title")
    @Expose
    private String title;

    public List<ParentCategory> getChildCategory() {
        return childCategory;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ParentCategory getParentCategory() {
        return parentCategory;
    }

    public Pivot getPivot() {
        return pivot;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

}

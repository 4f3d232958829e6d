/*
 * Describes one subcategory: its id, slug, title and the list of podcast items it contains, all
 * filled by Gson. parentPosition is the only field with a setter, so callers can overwrite it
 * after parsing.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategoriesItem {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Null when the JSON has no "podcasts" key.
     */
    @SerializedName("podcasts")
    @Expose
    private List<PodcastDataItem> podcasts;
    /**
     * Defaults to 0 when "parent_position" is missing, so a real 0 cannot be told apart from an
     * absent value.
     */
    @Expose
    @SerializedName("parent_position")
    private int parentPosition;

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public List<PodcastDataItem> getPodcasts() {
        return podcasts;
    }

    public String getTitle() {
        return title;
    }

}

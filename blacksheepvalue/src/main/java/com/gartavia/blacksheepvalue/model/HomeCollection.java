/*
 * Holds one collection record that Gson fills from JSON by its serialized keys; it has only
 * getters, so its values stay as parsed.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class HomeCollection {
    @SerializedName("id")
    private int id;

    /**
     * Read from the JSON key "name" but exposed through getTitle.
     */
    @SerializedName("name")
    private String title;

    @SerializedName("slug")
    private String slug;

    @SerializedName("order")
    private int order;

    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }
}

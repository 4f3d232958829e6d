/*
 * Describes one playlist entry decoded by Gson, identified by the string _id rather than a number.
 * The fields is_active, is_admin and is_added are plain ints, so the server's values are kept as
 * sent and read 0 when missing.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class PlaylistData {

    @SerializedName("video_count")
    private int videoCount;

    @SerializedName("is_active")
    private int isActive;

    @SerializedName("slug")
    private String slug;

    /**
     * The JSON key is _id, not id; changing the annotation to id would leave this field null.
     */
    @SerializedName("_id")
    private String id;

    @SerializedName("poster_image")
    private String posterImage;

    @SerializedName("name")
    private String name;

    @SerializedName("is_admin")
    private int isAdmin;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("is_added")
    private int isAdded;

    @SerializedName("created_at")
    private String createdAt;

    public int getVideoCount() {
        return videoCount;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getSlug() {
        return slug;
    }

    public String getId() {
        return id;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getName() {
        return name;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsAdded() {
        return isAdded;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}

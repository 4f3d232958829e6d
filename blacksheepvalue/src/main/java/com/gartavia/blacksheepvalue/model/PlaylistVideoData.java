/*
 * Links one video to a playlist: the string ids video_id, _id and playlist_id, an is_active int, a
 * creation time as text and a nested HomePageData object holding the video itself. Every field has
 * a plain setter, so code can build or alter entries as well as Gson.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class PlaylistVideoData {

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("video_id")
    private String videoId;

    /**
     * Null when the JSON omits video, even if video_id is present.
     */
    @SerializedName("video")
    private HomePageData video;

    @SerializedName("_id")
    private String id;

    @SerializedName("playlist_id")
    private String playlistId;

    @SerializedName("is_active")
    private int isActive;

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideo(HomePageData video) {
        this.video = video;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getVideoId() {
        return videoId;
    }

    public HomePageData getVideo() {
        return video;
    }

    public String getId() {
        return id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public int getIsActive() {
        return isActive;
    }
}

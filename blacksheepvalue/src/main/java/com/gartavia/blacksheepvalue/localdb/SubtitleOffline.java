/*
 * Room entity for the video_subtitle table, with one row per video id as the primary key, holding
 * a base URL and a subtitle list reached through plain getters and setters.
 */
package com.gartavia.blacksheepvalue.localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.List;

@Entity(tableName = "video_subtitle", primaryKeys = {"video_id"})
public class SubtitleOffline {
    @NonNull
    @ColumnInfo(name = "video_id")
    public int videoId;
    @ColumnInfo(name = "base_url")
    private String baseUrl;
    // Stored as one string column; the subtitle DAO converts the list with Converters on write and
    // back on read.
    @ColumnInfo(name = "subtitle_list")
    private List<SubOfflineList> subtitleList;

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<SubOfflineList> getSubtitleList() {
        return subtitleList;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setSubtitleList(List<SubOfflineList> subtitleList) {
        this.subtitleList = subtitleList;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

}

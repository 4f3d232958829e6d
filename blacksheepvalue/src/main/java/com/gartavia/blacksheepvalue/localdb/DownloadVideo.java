/*
 * Room entity for the video table, with one row per user and video pair. Each row records the
 * source URL, local file path, title, description, starring text, poster and thumbnail, plus
 * boolean flags for download, progress, interruption, queueing and pausing. Fields are public and
 * also reachable through getters and setters. Room maps each field to the column named in its
 * annotation, and the resulting table must match the schema checked when the database opens.
 */
package com.gartavia.blacksheepvalue.localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * The key is the pair of user_id and video_id: the same video id may appear under different users,
 * but only once per user.
 */
@Entity(primaryKeys = {"user_id", "video_id"}, tableName = "video")
public class DownloadVideo {
    @ColumnInfo(name = "user_id")
    @NonNull
    public int userId;

    @ColumnInfo(name = "video_url")
    public String videoUrl;

    @ColumnInfo(name = "video_id")
    @NonNull
    public int videoId;

    @ColumnInfo(name = "file_path")
    public String filePath;

    @ColumnInfo(name = "video_title")
    public String videoTitle;

    @ColumnInfo(name = "video_desc")
    public String videoDesc;

    @ColumnInfo(name = "video_poster_image")
    public String posterImage;

    // BLOB affinity stores the raw image bytes. This nullable column is the one added by the
    // 1-to-2 migration.
    @ColumnInfo(name = "video_poster_imageBitmap", typeAffinity = ColumnInfo.BLOB)
    public byte[] posterImageBitmap;

    @ColumnInfo(name = "video_thumbnail_image")
    public String thumbImage;

    @ColumnInfo(name = "starring")
    public String videoStarring;

    // Each boolean is stored as an INTEGER NOT NULL column holding 0 or 1, as schema validation
    // expects.
    @ColumnInfo(name = "isDownload")
    public boolean isDownload;

    @ColumnInfo(name = "isDownloadProgressing")
    public boolean isDownloadProgress;

    @ColumnInfo(name = "isInterrupted")
    public boolean isInterrupted;

    @ColumnInfo(name = "created_date")
    public boolean createdDate;

    @ColumnInfo(name = "isQueued")
    public boolean isVideoQueued;

    @ColumnInfo(name = "isPaused")
    public boolean isPaused;


    public String getFilePath() {
        return filePath;
    }

    public String getPosterImage() {
        return posterImage;
    }

    // Returns the stored byte array itself, so changes made through it alter this object's bitmap
    // data.
    public byte[] getPosterImageBitmap() {
        return posterImageBitmap;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public int getUserId() {
        return userId;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoStarring() {
        return videoStarring;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    // Returns the flag stored in the created_date column.
    public boolean isCreatedDate() {
        return createdDate;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isDownloadProgress() {
        return isDownloadProgress;
    }

    public boolean isInterrupted() {
        return isInterrupted;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isVideoQueued() {
        return isVideoQueued;
    }

    // None of the setters validate their input; for example, null strings and null byte arrays are
    // accepted and stored as SQL NULL.
    public void setCreatedDate(boolean createdDate) {
        this.createdDate = createdDate;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setDownloadProgress(boolean downloadProgress) {
        isDownloadProgress = downloadProgress;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setInterrupted(boolean interrupted) {
        isInterrupted = interrupted;
    }

    public void setPaused(boolean paused) {
        isPaused = paused;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setPosterImageBitmap(byte[] posterImageBitmap) {
        this.posterImageBitmap = posterImageBitmap;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    // userId and videoId together form the primary key, so changing either makes this object
    // address a different row.
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoQueued(boolean videoQueued) {
        isVideoQueued = videoQueued;
    }

    public void setVideoStarring(String videoStarring) {
        this.videoStarring = videoStarring;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

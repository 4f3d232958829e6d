/*
 * Holds a video's raw record as plain private fields with getters only; no Gson annotations
 * appear, so any JSON mapping depends on the field names matching the keys or on the naming policy
 * of the Gson in use, and an expose-only Gson would skip every field. With no setters or
 * constructor, the fields change only through reflective filling and otherwise stay at null or 0.
 */
package com.gartavia.blacksheepvalue.model;

public class Videos {

    public Object getTrailerHlsPrefix() {
        return trailerHlsPrefix;
    }

    /**
     * Typed Object, like aspectRatio, audioLanguage and the trailer and recording fields: under
     * Gson's defaults a string arrives as String, a number as Double and an object as a map, so
     * callers must check the type.
     */
    private Object trailerHlsPrefix;

    public String getActivePresets() {
        return activePresets;
    }

    private String activePresets;
    public Object getAspectRatio() {
        return aspectRatio;
    }

    private Object  aspectRatio;
    public Object getAudioLanguage() {
        return audioLanguage;
    }

    private Object  audioLanguage;
    public String getDescription() {
        return description;
    }

    private String description;

    public Object getEpisodeOrder() {
        return episodeOrder;
    }

    /**
     * Object rather than int, so a numeric episode order arrives as a Double under Gson's
     * defaults: 3 reads back as 3.0.
     */
    private Object episodeOrder;

    public String getGenreName() {
        return genreName;
    }

    private String genreName;

    public String getHlsPlaylistUrl() {
        return hlsPlaylistUrl;
    }

    private String hlsPlaylistUrl;

    public int getIsActive() {
        return isActive;
    }

    /**
     * isActive, isArchived, isLive and the other int flags read 0 when their keys are missing, so
     * absent and false look alike.
     */
    private int isActive;


    public int getIsArchived() {
        return isArchived;
    }

    private int isArchived;

    public int getIsLive() {
        return isLive;
    }

    private int isLive;
    public int getIsNotified() {
        return isNotified;
    }

    private int isNotified;

    public int getIsNotify() {
        return isNotify;
    }

    private int isNotify;

    public int getIsPremium() {
        return isPremium;
    }

    private int isPremium;

    public int getIsSubscribed() {
        return isSubscribed;
    }

    private int isSubscribed;

    public int getIsWebseries() {
        return isWebseries;
    }

    private int isWebseries;

    public String getJobStatus() {
        return jobStatus;
    }

    private String jobStatus;

    public Object getLiveRecordedStatus() {
        return liveRecordedStatus;
    }

    private Object liveRecordedStatus;
    public Object getLiveRecordingConfirmation() {
        return liveRecordingConfirmation;
    }

    private Object liveRecordingConfirmation;

    public String getPosterImage() {
        return posterImage;
    }

    private String posterImage;
    public String getPresenter() {
        return presenter;
    }

    private String presenter;

    public int getPrice() {
        return price;
    }

    /**
     * An int: if read by Gson, a fractional JSON value such as 9.99 would fail with a parse error,
     * and a missing price reads as 0.
     */
    private int price;

    public String getPublishedOn() {
        return publishedOn;
    }

    private String publishedOn;

    public Object getRecordingStatus() {
        return recordingStatus;
    }

    private Object recordingStatus;
    public String getScheduledStartTime() {
        return scheduledStartTime;
    }

    private String scheduledStartTime;
    public String getSlug() {
        return slug;
    }

    private String slug;

    public Object getSourceUrl() {
        return sourceUrl;
    }

    private Object sourceUrl;
    public String getSpriteImage() {
        return spriteImage;
    }

    private String spriteImage;

    public int getSpriteImageStatus() {
        return spriteImageStatus;
    }

    private int spriteImageStatus;
    public Object getStreamId() {
        return streamId;
    }

    /**
     * Object here, so a numeric stream id becomes a Double under Gson's defaults.
     */
    private Object streamId;
    public Subtitle getSubtitle() {
        return subtitle;
    }

    private Subtitle subtitle;

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    private String thumbnailImage;

    public String getTitle() {
        return title;
    }

    private String title;

    public Object getTrailerHlsUrl() {
        return trailerHlsUrl;
    }

    private Object trailerHlsUrl;
    public Object getTrailerJobid() {
        return trailerJobid;
    }

    private Object trailerJobid;

    public Object getTrailerStatus() {
        return trailerStatus;
    }

    private Object trailerStatus;

    public Object getTrailerUrl() {
        return trailerUrl;
    }

    private Object trailerUrl;

    public String getTranscodeStatus() {
        return transcodeStatus;
    }

    private String transcodeStatus;
    public String getUploadPercentage() {
        return uploadPercentage;
    }

    /**
     * Text, not a number; parse it before any arithmetic, and expect null when absent.
     */
    private String uploadPercentage;

    public String getVideoCategoryName() {
        return videoCategoryName;
    }

    private String videoCategoryName;

    public String getVideoDuration() {
        return videoDuration;
    }

    private String videoDuration;

    public String getVideoHeight() {
        return videoHeight;
    }

    /**
     * Also text, like videoSize below.
     */
    private String videoHeight;

    public int getVideoOrder() {
        return videoOrder;
    }

    /**
     * Unlike episodeOrder, this is an int, so a missing key and an order of 0 read the same.
     */
    private int videoOrder;
    public String getVideoSize() {
        return videoSize;
    }

    private String videoSize;

    public int getViewCount() {
        return viewCount;
    }

    private int viewCount;
}

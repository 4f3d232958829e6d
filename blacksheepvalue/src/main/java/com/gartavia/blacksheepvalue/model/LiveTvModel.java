/*
 * Mirrors one live TV or video record as Gson parses it, with a field per JSON key and only
 * getters, so the object is read-only after parsing. It carries catalog data (title, images,
 * genre, presenter), access flags (premium, subscribed, active, archived), playback and trailer
 * URLs, and processing states for upload, transcoding, recording and sprite images. Int flags read
 * 0 and Strings read null when a key is absent.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class LiveTvModel {

    /**
     * "is_notified" and "is_notify" are separate keys with separate fields; neither is derived
     * from the other, so reading one says nothing about the other.
     */
    @SerializedName("is_notified")
    private int isNotified;

    @SerializedName("is_archived")
    private int isArchived;

    @SerializedName("is_livetv")
    private int isLivetv;

    @SerializedName("slug")
    private String slug;

    /**
     * price is an int while video_price below is a String; a fractional JSON price such as 4.99
     * makes Gson fail the whole parse at this field.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("is_subscribed")
    private int isSubscribed;

    /**
     * Kept as text, so it accepts any format the JSON sends without failing the parse.
     */
    @SerializedName("video_price")
    private String videoPrice;

    @SerializedName("live_recorded_status")
    private String liveRecordedStatus;

    /**
     * The key is camelCase, and the time stays an unparsed String.
     */
    @SerializedName("scheduledStartTime")
    private String scheduledStartTime;

    @SerializedName("video_category_name")
    private String videoCategoryName;

    /**
     * A JSON value beyond the int range makes Gson fail the parse here.
     */
    @SerializedName("view_count")
    private int viewCount;

    @SerializedName("thumbnail_image")
    private String thumbnailImage;

    @SerializedName("genre_name")
    private String genreName;

    /**
     * video_order is an int but episode_order further down is a String, so ordering episodes by
     * that field compares text unless parsed first: "10" comes before "2".
     */
    @SerializedName("video_order")
    private int videoOrder;

    /**
     * Size, height and upload percentage look numeric but are kept as Strings, so they need
     * parsing before any arithmetic or comparison.
     */
    @SerializedName("video_size")
    private String videoSize;

    @SerializedName("description")
    private String description;

    @SerializedName("poster_image")
    private String posterImage;

    @SerializedName("trailer_hls_prefix")
    private String trailerHlsPrefix;

    /**
     * A nested object parsed from "subtitle"; null when the key is absent.
     */
    @SerializedName("subtitle")
    private Subtitle subtitle;

    @SerializedName("logo_image")
    private String logoImage;

    @SerializedName("trailer_status")
    private String trailerStatus;

    @SerializedName("is_notify")
    private int isNotify;

    @SerializedName("trailer_jobid")
    private String trailerJobid;

    @SerializedName("mobile_poster_image")
    private String mobilePosterImage;

    @SerializedName("trailer_url")
    private String trailerUrl;

    @SerializedName("audio_language")
    private String audioLanguage;

    @SerializedName("title")
    private String title;

    @SerializedName("source_url")
    private String sourceUrl;

    @SerializedName("job_status")
    private String jobStatus;

    @SerializedName("video_duration")
    private String videoDuration;

    @SerializedName("in_app_id")
    private String inAppId;

    /**
     * Integer.parseInt on this value throws for null or for text such as "45.5", so callers need
     * to handle both.
     */
    @SerializedName("upload_percentage")
    private String uploadPercentage;

    @SerializedName("hls_playlist_url")
    private String hlsPlaylistUrl;

    @SerializedName("transcode_status")
    private String transcodeStatus;

    @SerializedName("is_live")
    private int isLive;

    @SerializedName("trailer_hls_url")
    private String trailerHlsUrl;

    @SerializedName("sprite_image_status")
    private String spriteImageStatus;

    @SerializedName("episode_order")
    private String episodeOrder;

    @SerializedName("video_migration_id")
    private String videoMigrationId;

    @SerializedName("is_webseries")
    private int isWebseries;

    @SerializedName("video_height")
    private String videoHeight;

    @SerializedName("active_presets")
    private String activePresets;

    /**
     * Stored as the given text, so layout code needing a numeric ratio must parse it.
     */
    @SerializedName("aspect_ratio")
    private String aspectRatio;

    @SerializedName("is_active")
    private int isActive;

    @SerializedName("recording_status")
    private String recordingStatus;

    @SerializedName("stream_id")
    private String streamId;

    @SerializedName("redirect_profile")
    private int redirectProfile;

    @SerializedName("live_recording_confirmation")
    private String liveRecordingConfirmation;

    @SerializedName("sprite_image")
    private String spriteImage;

    @SerializedName("published_on")
    private String publishedOn;

    @SerializedName("is_premium")
    private int isPremium;

    @SerializedName("presenter")
    private String presenter;

    @SerializedName("is_migrated_video")
    private int isMigratedVideo;

    /**
     * Getters return fields directly and none falls back to another field, so getTrailerHlsUrl
     * does not use trailerHlsPrefix or trailerUrl when it is null.
     */
    public String getActivePresets() {
        return this.activePresets;
    }

    public String getAspectRatio() {
        return this.aspectRatio;
    }

    public String getAudioLanguage() {
        return this.audioLanguage;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEpisodeOrder() {
        return this.episodeOrder;
    }

    public String getGenreName() {
        return this.genreName;
    }

    public String getHlsPlaylistUrl() {
        return this.hlsPlaylistUrl;
    }

    public String getInAppId() {
        return this.inAppId;
    }

    public int getIsActive() {
        return this.isActive;
    }

    public int getIsArchived() {
        return this.isArchived;
    }

    public int getIsLive() {
        return this.isLive;
    }

    public int getIsLivetv() {
        return this.isLivetv;
    }

    public int getIsMigratedVideo() {
        return this.isMigratedVideo;
    }

    public int getIsNotified() {
        return this.isNotified;
    }

    public int getIsNotify() {
        return this.isNotify;
    }

    public int getIsPremium() {
        return this.isPremium;
    }

    public int getIsSubscribed() {
        return this.isSubscribed;
    }

    public int getIsWebseries() {
        return this.isWebseries;
    }

    public String getJobStatus() {
        return this.jobStatus;
    }

    public String getLiveRecordedStatus() {
        return this.liveRecordedStatus;
    }

    public String getLiveRecordingConfirmation() {
        return this.liveRecordingConfirmation;
    }

    public String getLogoImage() {
        return this.logoImage;
    }

    public String getMobilePosterImage() {
        return this.mobilePosterImage;
    }

    public String getPosterImage() {
        return this.posterImage;
    }

    public String getPresenter() {
        return this.presenter;
    }

    /**
     * Returns the int price, 0 when the key was absent, which cannot be told apart from a real
     * price of 0.
     */
    public int getPrice() {
        return this.price;
    }

    public String getPublishedOn() {
        return this.publishedOn;
    }

    public String getRecordingStatus() {
        return this.recordingStatus;
    }

    public int getRedirectProfile() {
        return this.redirectProfile;
    }

    public String getScheduledStartTime() {
        return this.scheduledStartTime;
    }

    public String getSlug() {
        return this.slug;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public String getSpriteImage() {
        return this.spriteImage;
    }

    public String getSpriteImageStatus() {
        return this.spriteImageStatus;
    }

    public String getStreamId() {
        return this.streamId;
    }

    public Subtitle getSubtitle() {
        return this.subtitle;
    }

    public String getThumbnailImage() {
        return this.thumbnailImage;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTrailerHlsPrefix() {
        return this.trailerHlsPrefix;
    }

    public String getTrailerHlsUrl() {
        return this.trailerHlsUrl;
    }

    public String getTrailerJobid() {
        return this.trailerJobid;
    }

    public String getTrailerStatus() {
        return this.trailerStatus;
    }

    public String getTrailerUrl() {
        return this.trailerUrl;
    }

    public String getTranscodeStatus() {
        return this.transcodeStatus;
    }

    public String getUploadPercentage() {
        return this.uploadPercentage;
    }

    public String getVideoCategoryName() {
        return this.videoCategoryName;
    }

    public String getVideoDuration() {
        return this.videoDuration;
    }

    public String getVideoHeight() {
        return this.videoHeight;
    }

    public String getVideoMigrationId() {
        return this.videoMigrationId;
    }

    public int getVideoOrder() {
        return this.videoOrder;
    }

    /**
     * The text form, independent of getPrice; nothing here keeps the two in step.
     */
    public String getVideoPrice() {
        return this.videoPrice;
    }

    public String getVideoSize() {
        return this.videoSize;
    }

    /**
     * view_count comes straight from the JSON; nothing in this class increments or recomputes it.
     */
    public int getViewCount() {
        return this.viewCount;
    }
}

/*
 * Holds one video's record as Gson maps it from a JSON object, each field filled from the key in
 * its @SerializedName. The accessors read or overwrite those fields directly, except getAutoPlay
 * and getIsLive, which turn 0/1 integers into booleans; many fields have no setter, so other code
 * can only read them. A missing key leaves int and long fields at 0 but Integer, Double, String
 * and object fields at null, so boxed getters can return null. Three fields lack @Expose, so a
 * Gson built with excludeFieldsWithoutExposeAnnotation neither reads nor writes them.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoDetails {

    /**
     * Boxed, so getId returns null rather than 0 when the id key is missing; callers that unbox it
     * must check first.
     */
    @SerializedName("id")
    @Expose
    private Integer idVideo;
    @SerializedName("video_category_name")
    @Expose
    private String categoryName;
    @Expose
    @SerializedName("title")
    private String titleVideo;
    @SerializedName("presenter")
    @Expose
    private String presenter;

    @SerializedName("description")
    @Expose
    private String descriptionVideo;
    @SerializedName("trailer_status")
    @Expose
    private String trailerStatus;
    @SerializedName("short_description")
    @Expose
    private String shortDescriptionVideo;
    /**
     * Boxed like id: null when video_order is absent, which keeps an unset order distinct from an
     * order of 0.
     */
    @Expose
    @SerializedName("video_order")
    private Integer videoOrder;
    @SerializedName("word")
    @Expose
    private String word;
    @SerializedName("poster_image")
    @Expose
    private String posterImage;
    @SerializedName("thumbnail_image")
    @Expose
    private String thumbnailImageVideo;
    /**
     * Kept apart from thumbnail_image and poster_image; each of the three keys has its own field
     * and getter.
     */
    @SerializedName("selected_thumb")
    @Expose
    private String selectedThumb;
    @SerializedName("video_duration")
    @Expose
    private String videoDurationVideo;
    @SerializedName("slug")
    @Expose
    private String slugVideo;
    @SerializedName("comment_toggle")
    private int commentToggle;
    @Expose
    @SerializedName("collection")
    private HomeCollection collection;
    @SerializedName("global_video_view_count")
    private int totalViewCount;
    @Expose
    @SerializedName("customer_video_view_count")
    private int videoViewCount;
    @SerializedName("redirect_profile")
    private int redirectProfile;
    @SerializedName("is_premium")
    @Expose
    private Integer isPremium;
    /**
     * The is_restricted key is stored here and returned by getGeoFenceStatus; a missing key reads
     * as 0.
     */
    @Expose
    @SerializedName("is_restricted")
    private int geoFenceStatus;
    /**
     * Filled from is_subscribed and reached only through getIsDemo and setIsDemo; null when the
     * key is absent.
     */
    @SerializedName("is_subscribed")
    @Expose
    private Integer isDemo;

    @Expose
    @SerializedName("trailer_hls_url")
    private String trailerHlsUrl;

    @Expose
    @SerializedName("hls_playlist_url")
    private String hlsPlayListUrl;
    @Expose
    @SerializedName("is_favourite")
    private Integer isFavourite;

    @Expose
    @SerializedName("view_count")
    private int viewCount;
    /**
     * Typed Object, so Gson's default handling stores whatever arrives: a JSON string as String, a
     * number as Double, an object as a map and null as null; callers must test the type before
     * casting. username, encoder_type, source_url, stream_name, broadcast_location and
     * hosted_page_url follow the same rule.
     */
    @Expose
    @SerializedName("password")
    private Object password;
    /**
     * is_like and is_dislike are independent ints with separate setters; setting one leaves the
     * other unchanged, so both can be nonzero at once.
     */
    @Expose
    @SerializedName("is_like")
    private int isVideoLiked;

    @Expose
    @SerializedName("genre")
    private GenreData genreData;
    @Expose
    @SerializedName("genre_name")
    private String genreName;

    /**
     * This key is camelCase while its neighbours are snake_case; the annotation must match the
     * server's spelling exactly or the field stays null.
     */
    @Expose
    @SerializedName("scheduledStartTime")
    private String scheduledStartTime;
    @Expose
    @SerializedName("subtitle")
    private Subtitles subtitle;

    @Expose
    @SerializedName("is_dislike")
    private int isVideoDisliked;
    @Expose
    @SerializedName("like_count")
    private int likeCount;
    @Expose
    @SerializedName("dislike_count")
    private int dislikeCount;

    /**
     * Boxed, so a missing is_feature_time reads as null, not 0.
     */
    @Expose
    @SerializedName("is_feature_time")
    private Integer isFeatureTime  ;

    @Expose
    @SerializedName("qa_count")
    private Integer qaCount;

    @Expose
    @SerializedName("comments_count")
    private Integer commentsCount;

    @Expose
    @SerializedName("is_webseries")
    private int isWebseries ;

    @Expose
    @SerializedName("season_name")
    private String seasonName ;
    /**
     * The sprite_image key is stored as seekThumbnailImage and read only through
     * getSeekThumbnailImage.
     */
    @Expose
    @SerializedName("sprite_image")
    private String seekThumbnailImage;
    /**
     * Boxed; getIsLive unboxes it, so this must be non-null before that call.
     */
    @Expose
    @SerializedName("is_live")
    private Integer isLive ;
    @Expose
    @SerializedName("published_on")
    private String publishedOn ;

    @Expose
    @SerializedName("passphrase")
    private String passPhrase ;
    @Expose
    @SerializedName("created_at")
    private String createdAt ;
    /**
     * Double so fractional prices such as 9.99 survive; null when price is missing, with currency
     * held separately as a string.
     */
    @Expose
    @SerializedName("price")
    private Double videoPrice ;

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * Kept as the raw int; no getter returns it directly, only getAutoPlay's comparison with 1.
     */
    @Expose
    @SerializedName("auto_play")
    private int autoPlay;
    @Expose
    @SerializedName("username")
    private Object username;
    @Expose
    @SerializedName("encoder_type")
    private Object encoderType;
    @Expose
    @SerializedName("source_url")
    private Object sourceUrl;

    @Expose
    @SerializedName("mp3")
    private String mp3;

    @Expose
    @SerializedName("stream_id")
    private String streamId ;

    @Expose
    @SerializedName("stream_name")
    private Object streamName;
    @Expose
    @SerializedName("broadcast_location")
    private Object broadcastLocation;
    @Expose
    @SerializedName("hosted_page_url")
    private Object hostedPageUrl;
    /**
     * ads_id has both a getter and a setter, while ads_url below is read-only.
     */
    @Expose
    @SerializedName("ads_id")
    private String ads_id;

    @Expose
    @SerializedName("ads_url")
    private String adsUrl;

    /**
     * A long, so it reads 0 when skip_intro is absent; its accessor names keep the underscore.
     */
    @Expose
    @SerializedName("skip_intro")
    private long skip_intro;

    @Expose
    @SerializedName("starring")
    private String starring;

    @Expose
    @SerializedName("pdf")
    private String pdf;





    public long getSkip_intro() {
        return skip_intro;
    }

    public void setSkip_intro(long skip_intro) {
        this.skip_intro = skip_intro;
    }

    public Integer getId() {
        return idVideo;
    }

    public void setId(Integer id) {
        this.idVideo = id;
    }

    public String getVideoDuration() {
        return videoDurationVideo;
    }

    public void setVideoDuration(String duration) {
        videoDurationVideo = duration;
    }

    public String getSlug() {
        return slugVideo;
    }

    public void setSlug(String slug) {
        this.slugVideo = slug;
    }

    // The server sends auto_play as 1 (on) or 0 (off)
    public boolean getAutoPlay() {
        // Any value but exactly 1 gives false: the 0 left by a missing key, and 2 as well.
        return autoPlay == 1;
    }

    public String getSelectedThumb() {
        return selectedThumb;
    }

    /**
     * Stores the argument in selectedThumb; slugVideo is not touched.
     */
    public void setSelectedThumb(String slug) {
        this.selectedThumb = slug;
    }

    public int getIsVideoLiked() { return isVideoLiked;  }

    public void setIsVideoLiked(int like) {this.isVideoLiked = like;   }

    public int getIsVideoDisliked() { return isVideoDisliked;  }

    public void setIsVideoDisliked(int isVideoDisliked) { this.isVideoDisliked = isVideoDisliked;   }

    public Integer getIsFeatureTime() {
        return isFeatureTime;
    }

    public void setIsFeatureTime(Integer isFeatureTime) {
        this.isFeatureTime = isFeatureTime;
    }

    public int getIsWebseries() { return isWebseries;  }

    /**
     * Returns the raw Object described at the password field, without conversion.
     */
    public Object getPassword() { return password;   }

    public void setPassword(Object password) { this.password = password;  }

    public int getCommentToggle() { return commentToggle;  }

    public void setCommentToggle(int commentToggle) { this.commentToggle = commentToggle;  }

    public Object getEncoderType() { return encoderType;  }

    public void setEncoderType(Object encoderType) { this.encoderType = encoderType;  }

    public String getWord() { return word;  }

    public void setWord(String word) { this.word = word;  }

    public Object getUsername() { return username;  }

    public void setUsername(Object username) { this.username = username;  }

    public String getPdf() { return pdf;  }

    public void setPdf(String pdf) { this.pdf = pdf;  }

    public String getCurrency() { return currency;  }

    /**
     * Category and season names are read-only strings, null when their keys are missing.
     */
    public String getCategoryName() { return categoryName;  }
    public String getSeasonName() { return seasonName;  }

    public String getPublishedOn() { return publishedOn;  }

    public void setPublishedOn(String publishedOn) { this.publishedOn = publishedOn;  }

    public String getCreatedAt() { return createdAt;  }

    public void setCreatedAt(String createdAt) { this.createdAt = createdAt;  }

    public Double getVideoPrice() { return videoPrice;  }

    public Object getSourceUrl() { return sourceUrl;  }

    public void setSourceUrl(Object sourceUrl) { this.sourceUrl = sourceUrl;  }

    public int getRedirectProfile() { return redirectProfile;  }

    public void setRedirectProfile(int redirectProfile) { this.redirectProfile = redirectProfile;  }

    public String getHlsPlayListUrl() { return hlsPlayListUrl;  }

    public void setHlsPlayListUrl(String hlsPlayListUrl) { this.hlsPlayListUrl = hlsPlayListUrl;  }

    public String getMp3() { return mp3;  }

    public void setMp3(String mp3) { this.mp3 = mp3;  }

    public HomeCollection getCollection() { return collection;  }

    public void setCollection(HomeCollection collection) { this.collection = collection;  }

    public Object getBroadcastLocation() { return broadcastLocation;  }

    public void setBroadcastLocation(Object broadcastLocation) { this.broadcastLocation = broadcastLocation;  }

    public Object getHostedPageUrl() { return hostedPageUrl;  }

    public void setHostedPageUrl(Object hostedPageUrl) { this.hostedPageUrl = hostedPageUrl;  }

    public String getAds_id() { return ads_id;  }
    public String getAdsUrl() { return adsUrl;  }
    public void setAds_id(String  ads_id) {this.ads_id = ads_id;  }

    public Object getStreamName() { return streamName;  }

    public void setStreamName(Object streamName) { this.streamName = streamName;  }

    public String getPassPhrase() { return passPhrase;  }

    public String getStarring() { return starring;  }

    public String getTitle() {
        return titleVideo;
    }

    public void setTitle(String title) {
        this.titleVideo = title;
    }

    public String getPresenter() {
        return presenter;
    }

    public void setPresenter(String presenter) {
        this.presenter = presenter;
    }

    public String getStreamId() { return streamId;  }

    public void setStreamId(String streamId) { this.streamId = streamId;  }


    public String getDescription() {
        return descriptionVideo;
    }

    public void setDescription(String description) {
        this.descriptionVideo = description;
    }
    public String getShortDescription() {
        return shortDescriptionVideo;
    }

    public void setShortDescription(String description) {
        this.shortDescriptionVideo = description;
    }

    public Integer getVideoOrder() {
        return videoOrder;
    }

    public void setVideoOrder(Integer videoOrder) {
        this.videoOrder = videoOrder;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getThumbnailImage() {
        return thumbnailImageVideo;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImageVideo = thumbnailImage;
    }

    public Integer getIsPremium() {
        return isPremium;
    }

    public void setIsPremium(Integer isPremium) {
        this.isPremium = isPremium;
    }

    /**
     * Returns the value read from is_subscribed, null when that key was missing.
     */
    public Integer getIsDemo() {
        return isDemo;
    }

    public String getTrailerStatus() {
        return trailerStatus;
    }

    public void setTrailerStatus(String trailerStatus) {
        this.trailerStatus = trailerStatus;
    }

    public String getTrailerHlsUrl() {
        return trailerHlsUrl;
    }

    public void setTrailerHlsUrl(String trailerHlsUrl) {
        this.trailerHlsUrl = trailerHlsUrl;
    }

    public void setIsDemo(Integer isDemo) {
        this.isDemo = isDemo;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getTotalViewCount() {
        return totalViewCount;
    }

    public int getVideoViewCount() {
        return videoViewCount;
    }

    /**
     * Like and dislike totals are plain ints, 0 when their keys are missing; setIsVideoLiked and
     * setIsVideoDisliked do not change them.
     */
    public int getLikeCount() {
        return likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public GenreData getGenreData() { return genreData;  }
    public String getGenreName() { return genreName;  }
    public String getScheduledStartTime() { return scheduledStartTime;  }
    public void setScheduledStartTime(String scheduledStartTime) { this.scheduledStartTime = scheduledStartTime;  }
    public Subtitles getSubtitle() { return subtitle;  }
    public int getGeoFenceStatus() { return geoFenceStatus;  }

    public Integer getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        this.isFavourite = isFavourite;
    }


    public Integer getQaCount() {
        return qaCount;
    }

    public void setQaCount(Integer qaCount) {
        this.qaCount = qaCount;
    }

    /**
     * Boxed count, null when comments_count is absent; setCommentsCount below can overwrite it.
     */
    public Integer getCommentsCount() { return commentsCount;  }
    /**
     * Returns true only when is_live is exactly 1, so 0 or 2 give false; intValue throws
     * NullPointerException when is_live was missing, so callers need a record that carries the
     * key.
     */
    public Boolean getIsLive() { return isLive.intValue() == 1;  }
    public String getSeekThumbnailImage() { return seekThumbnailImage;  }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }
}

/*
 * Serves as one flat record for many differently shaped JSON items: comment fields, notification
 * fields, audio and video links, group and follower counts and paging tokens all sit side by side,
 * and Gson fills only those whose keys appear in a given payload. Keys absent from a payload leave
 * reference and Integer fields null and the two int fields 0, so a reader must know which kind of
 * item it holds before trusting a getter. Nested objects map to Customer, NotificationSetting,
 * CommentData, HomePageData, VideosDetails and a list of TotalVideosCount. Setters only store what
 * they are given.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("audio_thumbnail")
    @Expose
    private String audioThumbnailImage;
    @SerializedName("audio_title")
    @Expose
    private String audio_title;
    @SerializedName("audio_url")
    @Expose
    private String audio_url;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Read from "_id" as a String, separate from the Integer read from "id" below; Gson fills the
     * two independently.
     */
    @SerializedName("_id")
    @Expose
    private String commentId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("customer")
    @Expose
    private Customer customer;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The "is_favourite" value is held as an Integer, not a Boolean, so a JSON true or false will
     * not parse into it; a missing key gives null, and unboxing that into an int throws a
     * NullPointerException.
     */
    @SerializedName("is_favourite")
    @Expose
    private Integer favourites;
    /**
     * Filled from "following"; like the other Integer counts it stays null, not 0, when the key is
     * missing.
     */
    @SerializedName("following")
    @Expose
    private Integer follow;
    @SerializedName("group_image")
    @Expose
    private String groupImage;
    /**
     * Integer, so an absent "id" leaves null; compare isLive below, an int that falls back to 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * A primitive int: a payload without "is_live" leaves 0, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("is_live")
    @Expose
    private int isLive;

    @SerializedName("is_premium")
    private int isPremium;


    @SerializedName("live_radio_link")
    @Expose
    private String live_radio_link;
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
    /**
     * Filled from "content", with the kind taken from "type" and "type_id" below, so any payload's
     * "type" key lands in notificationType whatever kind of item it describes.
     */
    @SerializedName("content")
    @Expose
    private String notificationContent;
    @SerializedName("notification_setting")
    @Expose
    private NotificationSetting notificationSetting;
    @SerializedName("type")
    @Expose
    private String notificationType;
    @SerializedName("type_id")
    @Expose
    private Integer notificationTypeId;


    @SerializedName("poster_image")
    private String posterImage;
    @SerializedName("read_at")
    @Expose
    private String readAt;
    /**
     * The explicit null matches the default; it stays null when "reply_comment" is absent or sent
     * as JSON null.
     */
    @SerializedName("reply_comment")
    @Expose
    private CommentData replyComment = null;
    @SerializedName("scheduledStartTime")
    @Expose
    private String scheduledStartTime;
    @SerializedName("slug")
    @Expose
    private String slug;
    /**
     * Three thumbnail keys map to three fields: "selected_thumb" lands here, "thumbnail_image" in
     * videoThumbnailImage and "audio_thumbnail" in audioThumbnailImage.
     */
    @SerializedName("selected_thumb")
    @Expose
    private String thumbnailImage;
    @SerializedName("title")
    @Expose
    private String title;



    @Expose
    @SerializedName("followers_count")
    private Integer totalFollowers;
    /**
     * A String even though the key names a count, so both "12" and 12 in the JSON read as the text
     * "12"; convert it before comparing numerically.
     */
    @SerializedName("totalResults")
    @Expose
    private String totalResults;
    @SerializedName("video_count")
    @Expose
    private Integer totalVideos;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("video_info")
    @Expose
    private HomePageData videoInfo;
    @SerializedName("thumbnail_image")
    @Expose
    private String videoThumbnailImage;
    /**
     * The "hls_playlist_url" key fills videoUrl, while audio_url and live_radio_link are separate
     * fields for the other media kinds.
     */
    @SerializedName("hls_playlist_url")
    @Expose
    private String videoUrl;
    @SerializedName("group_videos")
    @Expose
    private List<TotalVideosCount> videos = null;
    @SerializedName("video")
    @Expose
    private VideosDetails videosDetails;
    @SerializedName("youtube_id")
    @Expose
    private String youtubeId;



    public String getAudioThumbnailImage() {
        return audioThumbnailImage;
    }

    public String getAudio_title() {
        return audio_title;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFavourites() {
        return favourites;
    }

    public Integer getFollow() {
        return follow;
    }

    public String getGroupImage() {
        return groupImage;
    }

    /**
     * Returns the same list as getVideos: both read the one field filled from "group_videos", with
     * no copy made, so edits through one are seen by the other.
     */
    public List<TotalVideosCount> getGroupVideo() {
        return  videos;
    }

    public Integer getId() {
        return id;
    }

    public int getIsLive() {
        return isLive;
    }
    public int getIsPremium() {
        return isPremium;
    }

    public String getLive_radio_link() {
        return live_radio_link;
    }

    public String getName() {
        return name;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public NotificationSetting getNotificationSetting() {
        return notificationSetting;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public Integer getNotificationTypeId() {
        return notificationTypeId;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getReadAt() {
        return readAt;
    }

    public CommentData getReplyComment() {
        return replyComment;
    }

    public String getScheduledStartTime() {
        return scheduledStartTime;
    }

    public String getSlug() {
        return slug;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalFollowers() {
        return totalFollowers;
    }

    public String getTotalResults() {
        return totalResults;
    }

    public Integer getTotalVideos() {
        return totalVideos;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public HomePageData getVideoInfo() {
        return videoInfo;
    }

    public String getVideoThumbnailImage() {
        return videoThumbnailImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<TotalVideosCount> getVideos() {
        return videos;
    }

    public VideosDetails getVideosDetails() {
        return videosDetails;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * The setters from here down only assign; none of them validates, converts or copies its
     * argument.
     */
    public void setAudioThumbnailImage(String audioThumbnailImage) {
        this.audioThumbnailImage = audioThumbnailImage;
    }

    public void setAudio_title(String audio_title) {
        this.audio_title = audio_title;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavourites(Integer favourites) {
        this.favourites = favourites;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    public void setLive_radio_link(String live_radio_link) {
        this.live_radio_link = live_radio_link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public void setNotificationSetting(NotificationSetting notificationSetting) {
        this.notificationSetting = notificationSetting;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setNotificationTypeId(Integer notificationTypeId) {
        this.notificationTypeId = notificationTypeId;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }

    public void setReplyComment(CommentData replyComment) {
        this.replyComment = replyComment;
    }

    public void setScheduledStartTime(String scheduledStartTime) {
        this.scheduledStartTime = scheduledStartTime;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalFollowers(Integer totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    public void setTotalResults(String totalResults) {
        this.totalResults = totalResults;
    }

    public void setTotalVideos(Integer totalVideos) {
        this.totalVideos = totalVideos;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setVideoInfo(HomePageData videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoThumbnailImage(String videoThumbnailImage) {
        this.videoThumbnailImage = videoThumbnailImage;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Stores the given list reference, so later changes to that list show through both getVideos
     * and getGroupVideo.
     */
    public void setVideos(List<TotalVideosCount> videos) {
        this.videos = videos;
    }

    public void setVideosDetails(VideosDetails videosDetails) {
        this.videosDetails = videosDetails;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

}

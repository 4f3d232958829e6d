/*
 * Combines one video's fields with paging data in a single Gson-mapped object: besides id, title,
 * links and counts it carries total, current_page, last_page, nextPageToken, totalResults and a
 * data list, so the same class can hold a single item or a page of results. Every field is
 * read-only apart from favourites, which setFavourites can overwrite. Primitive fields read 0 when
 * their key is absent; lists, strings and boxed values stay null.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideosDetails {

       @SerializedName("id")
        @Expose
        private Integer videoId;
        @SerializedName("title")
        @Expose
        private String videoTitle;
        @SerializedName("slug")
        @Expose
        private String slug;

        @SerializedName("short_description")
        @Expose
        private String shortDescription;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("thumbnail_image")
        @Expose
        private String videoThumbImage;
        @SerializedName("selected_thumb")
        @Expose
        private String thumbImage;
        @SerializedName("video_duration")
        @Expose
        private String videoDuration;
        @SerializedName("scheduledStartTime")
        @Expose
        private String videoScheduledStartTime;
           /**
            * The is_live key is stored here under this name and returned as a raw int by
            * getIsLive; 0 when absent.
            */
           @SerializedName("is_live")
           @Expose
           private int videoYoutubeLive;
        @SerializedName("hls_playlist_url")
        @Expose
        private String videoUrl;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
    @SerializedName("word")
    @Expose
    private String word;

           @SerializedName("pdf")
           @Expose
           private String pdf;
           /**
            * The mp3 key is stored as audio and read through getAudio.
            */
           @SerializedName("mp3")
    @Expose
    private String audio;
           /**
            * total arrives as an int, while totalResults below is a separate key kept as a String;
            * the two are never reconciled here.
            */
           @SerializedName("total")
           @Expose
           private int totalItems;
        @SerializedName("categories")
        @Expose
        private List<Category> categories;


    /**
     * Boxed, so null when is_favourite is absent; the only field with a setter.
     */
    @SerializedName("is_favourite")
    @Expose
    private Integer favourites;

    /**
     * Filled from is_subscribed and read through getDemoVideo; 0 when absent.
     */
    @SerializedName("is_subscribed")
    @Expose
    private int demoVideo;

    /**
     * last_page and current_page are ints that read 0 when missing, so a page number of 0 signals
     * an absent key.
     */
    @SerializedName("last_page")
           @Expose
           private int lastPage;
    @SerializedName("comments_count")
    @Expose
    private int commentCount;
    @SerializedName("qa_count")
    @Expose
    private int questionCount;

    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("follow")
    @Expose
    private Integer follow;


           @SerializedName("youtube_id")
           @Expose
           private String youtubeId;

           @SerializedName("totalResults")
           @Expose
           private String totalResults;

           /**
            * The explicit null matches the default; the list stays null when transcodedvideos is
            * absent, so callers must check before iterating.
            */
           @SerializedName("transcodedvideos")
           @Expose
           private List<Transcodedvideo> transcodedvideoList = null;

           @SerializedName("nextPageToken")
    @Expose
    private String nextPageToken;
           /**
            * The data key lands in a field named getData, whose getter is therefore getGetData.
            */
           @SerializedName("data")
           @Expose
           private List<Data> getData;

    public String getAudio() {
        return audio;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getDemoVideo() {
        return demoVideo;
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

    public List<Data> getGetData() {
        return getData;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }


    public String getPdf() {
        return pdf;
    }

      public int getQuestionCount() {
        return questionCount;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getSlug() {
        return slug;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public String getTotalResults() {
        return totalResults;
    }

    public List<Transcodedvideo> getTranscodedvideoList() {
        return transcodedvideoList;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public Integer getVideoId() {
        return videoId;
    }

    public String getVideoScheduledStartTime() {
        return videoScheduledStartTime;
    }

    public String getVideoThumbImage() {
        return videoThumbImage;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWord() {
        return word;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    /**
     * Returns an int rather than a boolean, so callers compare it themselves; 0 when is_live is
     * absent.
     */
    public int getIsLive() {
        return videoYoutubeLive;
    }

    public void setFavourites(Integer favourites) {
        this.favourites = favourites;
    }
}

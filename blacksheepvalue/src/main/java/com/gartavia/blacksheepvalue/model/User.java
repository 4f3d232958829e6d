/*
 * Holds one parsed JSON payload: Gson fills each field from the key named in its @SerializedName,
 * so one class serves many different server replies. A given reply sets only the keys it carries,
 * and every other field keeps its Java default: null for objects and lists, 0 for numbers, false
 * for the boolean. Callers read results through getters. A few setters let code overwrite parsed
 * values on the same instance afterwards, such as playback position, continue-watching data or
 * profile fields. The nested model types hold the structured parts of each reply.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Suppresses unused-member warnings, since fields here are assigned by Gson through reflection
 * rather than by code in this class, and an IDE would otherwise flag them.
 */
@SuppressWarnings("unused")
public class User {
    @SerializedName("cancelurl")
    @Expose
    private String cancelurl;

    /**
     * Gson fills timeStamp from the JSON key title, not from a key named after the field;
     * getTimeStamp returns that parsed object.
     */
    @SerializedName("title")
    @Expose
    private TimeStamp timeStamp;

    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("watermark_logo")
    @Expose
    private String watermark_logo;
    @SerializedName("watermark_opacity")
    @Expose
    private String watermark_opacity;
    /**
     * The explicit null initializers here and on other fields match the default a field gets
     * anyway. When category_videos is absent the list stays null rather than empty, so callers
     * must null-check before iterating.
     */
    @SerializedName("category_videos")
    @Expose
    private List<SubCategoryData> subCategoryVideos = null;

    @SerializedName("more_category_videos")
    @Expose
    private SubCategoryData categoryMoreVideos;

    @SerializedName("main")
    @Expose
    private List<SubCategoryData> categoryMainDataList = null;

    @SerializedName("category_list")
    @Expose
    private CategoryModel categoryModel;

    @SerializedName("webseries_info")
    @Expose
    private WebseriesDetail webseriesInfo;

    /**
     * A missing can_download key leaves this false, the same as an explicit false, so the two
     * cases cannot be told apart after parsing.
     */
    @SerializedName("can_download")
    @Expose
    private boolean canDownload;

    /**
     * Filled from the key video; setContinuousWatchVideos can replace it later on the same parsed
     * instance.
     */
    @SerializedName("video")
    @Expose
    private HomePageData continuousWatchVideos = null;

    @SerializedName("season_list")
    @Expose
    private HomePageResponse seasonRelateds = null;

    /**
     * Read from seconds as a double, so fractional values such as 12.5 survive parsing; setSeconds
     * overwrites it in place.
     */
    @SerializedName("seconds")
    @Expose
    private double seconds;

    /**
     * Parsed from the key total and exposed through getTotalValue; 0 when the key is absent.
     */
    @SerializedName("total")
    @Expose
    private int totalValue;
    @SerializedName("server_time")
    @Expose
    private String serverTime;
    /**
     * Kept as an int flag rather than a boolean, so the number the server sends is stored as is; a
     * missing is_vip key gives 0.
     */
    @SerializedName("is_vip")
    @Expose
    private int is_vip;

    @SerializedName("related")
    @Expose
    private HomePageResponse related = null;
    @SerializedName("current_live_videos")
    @Expose
    private List<HomePageData> currentLiveVideos = null;

    public boolean isCanDownload() {
        return canDownload;
    }

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    /**
     * Returns videoPaymentInfo, which is declared further down. Java resolves fields regardless of
     * their position in the class, so where the getter sits has no effect on parsing.
     */
    public VideoPaymentInfo getVideoPaymentInfo() {
        return videoPaymentInfo;
    }

    @SerializedName("upcoming_live_videos")
    @Expose
    private HomePageResponse upcomingLiveVideos = null;

    @SerializedName("payment_info")
    @Expose
    private VideoPaymentInfo videoPaymentInfo = null;

    public List<PromotionalAdsItem> getPromotionalAdsItem() {
        return promotionalAdsItem;
    }

    public void setPromotionalAdsItem(List<PromotionalAdsItem> promotionalAdsItem) {
        this.promotionalAdsItem = promotionalAdsItem;
    }

    @SerializedName("promotional_ads")
    @Expose
    private List<PromotionalAdsItem> promotionalAdsItem = null;

    @SerializedName("shortstories")
    @Expose
    private ShortStoriesData shortStoriesData = null;

    public ShortStoriesData getShortStoriesData() {
        return shortStoriesData;
    }

    public void setShortStoriesData(ShortStoriesData shortStoriesData) {
        this.shortStoriesData = shortStoriesData;
    }

    /**
     * Unlike most list fields here this has no explicit initializer, but it still starts as null
     * and stays null when the subscription key is absent.
     */
    @SerializedName("subscription")
    @Expose
    private List<PaymentData> allSubscriptions;

    public List<PaymentData> getAllSubscriptions() {
        return allSubscriptions;
    }

    public int getTotalValue() {
        return totalValue;
    }

    /**
     * Like is_vip, an int flag read from is_subscribed, 0 when absent.
     */
    @SerializedName("is_subscribed")
    @Expose
    private int isSubscribed;

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public String getServerTime() {
        return serverTime;
    }

    public double getSeconds() {
        return seconds;
    }

    public TimeStamp getTimeStamp() {
        return timeStamp;
    }

    @SerializedName("banner")
    @Expose
    private HomePageResponse banner = null;

    public HomePageResponse getBanner() {
        return banner;
    }

    public List<HomePageResponse> getHomePageDataVideos() {
        return homePageDataVideos;
    }

    @SerializedName("home_content")
    @Expose
    private List<HomePageResponse> homePageDataVideos = null;

    @SerializedName("new")
    @Expose
    private HomePageResponse newVideos = null;

    public HomePageResponse getNewVideos() {
        return newVideos;
    }

    @SerializedName("recommend")
    @Expose
    private HomePageResponse recommendVideo = null;

    public HomePageResponse getRecommendVideo() {
        return recommendVideo;
    }

    @SerializedName("recent")
    @Expose
    private HomePageResponse recent = null;

    public HomePageResponse getRecent() {
        return recent;
    }


    @SerializedName("trending")
    @Expose
    private HomePageResponse trending = null;

    @SerializedName("genre_videos")
    @Expose
    private List<SubCategoryData> genreVideos = null;

    @SerializedName("data")
    @Expose
    private List<Data> data = null;


    /**
     * Parsed from access_token as a plain string; this class neither checks nor transforms it.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("transaction")
    @Expose
    private TransactionData transactionData;

    @SerializedName("subscribed_plan")
    @Expose
    private SubscribedPlan subscribedPlan = null;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("profile_picture")
    @Expose
    private String profilePicture;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Boxed Integer rather than int, so a missing id key yields null. Assigning getId() to an int
     * unboxes it and would throw NullPointerException in that case.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("notification_setting")
    @Expose
    private NotificationSetting notificationSetting = null;


    /**
     * Read from userinfo_live and writable through setUserinfo_live, defaulting to 0.
     */
    @SerializedName("userinfo_live")
    @Expose
    private int userinfo_live;

    public Profile getProfileDetails() {
        return profileDetails;
    }

    @SerializedName("profile")
    @Expose
    private Profile profileDetails = null;

    /**
     * The field named getStats holds the statistics key and is returned by getStatistics, not by a
     * getter of its own name.
     */
    @SerializedName("statistics")
    @Expose
    private Statistics getStats = null;

    public List<WebSeriesCategoryDetail> getWebSeriesCategoryResponse() {
        return webSeriesCategoryResponse;
    }

    @SerializedName("main_webseries")
    @Expose
    private List<WebSeriesCategoryDetail> webSeriesCategoryResponse = null;


    public Statistics getStatistics() {
        return getStats;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public String getAccessToken() {
        return accessToken;
    }


    public NotificationSetting getNotificationSetting() {
        return notificationSetting;
    }

    public SubscribedPlan getSubscribedPlan() {
        return subscribedPlan;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry() {
        return country;
    }


    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public Integer getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }


    public HomeCategory getCategories() {
        return categories;
    }

    public CategoryModel getCategoryModel() {
        return categoryModel;
    }

    public HomePageResponse getTrending() {
        return trending;
    }



    public List<Data> getData() {
        return data;
    }

    @SerializedName("cards")
    @Expose
    private List<CardData> cardData = null;

    public List<CardData> getCardData() {
        return cardData;
    }

    @SerializedName("audios")
    @Expose
    private SearchAudio searchAudio = null;

    public SearchAudio getSearchAudio() {
        return searchAudio;
    }

    public List<SubCategoryData> getSubCategoryVideos() {
        return subCategoryVideos;
    }

    public List<SubCategoryData> getCategoryMainDataList() {
        return categoryMainDataList;
    }

    public SubCategoryData getCategoryMoreVideos() {
        return categoryMoreVideos;
    }

    @SerializedName("comments")
    @Expose
    private CommentData comment = null;

    public CommentData getComment() {
        return comment;
    }


    @SerializedName("seasons")
    @Expose
    private List<HomePageData> seasons = null;

    public List<HomePageData> getSeasons() {
        return seasons;
    }


    public HomePageResponse getSeasonRelateds() {
        return seasonRelateds;
    }

    public HomePageResponse getRelated() {
        return related;
    }


    public List<HomePageData> getCurrentLiveVideos() {
        return currentLiveVideos;
    }

    public HomePageResponse getUpcomingLiveVideos() {
        return upcomingLiveVideos;
    }

    public ContinueWatchingModel getContinueWatching() {
        return continueWatching;
    }

    @SerializedName("continue_watching_detail")
    @Expose
    private ContinueWatchingModel continueWatching = null;

    public void setContinueWatching(ContinueWatchingModel continueWatching) {
        this.continueWatching = continueWatching;
    }

    public String getState() {
        return state;
    }

    public HomePageData getContinuousWatchVideos() {
        return continuousWatchVideos;
    }

    public int getUserinfo_live() {
        return userinfo_live;
    }

    public void setUserinfo_live(int userinfo_live) {
        this.userinfo_live = userinfo_live;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public WebseriesDetail getWebseriesInfo() {
        return webseriesInfo;
    }

    @SerializedName("genre_webseries")
    @Expose
    private List<GenreWebSeries> genreWebSeries = null;

    public List<GenreWebSeries> getGenreWebSeries() {
        return genreWebSeries;
    }

    public List<SubCategoryData> getGenreVideos() {
        return genreVideos;
    }

    @SerializedName("more_webseries")
    @Expose
    private GenreWebSeries moreWebSeries;

    public GenreWebSeries getMoreWebSeries() {
        return moreWebSeries;
    }


    @SerializedName("cast_info")
    @Expose
    private List<XRay> xrayData = null;

    public List<XRay> getXrayData() {
        return xrayData;
    }

    public ReplyList getReplyList() {
        return replyList;
    }


    @SerializedName("reply_list")
    private ReplyList replyList = null;

    @SerializedName("categories")
    @Expose
    private HomeCategory categories = null;


    public int getIsWebSeries() {
        return isWebSeries;
    }

    @SerializedName("web_series")
    @Expose
    private int isWebSeries;

    public VideosDetails getLiveTimer() {
        return liveTimer;
    }

    @SerializedName("live_time")
    @Expose
    private VideosDetails liveTimer;

    public LiveTvModel getLiveTvModel() {
        return liveTvModel;
    }

    public void setLiveTvModel(LiveTvModel liveTvModel) {
        this.liveTvModel = liveTvModel;
    }

    @SerializedName("livetv")
    @Expose
    private LiveTvModel liveTvModel;

    /**
     * Returns playlistMyPlaylist, filled from my_playlist, not playlistDetails, which is filled
     * from the playlist key.
     */
    public Playlist getMyPlaylist() {
        return playlistMyPlaylist;
    }

    @SerializedName("playlist")
    @Expose
    private Playlist playlistDetails = null;

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    @SerializedName("progress_percentage")
    private int progressPercentage;

    @SerializedName("video_info")
    @Expose
    private VideoDetails liveVideos = null;

    /**
     * getVideo returns liveVideos, which Gson fills from the video_info key.
     */
    public VideoDetails getVideo() {
        return liveVideos;
    }

    public EpidsodeVideo getEpisodeVideos() {
        return episodeVideos;
    }

    public PlaylistVideo getPlaylistVideos() {
        return playlistVideos;
    }

    @SerializedName("videos")
    @Expose
    private EpidsodeVideo episodeVideos = null;

    @SerializedName("playlist_videos")
    private PlaylistVideo playlistVideos = null;

    /**
     * The key customerDeviceList is camelCase, unlike the snake_case keys elsewhere, and Gson
     * matches it only with that exact spelling.
     */
    @SerializedName("customerDeviceList")
    @Expose
    private List<DeviceList> deviceResponses;

    @SerializedName("my_playlist")
    private Playlist playlistMyPlaylist;

    public List<DeviceList> getDeviceResponses() {
        return deviceResponses;
    }

    public void setDeviceResponses(List<DeviceList> deviceResponses) {
        this.deviceResponses = deviceResponses;
    }


    public void setSeconds(double seconds) {
        this.seconds = seconds;
    }

    public void setContinuousWatchVideos(HomePageData continuousWatchVideos) {
        this.continuousWatchVideos = continuousWatchVideos;
    }

    public String getWatermark_logo() {
        return watermark_logo;
    }

    public void setWatermark_logo(String watermark_logo) {
        this.watermark_logo = watermark_logo;
    }

    public String getWatermark_opacity() {
        return watermark_opacity;
    }

    public int getTotal_section() {
        return total_section;
    }

    public void setTotal_section(int total_section) {
        this.total_section = total_section;
    }

    /**
     * Read from total_section and settable afterwards; 0 when absent.
     */
    @SerializedName("total_section")
    @Expose
    private int total_section;

    /**
     * Pagination pair: both current_page and last_page default to 0 when absent, so a reply
     * without them reads as page 0 of 0.
     */
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("last_page")
    @Expose
    private int lastPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }
}

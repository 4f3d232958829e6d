/*
 * Builds endpoint paths for the Retrofit interfaces by joining a service prefix from
 * MicroServiceConstants, imported statically, with an endpoint suffix, and also holds two absolute
 * base URLs. Every path is a concatenation of string literals and constants, so each is a
 * compile-time constant and can appear in annotation values such as @GET. The paths have no
 * leading slash, so they resolve relative to the base URL's path instead of the host root.
 * Segments in braces are Retrofit path placeholders that the calling method must fill with a @Path
 * argument of the same name.
 */
package com.gartavia.blacksheepvalue.server;

import static com.gartavia.blacksheepvalue.server.MicroServiceConstants.*;

public class ServerUrls {
    /**
     * The private constructor prevents instances, since the class only carries static constants.
     */
    private ServerUrls() {
    }

    public static final String BASE_URL_DEV = "https://api.app.example/";
    public static final String LIVE_COUNT_BASE_URL = "https://webrtc.stream.example:5443/WebRTCAppEE/";
    public static final String LOGIN = USERS_LOGIN_SERVICE + "auth/login";
    public static final String FORGOT_PASSWRD = USERS_SERVICE + "auth/forgotpassword";
    public static final String CHANGE_PASSWRD = USERS_SERVICE + "auth/change";
    public static final String PROFILE = USERS_SERVICE + "profile";
    /**
     * It shares the auth/registerLoginOtp suffix with GET_OTP but uses the v3 login prefix, giving
     * userlogin/api/v3/auth/registerLoginOtp instead of userlogin/api/v2/auth/registerLoginOtp.
     */
    public static final String GET_OTP_EMAIL = USERS_LOGIN_SERVICE_V3 + "auth/registerLoginOtp";
    public static final String NOTIFICATION_SETTINGS = NOTIFICATION_SERVICE + "notification/settings";
    public static final String DEVICE_TOKEN_REFRESH = USERS_SERVICE + "auth/device_token";
    public static final String HOME = MEDIA_SERVICE + "home_page";
    public static final String HOME_NEW = MEDIAHOME_SERVICE_V3 + "home_new_videos";
    public static final String LIVE_RADIO = MEDIA_SERVICE + "liveradio";
    public static final String NOTIFICATION = NOTIFICATION_SERVICE + "notifications";
    public static final String CATEGORY_LIST = MEDIA_SERVICE + "category_list";
    public static final String LIVE_MORE_DATA = MEDIA_SERVICE + "getLivevideos";
    public static final String MORE_VIDEOS = MEDIA_SERVICE + "home_more";
    public static final String CHANNEL_LIVE = MEDIALIVE_SERVICE + "livetv";
    public static final String COUNTRIES = MEDIA_SERVICE + "countries";
    public static final String STATES = MEDIA_SERVICE + "states";
    public static final String CITY = USERS_SERVICE + "cities";
    public static final String LIVE_MORE_VIDEOS = MEDIA_SERVICE + "live_more_videos";
    public static final String GET_OTP_EDIT = USERS_SERVICE + "auth/registerprofile";
    public static final String VERIFY_EDIT_OTP = USERS_SERVICE + "auth/verifyotpprofileupdate";
    public static final String PAYMENTREQUEST = PAYMENT_SERVICE + "cards";
    public static final String SUBSCRIPTION_STATUS = PAYMENT_SERVICE + "subscription/status";
    public static final String DELETE_ACCOUNT = USERS_SERVICE + "customer-delete";
    public static final String CANCEL_SUBSCRIPTION = PAYMENT_SERVICE + "unsubscription";
    public static final String FEEDBACK = COMMON_SERVICE + "staticContent/feedback";
    /**
     * This path has no service prefix, so it resolves directly under the base URL's path;
     * GET_TIMESTAMP and NOTIFICATION_API behave the same way.
     */
    public static final String POST_QUESTIONS = "videoQuestions";
    public static final String CONTACT = COMMON_SERVICE + "staticContent/contactus";
    public static final String SIGN_UP = USERS_SERVICE + "auth/register";
    /**
     * Login OTP verification sits under the login prefix, while the profile-edit counterpart
     * VERIFY_EDIT_OTP sits under the users prefix.
     */
    public static final String VERIFY_OTP = USERS_LOGIN_SERVICE + "auth/verifyotploginupdate";
    public static final String GET_XRAY = MEDIA_SERVICE + "video/cast";
    public static final String GET_TIMESTAMP = "title";
    public static final String VIDEO_ANALYTICS = ANALYTICS_SERVICE + "videoanalytics";
    public static final String VIDEOS_PLAYLIST = USER_ACTION_SERVICE + "create_playlist_videos";
    public static final String VIDEO_COMMENT = USER_ACTION_SERVICE + "videoComments";
    public static final String REPLYLIST = USER_ACTION_SERVICE + "replyComments/{comment_id}";
    public static final String GET_VIDEO_COMMENT = USER_ACTION_SERVICE + "getvideoComments";
    public static final String FAVOURITE = USER_ACTION_SERVICE + "favourite";
    public static final String LIKE_VIDEO = USER_ACTION_SERVICE + "like";
    public static final String DISLIKE_VIDEO = USER_ACTION_SERVICE + "dislike";
    /**
     * This path has two placeholders: with video_id 42 and slug intro it becomes
     * mediadetail/api/v3/videos/42/intro.
     */
    public static final String VIDEO_DETAIL = MEDIA_DETAILS_SERVICE_V3 + "videos/{video_id}/{slug}";
    public static final String SUBSCRIPTION = PAYMENT_SERVICE + "subscription/add";
    public static final String HISTORY = MEDIA_SERVICE + "clear_recent_view";
    public static final String PODCAST_LIST = MEDIA_SERVICE + "podcast-detail-list";
    public static final String PROFILE_UPDATE = USERS_SERVICE + "customerProfile";
    public static final String PODCAST_VIEW = MEDIA_SERVICE + "podcast-detail-view";
    public static final String SEASON_LIST = MEDIA_SERVICE + "season_videos/{slug}/{season}";
    public static final String TRANSACTIONREQUEST =  PAYMENT_SERVICE + "transactions/records";

    public static final String PODCAST_DETAILS = MEDIA_SERVICE + "audio/{slug}";
    public static final String NOTIFICATION_REVOKE_DEVICE = USERS_SERVICE + "auth/revoke_device";
    public static final String NOTIFICATION_API = "notification";
    public static final String NOTIFICATION_SETTINGS_DEVICE_LIST = USERS_SERVICE + "customer-device-list";
    public static final String GET_SUBSCRIPTION_LIST = PAYMENT_SERVICE + "subscriptions";
    public static final String ADS_VIEW = MEDIA_SERVICE + "ads_view_stored";
    /**
     * SEARCH_SERVICE carries no API version, so these resolve to search/elastic/search and
     * search/elastic/search/audio.
     */
    public static final String SEARCH_NEW = SEARCH_SERVICE + "search";
    public static final String SEARCH_AUDIO= SEARCH_SERVICE + "search/audio";
    public static final String PODCAST = MEDIA_SERVICE_V3 + "podcast-list";
    public static final String SEEKPERCENTUPDATE = MEDIA_SERVICE + "tvod_view_count";
    public static final String UPDATE_ISREAD = NOTIFICATION_SERVICE + "notification/isRead";
    public static final String GET_OTP = USERS_LOGIN_SERVICE + "auth/registerLoginOtp";
    /**
     * The {id} segment is filled per notification, and DELETE_NOTIFICATIONS uses the same
     * placeholder name.
     */
    public static final String READ_NOTIFICATIONS = NOTIFICATION_SERVICE + "notification/read/{id}";
    public static final String WEB_SERIES_GENRE_LOADMORE = MEDIA_SERVICE + "more_child_webseries";
    public static final String WEBSERIES_SEASON = MEDIA_SERIES_SERVICE_V3 + "series-season/{webseriesId}";
    public static final String VIDEO_SEASONS_LIST = MEDIA_DETAILS_SERVICE_V3 + "videos/seasons/{video_id}";
    public static final String WEBSERIESDETAIL = MEDIA_SERIES_SERVICE_V3 + "webseries/{webseriesId}";
    public static final String CLEAR_ALL_NOTIFICATIONS = NOTIFICATION_SERVICE + "notification/remove_all";
    public static final String WEBSEASON_LIST = MEDIA_SERVICE + "webseason_videos/{slug}/{season}";
    /**
     * The v3 category path ends in /genre, while WEB_SERIES_CATEGORY_V2 uses the v2 series prefix
     * with no suffix; both take the {childWebSeriesCategory} placeholder.
     */
    public static final String WEB_SERIES_CATEGORY = MEDIA_SERIES_SERVICE_V3 + "childWebseries/{childWebSeriesCategory}/genre";
    public static final String SUBSCRIPTION_RAZORPAY = PAYMENT_SERVICE + "subscriptions/razorpay/order_id";
    public static final String DELETE_NOTIFICATIONS = NOTIFICATION_SERVICE + "notification/remove/{id}";
    public static final String CONTINUOUS_WATCHING = MEDIA_SERVICE + "continue_watching";
    public static final String GET_FEEDBACK_CAT_LIST = COMMON_SERVICE  + "feedback_issue_type";
    public static final String PROMOTIONAL_ADS= MEDIA_SERVICE  + "promotional-ads";
    public static final String PURCHASE_VIDEO_PAYMENT = PAYMENT_SERVICE + "purchase_video/payment";
    public static final String CAN_DOWNLOAD_VIDEO = MEDIA_SERVICE + "can-download-video";
    public static final String PURCHASE_VIDEO_RECORDS = PAYMENT_SERVICE + "purchase_videos/records";
    public static final String PLAYLIST_VIDEO = USER_ACTION_SERVICE + "playlists/video-playlists/{video_id}";
    public static final String PLAYLIST_FOLLOW_UNFOLLOW = USER_ACTION_SERVICE + "playlists";
    public static final String CREATE_PLAYLIST = USER_ACTION_SERVICE + "create_playlist";
    public static final String HEART_BEAT = MEDIA_SERVICE + "heart-beat";
    public static final String STOP_HEART_BEAT = MEDIA_SERVICE + "stop-heart-beat";
    public static final String SHORT_STORIES = MEDIA_SERVICE + "shortstories/all";
    /**
     * WATCH_VIDEO and its metadata and payment variants below all sit under
     * medias/api/v3/watchvideo/ and take the same {video_id} placeholder.
     */
    public static final String WATCH_VIDEO = MEDIA_SERVICE_V3 + "watchvideo/{video_id}";
    /**
     * The upcomming spelling is part of the path string, so it must stay as written to reach the
     * same endpoint.
     */
    public static final String UPCOMING_LIVE = MEDIALIVE_SERVICE_V3 + "upcomming_live";
    public static final String LIVE_BANNER_VIDEOS = MEDIALIVE_SERVICE_V3 + "live_banner_videos";
    public static final String WEB_SERIES_CATEGORY_V2 = MEDIA_SERIES_SERVICE + "childWebseries/{childWebSeriesCategory}";
    public static final String RESEND_OTP = USERS_SERVICE + "auth/resend_otp";
    public static final String VIDEO_METADATA = MEDIA_DETAILS_SERVICE_V3 + "videos/meta-data/{video_id}";
    public static final String WATCH_VIDEO_METADATA = MEDIA_SERVICE_V3 + "watchvideo/video_meta_data/{video_id}";
    public static final String WATCH_VIDEO_PAYMENT = MEDIA_SERVICE_V3 + "watchvideo/payment_info/{video_id}";
    public static final String VIDEO_WATERMARK = MEDIA_SERVICE + "video/watermark";
    public static final String HOME_BANNER = MEDIAHOME_SERVICE_V3 + "home_page_banner";
    public static final String RECOMMENDED_FOR_YOU = MEDIAHOME_SERVICE_V2 + "recommend_for_you";
    /**
     * These video detail paths share the mediadetail/api/v3/videos/ prefix and differ only in the
     * segment before {video_id}; with video_id 42 this one becomes
     * mediadetail/api/v3/videos/continue-watching/42.
     */
    public static final String VIDEO_CONTINUE_WATCHING_DETAILS= MEDIA_DETAILS_SERVICE_V3 + "videos/continue-watching/{video_id}";
    public static final String VIDEO_PAYMENT_INFO = MEDIA_DETAILS_SERVICE_V3 + "videos/payment-info/{video_id}";
    public static final String VIDEO_COMMENTS_LIST = MEDIA_DETAILS_SERVICE_V3 + "videos/comments/{video_id}";
    public static final String RELATED_VIDEOS = MEDIA_DETAILS_SERVICE_V3 + "videos/related-videos/{video_id}";
    public static final String WATCH_SERIES = MEDIA_SERIES_SERVICE_V3 + "watchvideo/series/{video_id}";
    /**
     * The sub-category lists mix API versions: all-videos and genres use v4, popular and new use
     * v3, and load-more uses the v2 media prefix.
     */
    public static final String SUB_CATEGORY_LIST = MEDIA_SERVICE_V4 + "home_category_all_videos";
    public static final String SUB_CATEGORY_POPULAR_LIST = MEDIA_SERVICE_V3 + "home_category_popular_videos";
    public static final String SUB_CATEGORY_NEW_LIST = MEDIA_SERVICE_V3 + "home_category_new_videos";
    public static final String SUB_CATEGORY_GENRE_LIST = MEDIA_SERVICE_V4 + "home_category_genres_videos";
    public static final String SUB_CATEGORY_LOADMORE = MEDIA_SERVICE + "more_category_videos";
    /**
     * The related-series path takes the same {webseriesId} placeholder as WEBSERIES_SEASON and
     * WEBSERIESDETAIL, all under mediaseries/api/v3/.
     */
    public static final String WEBSERIES_RELATED = MEDIA_SERIES_SERVICE_V3 + "series-related/{webseriesId}";
    public static final String HOME_PLAYLIST = MEDIAHOME_SERVICE_V3 + "home_page_playlist";
    public static final String VIDEO_LIST = MEDIA_SERVICE + "videosRelatedTrending";
    /**
     * The live video list sits under the v3 live prefix, unlike LIVE_MORE_DATA and
     * LIVE_MORE_VIDEOS, which sit under the v2 media prefix.
     */
    public static final String LIVE_VIDEOS = MEDIALIVE_SERVICE_V3 + "livevideos";

}

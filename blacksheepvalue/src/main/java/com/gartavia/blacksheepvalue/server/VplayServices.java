/*
 * Declares the Retrofit HTTP API the app uses to reach its media backend. It covers catalog and
 * category listings, web series and seasons, podcasts and live content, video detail and playback,
 * comments, playlists, favourites, notifications, login and OTP, profile, devices and payments.
 * Retrofit builds an implementation from these annotations. Each method only builds an unexecuted
 * Call, which the caller runs with execute or enqueue. All paths are relative and resolve against
 * the base URL set where the Retrofit instance is built. The interface keeps no state, and any
 * order between calls, such as OTP before verification, is left to the callers.
 */
package com.gartavia.blacksheepvalue.server;

import com.gartavia.blacksheepvalue.model.Cities;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponse;
import com.gartavia.blacksheepvalue.model.Countries;
import com.gartavia.blacksheepvalue.model.DeviceResponse;
import com.gartavia.blacksheepvalue.model.FeedbackCategoryList;
import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.States;
import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.model.TvodResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * An instance comes from Retrofit.create, and each returned Call can be executed only once. To
 * retry the same request, clone it first.
 */
public interface VplayServices {

    /**
     * No body is sent with this POST. state_id goes in the URL query, and a null stateId drops the
     * parameter rather than sending an empty one.
     */
    @POST("users/api/v2/cities")
    Call<Cities> getCities(@Query("state_id") String stateId);

    @POST("medias/api/v2/countries")
    Call<Countries> getCountries();

    /**
     * As with cities, the country id travels as a query parameter on a bodiless POST.
     */
    @POST("medias/api/v2/states")
    Call<States> getStates(@Query("country") String country_id);

    /**
     * The same path serves three operations, chosen by HTTP method: GET here lists playlists,
     * savePlayList POSTs a new one, and deletePlaylist DELETEs one.
     */
    @GET("useractions/api/v2/create_playlist")
    Call<UserResponse> getSavedPlaylist(@Query("page") String page, @Query("video_id") String videoId);

    @GET("medias/api/v2/home_page")
    Call<UserResponse> getHomePage();

    @GET("medias/api/v2/getLivevideos")
    Call<UserResponse> getLiveMoreVideos(@Query("type") String type);

    /**
     * page and is_web_series are Strings, so callers format the numbers themselves, and any null
     * argument is simply left out of the query.
     */
    @GET("medias/api/v2/more_category_videos")
    Call<UserResponse> getMoreVideos(@Query("type") String type, @Query("page") String page, @Query("category") String category, @Query("is_web_series") String is_web_series);

    /**
     * This method shares its path with getMoreVideos and adds a genre parameter. With genre null,
     * the request matches getMoreVideos with the same other arguments, for example
     * type=x&page=2&category=y.
     */
    @GET("medias/api/v2/more_category_videos")
    Call<UserResponse> getMoreVideosGenre(@Query("type") String type, @Query("page") String page, @Query("genre") String genre, @Query("category") String category, @Query("is_web_series") String is_web_series);

    /**
     * Unlike most listings here, the body is parsed into VideoViewAllResponse, the same shape used
     * by getPlaylistVideo and getVideoDetails.
     */
    @GET("medias/api/v2/home_more")
    Call<VideoViewAllResponse> getAllVideos(@Query("type") String type, @Query("slug") String slug, @Query("page") String page);

    @POST("medias/api/v2/video/watermark")
    Call<UserResponse> getVideoWatermark();

    // ==========================================
    // Video Category Lists
    // ==========================================

    @GET("medias/api/v2/category_list")
    Call<UserResponse> getCategoriesList(@Query("page") int page);

    /**
     * The new and popular lists (v3) take the same three query parameters as the all and genre
     * lists (v4) that follow, so one set of arguments can feed all four.
     */
    @GET("medias/api/v3/home_category_new_videos")
    Call<UserResponse> getSubCategoryNewList(
            @Query("category") String categoryName,
            @Query("is_web_series") String isWebSeries,
            @Query("section") String sectionId);

    @GET("medias/api/v3/home_category_popular_videos")
    Call<UserResponse> getSubCategoryPopularList(
            @Query("category") String categoryName,
            @Query("is_web_series") String isWebSeries,
            @Query("section") String sectionId);

    /**
     * This endpoint is on API version 4, while the new and popular lists above are on version 3.
     */
    @GET("medias/api/v4/home_category_all_videos")
    Call<UserResponse> getSubCategoryList(@Query("category") String categoryName, @Query("is_web_series") String isWebSeries, @Query("section") String sectionId);

    @GET("medias/api/v4/home_category_genres_videos")
    Call<UserResponse> getSubCategoryGenreList(@Query("category") String categoryName, @Query("is_web_series") String isWebSeries, @Query("section") String sectionId);

    /**
     * The childWebSeriesCategory value is URL-encoded into the path segment. A null value makes
     * Retrofit throw IllegalArgumentException when the request is built.
     */
    @GET("mediaseries/api/v2/childWebseries/{childWebSeriesCategory}")
    Call<UserResponse> getWebSeriesCategoryV2(@Path("childWebSeriesCategory") String childWebSeriesCategory, @Query("section") String web_series_id);

    /**
     * The path matches getWebSeriesCategoryV2 apart from the v3 prefix and the trailing "/genre"
     * segment.
     */
    @GET("mediaseries/api/v3/childWebseries/{childWebSeriesCategory}/genre")
    Call<UserResponse> getWebSeriesCategory(@Path("childWebSeriesCategory") String childWebSeriesCategory, @Query("section") String web_series_id);

    /**
     * Here page is an int, so it can never be omitted. category and genre are dropped from the
     * query when null.
     */
    @GET("medias/api/v2/more_child_webseries")
    Call<UserResponse> getWebSeriesGenreLoadMore(@Query("type") String type, @Query("page") int page, @Query("category") String category, @Query("genre") String genre);



    // ==========================================
    // Radio Podcast
    // ==========================================

    @GET("medias/api/v2/podcast-detail-list")
    Call<LiveRadioStatus> getPodcatsList(@Query("slug") String type);

    /**
     * The list and view endpoints both identify the podcast by its slug query parameter.
     */
    @GET("medias/api/v2/podcast-detail-view")
    Call<LiveRadioStatus> getPodcatsView(@Query("slug") String slug);

    /**
     * This podcast listing is paged by a String page number and uses API version 3.
     */
    @GET("medias/api/v3/podcast-list")
    Call<LiveRadioStatus> getPodcats(@Query("page") String page);

    /**
     * For this endpoint the slug is part of the path, not a query parameter, so it must be
     * non-null.
     */
    @GET("medias/api/v2/audio/{slug}")
    Call<LiveRadioStatus> getPodcastDetails(@Path("slug") String slug);


    // ==========================================
    // HomePage
    // ==========================================

    @FormUrlEncoded
    @POST("medias/api/v2/promotional-ads")
    Call<UserResponse> getPromotionalAds(@FieldMap Map<String, String> data);

    /**
     * The webseriesId value fills the path segment, and the same id format is used by the season
     * and related endpoints below.
     */
    @GET("mediaseries/api/v3/webseries/{webseriesId}")
    Call<UserResponse> getWebSeries(@Path("webseriesId") String webseriesId);

    /**
     * The page parameter is named playlist_page, and it is a primitive int, so it is always sent.
     */
    @GET("mediahome/api/v3/home_page_playlist")
    Call<UserResponse> getHomePlaylist(@Query("playlist_page") int playlist_page);

    /**
     * The body is parsed into ContinuousWatchingResponse rather than UserResponse.
     */
    @GET("medias/api/v2/continue_watching")
    Call<ContinuousWatchingResponse> getContinueWatching();

    /**
     * The page number is a String, so a null page drops the parameter.
     */
    @GET("medias/api/v2/live_more_videos")
    Call<UserResponse> getLiveLoadMore(@Query("page") String page);


    /**
     * The season list is keyed by the same path id as getWebSeries.
     */
    @GET("mediaseries/api/v3/series-season/{webseriesId}")
    Call<UserResponse> getWebSeriesSeason(@Path("webseriesId") String webseriesId);

    @GET("mediaseries/api/v3/series-related/{webseriesId}")
    Call<UserResponse> getWebSeriesRelated(@Path("webseriesId") String webseriesId);

    /**
     * Path placeholders bind by name, not by order: the webseriesId argument fills {slug} and
     * seasonId fills {season}, followed by ?page=N.
     */
    @GET("medias/api/v2/webseason_videos/{slug}/{season}")
    Call<UserResponse> getWebSeasonRelated(@Path("slug") String webseriesId, @Path("season") String seasonId,
                                           @Query("page") int page);

    /**
     * This shares its shape with getWebSeasonRelated but uses the season_videos path.
     */
    @GET("medias/api/v2/season_videos/{slug}/{season}")
    Call<UserResponse> getSeasonRelated(@Path("slug") String slug, @Path("season") String season, @Query("page") int page);




    /**
     * The argument named category_id is what fills the {video_id} placeholder.
     */
    @GET("useractions/api/v2/playlists/video-playlists/{video_id}")
    Call<VideoViewAllResponse> getPlaylistVideo(@Path("video_id") String category_id, @Query("page") int page);

    @GET("mediahome/api/v2/recommend_for_you")
    Call<UserResponse> getRecommendedForYou();

    @GET("mediahome/api/v3/home_new_videos")
    Call<UserResponse> getHomePageNew();

    @GET("mediahome/api/v3/home_page_banner")
    Call<UserResponse> getHomePageBanner();


    /**
     * The three medialive v3 endpoints take no parameters, so each Call differs only by path.
     */
    @GET("medialive/api/v3/upcomming_live")
    Call<UserResponse> upcomingLiveVideos();

    @GET("medialive/api/v3/livevideos")
    Call<UserResponse> liveVideos();

    @GET("medialive/api/v3/live_banner_videos")
    Call<UserResponse> liveBannerVideos();

    @GET("medialive/api/v2/livetv")
    Call<UserResponse> channelLive();

    @GET("medias/api/v2/shortstories/all")
    Call<UserResponse> getShortStories();

    /**
     * Like the podcast endpoints, the live radio response is parsed into LiveRadioStatus.
     */
    @GET("medias/api/v2/liveradio")
    Call<LiveRadioStatus> getLiveRadio();


    /**
     * The path "title" has no leading slash, so it is appended to the base URL's own path.
     */
    @GET("title")
    Call<UserResponse> getServerTimeStamp();

    // Video Details Page
    @GET("mediadetail/api/v3/videos/{video_id}/{slug}")
    Call<UserResponse> getDetailById(@Path("video_id") String video_id, @Path("slug") String slug);

    /**
     * Each map entry becomes one form field. A null map, key or value makes Retrofit throw
     * IllegalArgumentException when the request is built, so callers must fill every value.
     */
    @FormUrlEncoded
    @POST("medias/api/v2/videosRelatedTrending")
    Call<VideoViewAllResponse> getVideoDetails(@FieldMap Map<String, String> setParams);

    /**
     * Both values are sent as form fields. The int is sent as decimal text, so 75 becomes
     * complete_percentage=75.
     */
    @FormUrlEncoded
    @POST("medias/api/v2/tvod_view_count")
    Call<TvodResponse> storeSeekPercent(@Field("transaction_id") String transactionId, @Field("complete_percentage") int complete_percentage);

    /**
     * Integer map values are written with toString, so an entry "video_id"→12 is sent as
     * video_id=12.
     */
    @FormUrlEncoded
    @POST("useractions/api/v2/like")
    Call<UserResponse> likeVideo(@FieldMap Map<String, Integer> setParams);

    @FormUrlEncoded
    @POST("useractions/api/v2/dislike")
    Call<UserResponse> dislikeVideo(@FieldMap Map<String, Integer> setParams);

    /**
     * The favourite path serves three operations: POST here adds, PUT in removeFavourite removes,
     * and GET in getFavouriteList reads the list.
     */
    @FormUrlEncoded
    @POST("useractions/api/v2/favourite")
    Call<UserResponse> addFavourite(@FieldMap Map<String, Integer> setParams);

    @FormUrlEncoded
    @PUT("useractions/api/v2/favourite")
    Call<UserResponse> removeFavourite(@FieldMap Map<String, Integer> setParams);

    /**
     * The playlists path is split by method: PUT here unfollows, and POST in followPlaylist
     * follows.
     */
    @FormUrlEncoded
    @PUT("useractions/api/v2/playlists")
    Call<UserResponse> unFollowPlaylist(@FieldMap Map<String, Integer> setParams);

    @FormUrlEncoded
    @POST("useractions/api/v2/playlists")
    Call<UserResponse> followPlaylist(@FieldMap Map<String, Integer> setParams);

    /**
     * Both parameters are ints, so neither can be left out of the query.
     */
    @GET("useractions/api/v2/getvideoComments")
    Call<UserResponse> getVideoComment(@Query("video_id") int video_id, @Query("page") int page);

    /**
     * This group of mediadetail v3 calls are POSTs with no body, where only the path id selects
     * the video.
     */
    @POST("mediadetail/api/v3/videos/meta-data/{video_id}")
    Call<UserResponse> getVideoMetaData(@Path("video_id") String video_id);

    @POST("mediadetail/api/v3/videos/continue-watching/{video_id}")
    Call<UserResponse> getVideoContinueWatching(@Path("video_id") String video_id);


    @POST("mediadetail/api/v3/videos/payment-info/{video_id}")
    Call<UserResponse> getVideoPaymentInfo(@Path("video_id") String video_id);

    @POST("mediadetail/api/v3/videos/related-videos/{video_id}")
    Call<UserResponse> getRelatedVideos(@Path("video_id") String video_id);

    @POST("mediadetail/api/v3/videos/seasons/{video_id}")
    Call<UserResponse> getVideoSeasonList(@Path("video_id") String video_id);

    /**
     * This call returns comments in one response with no page parameter, unlike getVideoComment,
     * which is paged.
     */
    @POST("mediadetail/api/v3/videos/comments/{video_id}")
    Call<UserResponse> getVideoComments(@Path("video_id") String video_id);

    /**
     * Two methods share this path and differ only in the type of the map values: String here and
     * Integer in getVideoListdetails.
     */
    @FormUrlEncoded
    @POST("videoQuestions")
    Call<UserResponse> getVideoQuestions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("videoQuestions")
    Call<UserResponse> getVideoListdetails(@FieldMap Map<String, Integer> vData);

    // Store Video Details
    @FormUrlEncoded
    @POST("useractions/api/v2/videoComments")
    Call<UserResponse> storeVideoComment(@FieldMap Map<String, String> setParams);

    /**
     * Both ids go as form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("medias/api/v2/ads_view_stored")
    Call<UserResponse> callAdsView(@Field("ads_id") String ads_id, @Field("video_id") String video_id);

    /**
     * All values go in the URL query of a bodiless POST. The three int flags are sent as decimal
     * text.
     */
    @POST("analytics/api/v2/videoanalytics")
    Call<UserResponse> videoAnalytics(@Query("video_slug") String video_slug, @Query("seconds") int seconds, @Query("isWatchHistoryActive") int isWatchHistoryActive,
                                      @Query("isContinueWatchingHistoryActive") int isContinuousWatchingHistoryActive, @Query("isCompletelyWatchingHistoryActive") int isCompletelyWatchedHistoryActive);

    /**
     * This calls the same endpoint as videoAnalytics but leaves out the
     * isCompletelyWatchingHistoryActive parameter.
     */
    @POST("analytics/api/v2/videoanalytics")
    Call<UserResponse> continueWatchingVideoAnalytics(@Query("video_slug") String video_slug, @Query("seconds") int seconds, @Query("isWatchHistoryActive") int isWatchHistoryActive,
                                                      @Query("isContinueWatchingHistoryActive") int isContinousWatchingingHistoryActive);

    @GET("notifications/api/v2/notifications")
    Call<UserResponse> getNotificationList(@Query("page") int page);

    /**
     * This overload sends the settings as form fields.
     */
    @FormUrlEncoded
    @POST("notifications/api/v2/notification/settings")
    Call<UserResponse> notifySettings(@FieldMap Map<String, String> setParams);

    /**
     * The no-argument overload posts to the same path with no body.
     */
    @POST("notifications/api/v2/notification/settings")
    Call<UserResponse> notifySettings();

    /**
     * The id is URL-encoded into the path, and the request is a GET.
     */
    @GET("notifications/api/v2/notification/remove/{id}")
    Call<UserResponse> deleteNotification(@Path("id") String id);

    @GET("notifications/api/v2/notification/remove_all")
    Call<UserResponse> clearAllNotification();

    @GET("notifications/api/v2/notification/read/{id}")
    Call<UserResponse> readNotification(@Path("id") String id);

    /**
     * The read status is posted as form fields, while readNotification marks a single id through a
     * GET path.
     */
    @FormUrlEncoded
    @POST("notifications/api/v2/notification/isRead")
    Call<UserResponse> setReadStatus(@FieldMap Map<String, String> setParams);

    @FormUrlEncoded
    @POST("medias/api/v2/clear_recent_view")
    Call<UserResponse> removeHistory(@FieldMap Map<String, String> setParams);

    /**
     * The registration fields are passed entirely through the map, so the required keys are set by
     * the caller.
     */
    @FormUrlEncoded
    @POST("users/api/v2/auth/register")
    Call<UserResponse> getUserDetails(@FieldMap Map<String, String> setParams);

    @FormUrlEncoded
    @POST("useractions/api/v2/create_playlist")
    Call<UserResponse> savePlayList(@FieldMap Map<String, String> setParams);

    /**
     * Videos inside a playlist are listed by page and playlist_id, both Strings.
     */
    @GET("useractions/api/v2/create_playlist_videos")
    Call<UserResponse> getVideosPlaylist(@Query("page") String page, @Query("playlist_id") String playlist_id);

    /**
     * A DELETE with both ids as query parameters. A null id drops that parameter.
     */
    @DELETE("useractions/api/v2/create_playlist_videos")
    Call<UserResponse> removeVideosPlaylist(@Query("video_id") String video_id, @Query("playlist_id") String playlist_id);

    @DELETE("useractions/api/v2/create_playlist")
    Call<UserResponse> deletePlaylist(@Query("playlist_id") String playlist_id);

    // Feedback and Contact
    @FormUrlEncoded
    @POST("common/api/v2/staticContent/contactus")
    Call<UserResponse> submitContactForm(@FieldMap Map<String, String> setParams);

    /**
     * This has the same form-map shape as submitContactForm, but on the feedback path.
     */
    @FormUrlEncoded
    @POST("common/api/v2/staticContent/feedback")
    Call<UserResponse> submitFeedbackForm(@FieldMap Map<String, String> setParams);

    /**
     * The body is parsed into FeedbackCategoryList.
     */
    @GET("common/api/v2/feedback_issue_type")
    Call<FeedbackCategoryList> getFeedbackCategoryList();

    // Get Search Result
    @GET("search/elastic/search")
    Call<UserResponse> getSearchResult(@Query("q") String search, @Query("page") String page, @Query("type") String type);

    /**
     * This mixes transports: search goes in the form body, while page and type go in the URL
     * query.
     */
    @FormUrlEncoded
    @POST("search/elastic/search/audio")
    Call<UserResponse> getSearchAudio(@Field("search") String search, @Query("page") String page, @Query("type") String type);

    // Watch Video
    @GET("medias/api/v3/watchvideo/video_meta_data/{video_id}")
    Call<UserResponse> watchVideoMetaData(@Path("video_id") String video_id);

    /**
     * These watchvideo GETs all take the video id as a required path segment.
     */
    @GET("medias/api/v3/watchvideo/payment_info/{video_id}")
    Call<UserResponse> watchVideoPayment(@Path("video_id") String video_id);

    @GET("medias/api/v3/watchvideo/{video_id}")
    Call<UserResponse> watchVideo(@Path("video_id") String video_id);

    /**
     * Series playback uses the mediaseries prefix rather than medias.
     */
    @GET("mediaseries/api/v3/watchvideo/series/{video_id}")
    Call<UserResponse> watchSeries(@Path("video_id") String video_id);

    @GET("users/api/v2/profile")
    Call<UserResponse> getProfileDetails();

    @Multipart
    @POST("users/api/v2/customerProfile")
    Call<UserResponse> updateProfileDetails(@Part MultipartBody.Part profilePicture, @Part("name") RequestBody name,
                                            @Part("phone") RequestBody phone, @Part("age") RequestBody age, @Part("email") RequestBody email,
                                            @Part("country_code") RequestBody countryCode, @Part("country") RequestBody country,
                                            @Part("state") RequestBody state, @Part("city") RequestBody city);

    /**
     * This overload posts to the same endpoint as the one above. Here the picture is a plain part
     * named "profile_picture". Any null argument is left out of the request.
     */
    @Multipart
    @POST("users/api/v2/customerProfile")
    Call<UserResponse> updateProfileDetails(@Part("profile_picture") RequestBody profilePicture, @Part("name") RequestBody name,
                                            @Part("phone") RequestBody phone, @Part("age") RequestBody age, @Part("email") RequestBody email,
                                            @Part("country_code") RequestBody countryCode, @Part("country") RequestBody country,
                                            @Part("state") RequestBody state, @Part("city") RequestBody city);

    /**
     * The parameter type is HashMap, not Map, so callers must pass a HashMap or one of its
     * subclasses.
     */
    @FormUrlEncoded
    @POST("userlogin/api/v2/auth/registerLoginOtp")
    Call<UserResponse> getOTP(@FieldMap HashMap<String, String> setParams);

    @FormUrlEncoded
    @POST("users/api/v2/auth/registerprofile")
    Call<UserResponse> getOTPEdit(@FieldMap HashMap<String, String> setParams);

    /**
     * The path is the same as getOTP except for API version 3.
     */
    @FormUrlEncoded
    @POST("userlogin/api/v3/auth/registerLoginOtp")
    Call<UserResponse> getOTPEmail(@FieldMap HashMap<String, String> setParams);

    @FormUrlEncoded
    @POST("userlogin/api/v2/auth/login")
    Call<UserResponse> login(@FieldMap HashMap<String, String> setParams);

    /**
     * Profile-update OTPs are verified under users/, while login OTPs are verified under
     * userlogin/ in verifyOTP.
     */
    @FormUrlEncoded
    @POST("users/api/v2/auth/verifyotpprofileupdate")
    Call<UserResponse> verifyEditOTP(@FieldMap HashMap<String, String> setParams);

    @FormUrlEncoded
    @POST("userlogin/api/v2/auth/verifyotploginupdate")
    Call<UserResponse> verifyOTP(@FieldMap HashMap<String, String> setParams);

    @FormUrlEncoded
    @POST("users/api/v2/auth/resend_otp")
    Call<UserResponse> getResendOTP(@FieldMap HashMap<String, String> setParams);

    /**
     * The refreshed device token is posted as form fields supplied by the caller.
     */
    @FormUrlEncoded
    @POST("users/api/v2/auth/device_token")
    Call<UserResponse> onTokenRefresh(@FieldMap HashMap<String, String> setParams);

    @FormUrlEncoded
    @POST("payments/api/v2/subscription/add")
    Call<UserResponse> subscribePlan(@FieldMap Map<String, String> setParams);

    /**
     * This returns the generic UserResponse, so the caller reads the order data from that shape.
     */
    @FormUrlEncoded
    @POST("payments/api/v2/subscriptions/razorpay/order_id")
    Call<UserResponse> subscribeRazorPlan(@FieldMap Map<String, String> setParams);

    @FormUrlEncoded
    @POST("payments/api/v2/subscription/status")
    Call<UserResponse> getSubscriptionStatus(@FieldMap Map<String, String> setParams);

    /**
     * Like the OTP calls, this requires a HashMap.
     */
    @FormUrlEncoded
    @POST("payments/api/v2/purchase_video/payment")
    Call<UserResponse> purchaseVideoPlan(@FieldMap HashMap<String, String> setParams);

    @GET("payments/api/v2/subscriptions")
    Call<UserResponse> getSubscriptionList();

    /**
     * A DELETE with no parameters, so the server identifies the subscription from the request
     * context alone.
     */
    @DELETE("payments/api/v2/unsubscription")
    Call<UserResponse> cancelSubscription();

    /**
     * This bodiless POST is parsed into DeviceResponse. revokeSettings then posts the chosen
     * device as form fields.
     */
    @POST("users/api/v2/customer-device-list")
    Call<DeviceResponse> notifySettingsDeviceList();

    @FormUrlEncoded
    @POST("users/api/v2/auth/revoke_device")
    Call<UserResponse> revokeSettings(@FieldMap Map<String, String> setParams);

    /**
     * The body is parsed into TransactionResponse, as is postTransactionRequest, though that one
     * accepts any Map.
     */
    @FormUrlEncoded
    @POST("payments/api/v2/purchase_videos/records")
    Call<TransactionResponse> getPurchaseVideoRecords(@FieldMap HashMap<String, String> setParams);

    /**
     * The cards path is split by method: POST adds a card, GET lists cards, and DELETE removes one
     * by an int id query.
     */
    @FormUrlEncoded
    @POST("payments/api/v2/cards")
    Call<UserResponse> postPaymentRequest(@FieldMap Map<String, String> setParams);

    @GET("payments/api/v2/cards")
    Call<UserResponse> getCardList();

    @DELETE("payments/api/v2/cards")
    Call<UserResponse> deleteCard(@Query("id") int id);

    @FormUrlEncoded
    @POST("payments/api/v2/transactions/records")
    Call<TransactionResponse> postTransactionRequest(@FieldMap Map<String, String> setParams);

    /**
     * This is a PUT with a form-encoded body.
     */
    @FormUrlEncoded
    @PUT("users/api/v2/auth/change")
    Call<UserResponse> changePassword(@FieldMap Map<String, String> setParams);

    @FormUrlEncoded
    @POST("users/api/v2/auth/forgotpassword")
    Call<UserResponse> forgotPassword(@FieldMap Map<String, String> setParams);

    // Delete Comment
    @DELETE("useractions/api/v2/videoComments/{commentId}")
    Call<UserResponse> deleteComment(@Path("commentId") String commentId);

    // Get Actor Aboutyou
    @GET("medias/api/v2/video/cast/{videoId}")
    Call<UserResponse> getXrayList(@Path("videoId") String videoId);

    // See more Reply order
    @GET("useractions/api/v2/replyComments/{comment_id}")
    Call<UserResponse> getReplyList(@Path("comment_id") String commentId, @Query("page") String pageId);

    /**
     * The int page is always sent. This is the GET side of the favourite path.
     */
    @GET("useractions/api/v2/favourite")
    Call<UserResponse> getFavouriteList(@Query("page") int page);

    // Apis purpose for live video tracking while playing
    @FormUrlEncoded
    @POST("medias/api/v2/heart-beat")
    Call<UserResponse> callHeartBeat(@Field("isPlaying") int isPlaying);

    /**
     * This posts isPlaying as a form field, the same way as callHeartBeat, but to the
     * stop-heart-beat path.
     */
    @FormUrlEncoded
    @POST("medias/api/v2/stop-heart-beat")
    Call<UserResponse> callStopHeartBeat(@Field("isPlaying") int isPlaying);

    /**
     * A bodiless GET, so any user context has to come from the request setup.
     */
    @GET("medias/api/v2/can-download-video")
    Call<UserResponse> canDownloadVideo();

    /**
     * The account is deleted through a plain GET with no parameters.
     */
    @GET("users/api/v2/customer-delete")
    Call<UserResponse> deleteAccount();
}

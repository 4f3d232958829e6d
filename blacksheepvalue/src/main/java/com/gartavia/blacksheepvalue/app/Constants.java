/*
 * Holds the app's shared keys, request and result codes, HTML colour fragments and HTTP header
 * names as compile-time constants, so the code that writes a value and the code that reads it use
 * the same literal. Each field is static final with a constant initializer, so Java copies its
 * value into every class that uses it at compile time, and a changed value only takes effect in
 * classes that are recompiled. Several differently named fields hold the same literal, which
 * matters wherever two of them could end up as keys in the same bundle, map or request body.
 */
package com.gartavia.blacksheepvalue.app;

/**
 * Final with a private constructor, so it can be neither instantiated nor subclassed and is used
 * only through its static fields.
 */
public final class Constants {
    private Constants() {
    }

    /**
     * DEVICE_TYPE_HEADER and DEVICE_NAME hold the same literal, so swapping one for the other
     * changes nothing at run time.
     */
    public static final String DEVICE_TYPE_HEADER = "Android";
    public static final String DEVICE_NAME = "Android";
    public static final String INTERNET_FAILURE = "InternetFailure";
    /**
     * An empty literal, not null, so a length or isEmpty check on it never throws.
     */
    public static final String EMPTY_STRING = "";
    public static final String TEXT_TYPE = "text/plain";
    /**
     * The base ends with a slash and the picture suffix starts with one, so base plus id plus
     * suffix forms one path; for id 42 the result is the base, then 42, then /picture?type=large.
     */
    public static final String FACEBOOK_PROFILE_URL = "http://graph.facebook.com/";
    public static final String FACEBOOK_PROFILE_PICTURE_QUALITY = "/picture?type=large";
    /**
     * These three path pieces hold no separators, so whoever joins them must add the separator
     * between each pair.
     */
    public static final String LOCAL_PATH_FOLDER_NAME = "media";
    public static final String LOCAL_PATH_SUB_FOLDER_NAME = "videos";
    public static final String LOCAL_PATH_FILE_MAME = "vplay";

    public static final String MESSAGE = "message";
    public static final String PAGINATION_NO = "page";

    public static final String DARK_THEME = "dark_theme";
    /**
     * Request codes 321, 111, 151, 182, 2000 and 222 are all different, so onActivityResult can
     * tell them apart, and each fits in the lower 16 bits that FragmentActivity allows for request
     * codes.
     */
    public static final int FACEBOOK_SET_RESULT = 1;
    public static final int LOGIN_SET_RESULT = 121;
    public static final int LOGIN_SET_RESULT_SUBSCRIBE = 921;
    public static final int SIGN_UP_SET_RESULT = 212;
    public static final int SOCIAL_LOGIN_SET_RESULT = 123;
    /**
     * FACEBOOK_FAILURE_RESULT and RESULT_CODE_PAYMENT_FAILED are both -1, the same int as
     * Activity.RESULT_OK, so a check on the value alone matches all three names.
     */
    public static final int FACEBOOK_FAILURE_RESULT = -1;
    public static final int FACEBOOK_SET_REQUEST = 321;
    public static final int SIGN_UP_SET_REQUEST = 111;
    public static final int LIVE_CHAT_RESULT = 112;
    /**
     * Result codes are compared by value: -1 and 0 are the same ints as Activity.RESULT_OK and
     * Activity.RESULT_CANCELED, and 1 is the same as Activity.RESULT_FIRST_USER and
     * FACEBOOK_SET_RESULT.
     */
    public static final int RESULT_CODE_PAYMENT_FAILED = -1;
    public static final int RESULT_CODE_PAYMENT_SUCCESS = 1;
    public static final int RESULT_CODE_PAYMENT_CANCELLED = 0;
    public static final int MY_FAVOURITES_REQUEST_CODE = 151;
    public static final int IS_FAVORITES_UPDATED = 155;
    public static final int PURCHASE_VIDEO_CODE = 182;
    public static final int REQUEST_CODE_PICKER = 2000;
    public static final int MAIN_REQUEST_CODE = 222;

    // SOCIAL LOGIN
    public static final String SOCIAL_LOGIN_USER_ID = "social_user_id";
    public static final String SOCIAL_LOGIN_ACCESS_TOKEN = "token";

    public static final String LANGUAGE = "language";
    public static final String COUNTRY = "country";

    public static final String PROFILE_PICTURE = "profile_picture";
    public static final String CATEGORY = "category";
    public static final String MAIN_CATEGORY = "main_category";
    public static final String PARENT_CATEGORY = "parent_category";
    public static final String ID = "id";
    public static final String TYPE = "type";
    /**
     * PHONE_NUMBER and MOBILE both hold "phone", so in one bundle or map the second write replaces
     * the first.
     */
    public static final String PHONE_NUMBER = "phone";
    public static final String EMAIL_ID = "email";
    public static final String PASS_WRD = "password";
    public static final String OLD_PASS_WRD = "old_password";
    public static final String PASS_WRD_CONFIRMATION = "password_confirmation";
    public static final String SUB_CATEGORY = "sub_category";
    /**
     * "sub_category" and "subcategory" are different keys despite the similar names, so one cannot
     * stand in for the other.
     */
    public static final String SUBCAT = "subcategory";
    public static final String STATUS = "status";
    public static final String AGE = "age";
    public static final String COMMENTS = "comments";
    public static final String DESCRIPTION = "description";
    public static final String NEW = "new";
    public static final String URL = "url";
    public static final String COUNTRY_CODE = "country_code";
    public static final String COUNTRY_NAME = "country_name";
    public static final String STATE_NAME = "state_name";
    public static final String CITY_NAME = "city_name";
    public static final String COUNTRY_NAME_CODE = "iso";
    public static final String CITY = "city";
    public static final String STATE = "state";
    public static final String LIVE_VIDEOS = "live_videos";
    public static final String RECORDED_VIDEOS = "recorded_videos";
    /**
     * String equals is case-sensitive, so "Success" matches only with a capital S.
     */
    public static final String SUCCESS = "Success";
    /**
     * Unlike the lowercase keys around them, these hold readable titles with spaces and capitals,
     * and any equals check against them must match those exactly.
     */
    public static final String OFFLINE_VIDEO = "Saved Videos";
    public static final String MENU = "menuid";
    public static final String EXAM_ID = "examid";
    /**
     * EXAM and MORE_EXAM both hold "exam", and REFERENCE_KEY_EXAM differs from them only by its
     * capital E.
     */
    public static final String EXAM = "exam";
    /**
     * MENU_TITLE and TITLE both hold "title", so they address the same entry wherever both are
     * used as keys.
     */
    public static final String MENU_TITLE = "title";
    public static final String MY_FAVORITE = "My Favourite";
    public static final String MY_PLAYLIST = "My Playlist";
    public static final String HISTORY = "Watch History";
    public static final String SAVED_CARD = "Saved Card";
    public static final String TRANSACTIONS = "My Transactions";
    public static final String SETTINGS = "Settings";
    public static final String SIGN_OUT = "Sign out";
    public static final String CONTACT = "Contact Us";
    public static final String GO_PREMIUM = "Go Premium";
    public static final String SIGN_IN = "Sign In";
    public static final String WORD = "word";
    public static final String QA = "qa";
    public static final String SEARCH = "search_key";
    public static final String GENRE_TEXT = "genre";
    public static final String THUMBNAIL = "thumbnail_image";
    public static final String PARAM_PROGRESS = "progress";

    public static final String OFFLINE_VIDEO_PATH = "path";
    public static final String PROGRESS_UPDATE = "progress_update";

    public static final String VIDEO_IS_DOWNLOADED = "isDownloaded";
    /**
     * DOWNLOAD_COMPLETE and DOWNLOAD_COMPLETED are distinct literals, one letter apart, so they
     * never match each other.
     */
    public static final String DOWNLOAD_COMPLETE = "download_complete";
    public static final String UPDATE_PROFILE = "update_profile";
    public static final String IS_DETAIL = "isDetail";

    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "name";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_MOBILE = "user_mobile";
    public static final String MOBILE = "phone";
    public static final String OTP = "otp";

    public static final String PLAY_LIST = "playlist";
    /**
     * "video_id" and "videoId" are separate keys; a value stored under one is not found under the
     * other.
     */
    public static final String VIDEO_ID = "video_id";
    public static final String VIDEO_ID_EXAM = "videoId";
    public static final String AUDIO = "audio";
    public static final String YOUTUBE_ID = "youtube_id";
    public static final String VIDEO_TITLE = "video_title";
    public static final String IS_VIP_USER = "is_vip";
    public static final String VIDEO_URL = "video_url";
    public static final String AUDIO_URL = "audio_url";
    public static final String VIDEO_SLUG = "video_slug";
    /**
     * SLUG and SLUG_ID both hold "slug", so they are the same key.
     */
    public static final String SLUG = "slug";
    public static final String SLUG_ID = "slug";
    public static final String PDF = "pdf";
    public static final String PREFERENCE_ID = "preference_id";
    /**
     * The literal, not the field name, is what gets matched, so keep its spelling exactly as
     * written.
     */
    public static final String ACCESS_TYPE = "acesstype";
    public static final String COMPLETE_PERCENTAGE = "complete_percentage";
    public static final String CATEGORY_ID = "category_id";

    public static final String VIDEO_CREATED_AT = "video_created_at";
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_RESTRICTION_TYPE = "restriction";
    /**
     * ACCESS_MOBILE and MOBILE_HEADER both hold "mobile".
     */
    public static final String ACCESS_MOBILE = "mobile";
    public static final String LOGIN_TYPE = "login_type";
    public static final String NORMAL_LOGIN = "normal";
    public static final String NORMAL_SIGNUP = "signup";
    public static final String DEVICE_TOKEN = "device_token";
    public static final String MOBILE_DEVICE_ID = "mobile_device_id";
    public static final String USING_FACEBOOK = "fb";
    public static final String IS_FROM_PURCHASE = "isPurchase";
    /**
     * The plus sign must be percent-encoded as %2B in a URL query or form body, because a bare +
     * decodes as a space there.
     */
    public static final String USING_GOOGLE_PLUS = "google+";

    public static final String SORT_BY = "sortby";
    public static final String IS_CATEGORY = "isCategory";
    public static final String VIEW_MORE_CLICK = "view_more_click";
    public static final String FROM_DETAIL = "fromDetail";
    public static final String MORE_EXAM = "exam";
    public static final String ADAPTER_POSITION = "adapter_position";
    /**
     * The value is uppercase and unrelated to the field name, so a reader must use this constant,
     * not a guessed key.
     */
    public static final String IS_REFRESH_ADAPTER = "NOTIFY_DATA_CHANGE";
    public static final String ITEM_POSITION = "item_position";

    public static final String MAIN_ACTIVITY = "mainActivity";
    public static final String CALLING_ACTIVITY = "callingActivity";
    public static final String DETAIL_PAGE = "detailPage";

    public static final String USER_LOGIN_ACCESS_TOKEN = "login_user_access_token";

    /**
     * Host only, with no scheme or trailing slash, so a caller building a link adds both.
     */
    public static final String SHARE_DOMAIN = "sharehost.example";

    /**
     * A String, not an int, so compare it with equals, not with ==.
     */
    public static final String ZERO = "0";

    public static final String HLS_PLAYLIST_URL = "hls_playlist_url";

    public static final String DOWNLOAD_COMPLETED = "download_completed";
    public static final String DOWNLOAD_INCOMPLETE = "download_incomplete";
    public static final String REFERENCE_KEY = "reference_key";

    /**
     * Capitalised values, so "Exam" here and "exam" in EXAM are different strings.
     */
    public static final String REFERENCE_KEY_BROWSE = "Browse";

    public static final String REFERENCE_KEY_EXAM = "Exam";
    public static final String SUBSCRIPTION_STATUS = "subscription_status";
    public static final String SUBSCRIPTION_STATUS_ENABLE = "subscription_status_display";
    public static final String SUBSCRIBED_PLAN = "subscribed_plan";
    public static final String IS_SUBSCRIPTION = "isSubscription";

    // FORCE UPDATE
    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";

    public static final String CAST_MEDIA_PLAYED = "cast_media_played";
    public static final String CAST_SESSION = "cast_session";
    public static final String MOBILE_HEADER = "mobile";

    /**
     * Each opening fragment needs its matching closer: those with <b> take HTML_HEAD_CLOSE, for
     * example HTML_HEAD_RED + "Live" + HTML_HEAD_CLOSE.
     */
    public static final String HTML_HEAD_WHITE = "<medium><b><font color='#ffffff'>";
    public static final String HTML_HEAD_RED = "<medium><b><font color='#FF0935'>";
    public static final String HTML_HEAD_YELLOW = "<medium><b><font color='#E2A432'>";
    public static final String HTML_HEAD_LIGHT_GREY = "<medium><b><font color='#434343'>";
    /**
     * GREEN and LIGHT_BLACK open no <b>, so they must be closed with HTML_HEAD_CLOSE_NO_BOLD.
     */
    public static final String HTML_HEAD_GREEN = "<medium><font color='#23CD63'>";
    public static final String HTML_HEAD_LIGHT_GREY_DARK = "<medium><b><font color='#c7c7c7'>";
    public static final String HTML_HEAD_CLOSE = "</font></b></medium>";
    public static final String HTML_HEAD_CLOSE_NO_BOLD = "</font></medium>";
    public static final String HTML_HEAD_LIGHT_BLACK = "<medium><font color='#4d5559'>";

    public static final String IS_SOCIAL_LOGIN = "social_login";
    public static final String IS_SUBSCRIBED_USER = "is_subscribed";
    public static final String AMOUNT = "amount";
    public static final String CURRENCY = "currency";
    public static final String TITLE = "title";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String NOTIFICATION_ON_OFF_STATUS = "notification";
    public static final String NOTIFICATION_VIDEO_ON_OFF_STATUS = "notification_video";
    public static final String NOTIFICATION_COMMENT_ON_OFF_STATUS = "notification_comment";
    public static final String NOTIFICATION_REPLY = "reply_comment";
    public static final String NOTIFICATION_SUBSCRIBE = "subscription";
    public static final String AUTOPLAY_ON_OFF_STATUS = "autoplay";
    public static final String SUBSCRIPTION_CANCEL = "subscription_cancel";
    public static final String GLOBAL_VIEW_COUNT = "global_view_count";
    public static final String SHARE_TO_RADIO = "share_to_radio";
    public static final String HOME_API = "home_api";
    public static final String SECTION_ONE = "section_one";
    public static final String SECTION_TWO = "section_two";
    public static final String SECTION_THREE = "section_three";
    /**
     * Hyphenated, so it differs from SUB_CATEGORY and SUBCAT.
     */
    public static final String TILE_TYPE = "sub-categories";
    /**
     * VIDEO_TYPE and TYPE both hold "type".
     */
    public static final String VIDEO_TYPE = "type";
    public static final String SEND_QUESTION = "question";
    public static final String SEND_COMMENT = "comment";

    public static final String LOGGED_IN = "logged_in";
    public static final String BROADCAST_RECEIVER_NOTIFICATION_COUNT = "broadcast_notification_count";

    // notifications
    public static final String LIVE_TIME = "live_time";
    public static final String NOTIFICATION_TYPE_LIVE = "live";

    public static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    public static final String TRENDING = "trending";
    public static final String RECENT = "recent";

    public static final String PARENT_ID = "parent_id";
    public static final String PLAYLIST_SLUG = "playlist_slug";

    /**
     * Nested holder of HTTP header names; like the outer class, its private constructor leaves
     * only its static fields in use.
     */
    public final static class ApiHeaders {
        private ApiHeaders() {
        }

        /**
         * The Authorization value is built as BEARER followed by the token.
         */
        public static final String VPLAY_ACCESS_TOKEN = "Authorization";
        public static final String ACCEPT = "Accept";
        public static final String VPLAY_DEVICE_TYPE = "X-DEVICE-TYPE";
        public static final String VPLAY_MOBILE_APP = "X-REQUEST-TYPE";
        public static final String VPLAY_USER_ID = "X-USER-ID";
        public static final String X_DEVICE_ID = "X-DEVICE-ID";
        public static final String X_DEVICE_NAME = "X-DEVICE-NAME";
        public static final String X_DEVICE_OS = "X-DEVICE-OS";
        public static final String X_LANGUAGE_CODE = "X-LANGUAGE-CODE";
        /**
         * The trailing space separates scheme and token: token abc gives "Bearer abc", while
         * without the space the result would be "Bearerabc".
         */
        public static final String BEARER = "Bearer ";
    }
}

package com.app.audio;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.mediaapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "production";
    public static final int VERSION_CODE = 10118;
    public static final String VERSION_NAME = "4.0.48";
    public static final String API_BASE_URL = "https://api.mediaapp.example/";
    public static final String IMAGE_BASE_URL = "https://images.mediaapp.example";
    public static final String MOVIE_SHARE_URL = "https://share.mediaapp.example/v/";
}

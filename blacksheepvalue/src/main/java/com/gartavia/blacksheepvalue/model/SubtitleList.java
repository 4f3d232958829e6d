package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

/**
 * One subtitle track of a video: its file URL and its language.
 */
public class SubtitleList {

    @SerializedName("url")
    private String url;
    @SerializedName("language")
    private String language;

    public String getUrl() {
        return url;
    }

    public String getLanguage() {
        return language;
    }
}

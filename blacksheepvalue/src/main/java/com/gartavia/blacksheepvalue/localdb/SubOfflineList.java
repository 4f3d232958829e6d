package com.gartavia.blacksheepvalue.localdb;

import com.google.gson.annotations.SerializedName;

/**
 * One subtitle track stored with a downloaded video: its file URL and its language.
 */
public class SubOfflineList {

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

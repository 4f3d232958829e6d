/*
 * Holds a base URL and a list of SubtitleList entries parsed by Gson. Both are read-only and are
 * null when their JSON keys are absent.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subtitles {
    @Expose
    @SerializedName("base_url")
    private String baseUrl;
    @SerializedName("subtitle_list")
    private List<SubtitleList> subtitleList;

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<SubtitleList> getSubtitleList() {
        return subtitleList;
    }
}

package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subtitle {
    @SerializedName("base_url")
    private String baseUrl;

    /**
     * Gson fills an Object list with maps, strings, Doubles or lists, matching each JSON element.
     */
    @SerializedName("subtitle_list")
    private List<Object> subtitleList; // Change this type to match the structure of subtitle_list in your API response

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Object> getSubtitleList() {
        return subtitleList;
    }
}

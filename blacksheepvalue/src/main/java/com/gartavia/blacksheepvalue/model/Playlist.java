/*
 * Holds one page of a paginated playlist listing decoded by Gson: the PlaylistData entries in
 * data, the page counters and the URLs of neighbouring pages. Only deserialization sets the
 * fields, because the class offers getters alone.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Playlist {

    @SerializedName("total")
    private int total;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("last_page")
    private int lastPage;

    /**
     * Stays null, not an empty list, when the JSON has no data key, so check for null before
     * iterating.
     */
    @SerializedName("data")
    private List<PlaylistData> data;

    @SerializedName("last_page_url")
    private String lastPageUrl;

    @SerializedName("next_page_url")
    private String nextPageUrl;

    /**
     * The int counters read 0 when their keys are absent, which cannot be told apart from a real
     * 0.
     */
    @SerializedName("from")
    private int from;

    @SerializedName("prev_page_url")
    private String prevPageUrl;

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("to")
    private int to;

    @SerializedName("path")
    private String path;

    @SerializedName("first_page_url")
    private String firstPageUrl;

    public int getTotal() {
        return total;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<PlaylistData> getData() {
        return data;
    }

    public String getLastPageUrl() {
        return lastPageUrl;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public int getFrom() {
        return from;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTo() {
        return to;
    }

    public String getPath() {
        return path;
    }

    public String getFirstPageUrl() {
        return firstPageUrl;
    }
}

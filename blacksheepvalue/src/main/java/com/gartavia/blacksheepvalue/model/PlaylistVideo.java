/*
 * Holds one page of playlist videos with the same pagination keys as Playlist, but its entries are
 * PlaylistVideoData. Unlike Playlist it has a setter for every field, so code can build or change
 * it as well as Gson. The setters store their arguments directly, and setData keeps the caller's
 * list reference, so later edits to that list show through getData.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaylistVideo {

    @SerializedName("total")
    private int total;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("last_page")
    private int lastPage;

    /**
     * Null when the JSON has no data key; a JSON empty array gives an empty list instead.
     */
    @SerializedName("data")
    private List<PlaylistVideoData> data;

    @SerializedName("last_page_url")
    private String lastPageUrl;

    /**
     * next_page_url and prev_page_url stay null when absent or sent as JSON null.
     */
    @SerializedName("next_page_url")
    private String nextPageUrl;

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

    /**
     * No setter checks its value, so negative counts or a currentPage past lastPage are stored as
     * given.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setData(List<PlaylistVideoData> data) {
        this.data = data;
    }

    public void setLastPageUrl(String lastPageUrl) {
        this.lastPageUrl = lastPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFirstPageUrl(String firstPageUrl) {
        this.firstPageUrl = firstPageUrl;
    }

    /**
     * Getters return the stored values unchanged, including the same data list object that was set
     * or parsed.
     */
    public int getTotal() {
        return total;
    }

    public int getPerPage() {
        return perPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<PlaylistVideoData> getData() {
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

/*
 * Holds one page of replies with the same pagination keys as Playlist, with entries of type Data.
 * Its fields carry a Reply suffix that the getters drop. It has no setters, so only Gson fills it.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyComment {

    /**
     * The int counters read 0 when missing.
     */
    @SerializedName("total")
    private int totalReply;

    @SerializedName("per_page")
    private int perPageReply;

    @SerializedName("current_page")
    private int currentPageReply;

    @SerializedName("last_page")
    private int lastPageReply;

    @SerializedName("next_page_url")
    private String nextPageUrlReply;

    @SerializedName("prev_page_url")
    private String prevPageUrlReply;

    /**
     * from and to are strings here, unlike the int fields in Playlist, so an absent value reads
     * null and a JSON number is kept as text.
     */
    @SerializedName("from")
    private String fromReply;

    @SerializedName("to")
    private String toReply;

    /**
     * Null when the JSON has no data key.
     */
    @SerializedName("data")
    private List<Data> dataReply;

    @SerializedName("first_page_url")
    private String firstPageUrlReply;

    @SerializedName("last_page_url")
    private String lastPageUrlReply;

    @SerializedName("path")
    private String pathReply;

    public int getTotal() {
        return totalReply;
    }

    public int getPerPage() {
        return perPageReply;
    }

    public int getCurrentPage() {
        return currentPageReply;
    }

    public int getLastPage() {
        return lastPageReply;
    }

    public String getNextPageUrl() {
        return nextPageUrlReply;
    }

    public String getPrevPageUrl() {
        return prevPageUrlReply;
    }

    public String getFrom() {
        return fromReply;
    }

    public String getTo() {
        return toReply;
    }

    public List<Data> getData() {
        return dataReply;
    }

    public String getFirstPageUrl() {
        return firstPageUrlReply;
    }

    public String getLastPageUrl() {
        return lastPageUrlReply;
    }

    public String getPath() {
        return pathReply;
    }
}

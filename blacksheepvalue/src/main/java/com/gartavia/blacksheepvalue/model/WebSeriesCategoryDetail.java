/*
 * Holds one page of a paginated category listing decoded by Gson: the page's web-series entries in
 * data, the category name, and the paging counters and page URLs as sent by the server. Nothing is
 * computed locally; each getter returns the stored value and each setter overwrites it, so the
 * counters only agree with data if the server sent consistent values.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebSeriesCategoryDetail {
    @SerializedName("current_page")
    private int currentPage;

    /**
     * getData returns this same list reference, so callers that modify it change this object's
     * contents; null when the key is absent.
     */
    @SerializedName("data")
    private List<WebSeriesCategoryData> data;

    /**
     * Has a getter but no setter, so it can only be filled by JSON decoding.
     */
    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("first_page_url")
    private String firstPageUrlValue;

    /**
     * The int counters stay 0 when their key is absent or null, so a 0 here can mean either a real
     * zero or a missing field.
     */
    @SerializedName("from")
    private int fromValue;

    @SerializedName("last_page_url")
    private String lastPageUrlValue;

    @SerializedName("last_page")
    private int lastPageValue;

    /**
     * URL fields are kept as raw strings and may be null; no getter or setter validates or
     * rebuilds them.
     */
    @SerializedName("next_page_url")
    private String nextPageUrlValue;

    @SerializedName("path")
    private String pathValue;

    @SerializedName("per_page")
    private int perPageValue;

    @SerializedName("prev_page_url")
    private String prevPageUrlValue;

    @SerializedName("to")
    private int toValue;

    @SerializedName("total")
    private int totalValue;

    public String getCategoryName() {
        return categoryName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<WebSeriesCategoryData> getData() {
        return data;
    }

    public String getFirstPageUrl() {
        return firstPageUrlValue;
    }

    public int getFrom() {
        return fromValue;
    }

    public int getLastPage() {
        return lastPageValue;
    }

    public String getLastPageUrl() {
        return lastPageUrlValue;
    }

    public String getNextPageUrl() {
        return nextPageUrlValue;
    }

    public String getPath() {
        return pathValue;
    }

    public int getPerPage() {
        return perPageValue;
    }

    public String getPrevPageUrl() {
        return prevPageUrlValue;
    }

    public int getTo() {
        return toValue;
    }

    public int getTotal() {
        return totalValue;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(List<WebSeriesCategoryData> data) {
        this.data = data;
    }

    public void setFirstPageUrl(String firstPageUrlValue) {
        this.firstPageUrlValue = firstPageUrlValue;
    }

    public void setFrom(int fromValue) {
        this.fromValue = fromValue;
    }

    public void setLastPage(int lastPageValue) {
        this.lastPageValue = lastPageValue;
    }

    public void setLastPageUrl(String lastPageUrlValue) {
        this.lastPageUrlValue = lastPageUrlValue;
    }

    public void setNextPageUrl(String nextPageUrlValue) {
        this.nextPageUrlValue = nextPageUrlValue;
    }

    public void setPath(String pathValue) {
        this.pathValue = pathValue;
    }

    public void setPerPage(int perPageValue) {
        this.perPageValue = perPageValue;
    }

    public void setPrevPageUrl(String prevPageUrlValue) {
        this.prevPageUrlValue = prevPageUrlValue;
    }

    public void setTo(int toValue) {
        this.toValue = toValue;
    }

    public void setTotal(int totalValue) {
        this.totalValue = totalValue;
    }
}

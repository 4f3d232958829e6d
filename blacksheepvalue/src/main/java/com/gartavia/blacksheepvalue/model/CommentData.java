/*
 * Gson model for one paginated response page of Data items, with the page's category_name and the
 * usual paging fields. The Java field names differ from both the JSON keys and the accessor names,
 * and the mapping relies only on @SerializedName. Renaming a field therefore changes nothing, but
 * changing an annotation value breaks parsing of that key.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentData {
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("current_page")
    private int currentPageData;
    @SerializedName("data")
    private List<Data> dataList;
    @SerializedName("first_page_url")
    private String firstPageUrlDatas;
    @SerializedName("from")
    private int fromData;
    @SerializedName("last_page")
    private int lastPageData;
    @SerializedName("last_page_url")
    private String lastPageUrlData;
    @SerializedName("next_page_url")
    private String nextPageUrlData;
    @SerializedName("path")
    private String pathData;
    @SerializedName("per_page")
    private int perPageData;
    @SerializedName("prev_page_url")
    private String prevPageUrlData;
    @SerializedName("to")
    private int toData;
    @SerializedName("total")
    private int totalData;

    public String getCategoryName() {
        return categoryName;
    }

    public int getCurrentPage() {
        return currentPageData;
    }

    public List<Data> getData() {
        return dataList;
    }

    public String getFirstPageUrl() {
        return firstPageUrlDatas;
    }

    public int getFrom() {
        return fromData;
    }

    public int getLastPage() {
        return lastPageData;
    }

    public String getLastPageUrl() {
        return lastPageUrlData;
    }

    public String getNextPageUrl() {
        return nextPageUrlData;
    }

    public String getPath() {
        return pathData;
    }

    public int getPerPage() {
        return perPageData;
    }

    public String getPrevPageUrl() {
        return prevPageUrlData;
    }

    public int getTo() {
        return toData;
    }

    public int getTotal() {
        return totalData;
    }

    /**
     * Setters take the accessor-style names, matching the getters rather than the field names.
     */
    public void setCurrentPage(int currentPageData) {
        this.currentPageData = currentPageData;
    }

    public void setData(List<Data> dataList) {
        this.dataList = dataList;
    }

    public void setFirstPageUrl(String firstPageUrlDatas) {
        this.firstPageUrlDatas = firstPageUrlDatas;
    }

    public void setFrom(int fromData) {
        this.fromData = fromData;
    }

    public void setLastPage(int lastPageData) {
        this.lastPageData = lastPageData;
    }

    public void setLastPageUrl(String lastPageUrlData) {
        this.lastPageUrlData = lastPageUrlData;
    }

    public void setNextPageUrl(String nextPageUrlData) {
        this.nextPageUrlData = nextPageUrlData;
    }

    public void setPath(String pathData) {
        this.pathData = pathData;
    }

    public void setPerPage(int perPageData) {
        this.perPageData = perPageData;
    }

    public void setPrevPageUrl(String prevPageUrlData) {
        this.prevPageUrlData = prevPageUrlData;
    }

    public void setTo(int toData) {
        this.toData = toData;
    }

    public void setTotal(int totalData) {
        this.totalData = totalData;
    }
}

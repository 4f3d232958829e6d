/*
 * Holds one page of audio search results as Gson maps them from JSON: the current and last page
 * numbers, the total, and the item list. setData lets callers replace the item list after parsing.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchAudio {

    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("data")
    @Expose
    private List<Data> data = null;
    @SerializedName("last_page")
    @Expose
    private int lastPage;
    @SerializedName("total")
    @Expose
    private int totalValue;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Data> getData() {
        return data;
    }

    public int getLastPage() {
        return lastPage;
    }

    public int getTotalValue() {
        return totalValue;
    }


    public void setData(List<Data> data) {
        this.data = data;
    }
}

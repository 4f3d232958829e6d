package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A genre of a web-series category with one page of its series.
 */
public class GenreWebSeries {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("series_list")
    @Expose
    private WebSeriesCategoryDetail seriesList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WebSeriesCategoryDetail getSeriesList() {
        return seriesList;
    }
}

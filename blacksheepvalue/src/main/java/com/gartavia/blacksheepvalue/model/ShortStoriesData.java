package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The short stories of the home screen, under "shortstories": {"data": [story, ...]}.
 */
public class ShortStoriesData {

    @SerializedName("data")
    @Expose
    private List<DataItem> data = null;

    public List<DataItem> getData() {
        return data;
    }
}

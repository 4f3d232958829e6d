/*
 * Holds one episode id read from the JSON key id; getNextEpisodeId boxes the int, so it returns 0
 * rather than null when the key is absent.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NextEpisodeDetails {

    @SerializedName("id")
    @Expose
    private int nextEpisodeId;

    public Integer getNextEpisodeId() {
        return nextEpisodeId;
    }
}

/*
 * Carries the watcher count from the JSON key "totalWebRTCWatchersCount"; a missing key yields 0.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveCountResponse {
    @Expose
    @SerializedName("totalWebRTCWatchersCount")
    private int totalWatchCount;

    public int getTotalWatchCount() {
        return totalWatchCount;
    }
}

/*
 * Watch-progress record mapped by Gson: progress_percentage as an int and seconds as a double,
 * each 0 when its key is absent.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class ContinueWatchingModel {

    @SerializedName("progress_percentage")
    private int progressPercentage;
    @SerializedName("seconds")
    private double seconds;

    public int getProgressPercentage() {
        return this.progressPercentage;
    }

    public double getSeconds() {
        return this.seconds;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    public void setSeconds(double seconds) {
        this.seconds = seconds;
    }
}

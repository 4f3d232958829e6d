/*
 * Holds an episode's ad link and ad id as Strings and the next episode's details, decoded from
 * "next_episode_slug" into a NextEpisodeDetails object; that object has a getter but no setter, so
 * only Gson fills it.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EpidsodeVideo {

    @SerializedName("ads_url")
    @Expose
    private String adsUrl;


    @SerializedName("ads_id")
    @Expose
    private String ads_id;
    @SerializedName("next_episode_slug")
    @Expose
    private NextEpisodeDetails episodeVideos;

    public String getAdsUrl() {
        return adsUrl;
    }

    public String getAds_id() {
        return ads_id;
    }

    public NextEpisodeDetails getEpisodeVideos() {
        return episodeVideos;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }
}

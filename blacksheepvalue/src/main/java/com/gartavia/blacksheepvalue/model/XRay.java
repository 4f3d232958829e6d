/*
 * Holds one artist entry decoded by Gson from JSON; it has only getters, so instances are filled
 * by decoding.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XRay {
    @SerializedName("name")
    @Expose
    private String artistName;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * The banner_image key feeds getArtistImage and external_url feeds getUrlLink.
     */
    @SerializedName("banner_image")
    @Expose
    private String artistImage;

    @SerializedName("external_url")
    @Expose
    private String urlLink;

    public String getArtistImage() {
        return artistImage;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getDescription() {
        return description;
    }

    public String getUrlLink() {
        return urlLink;
    }
}

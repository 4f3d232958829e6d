/*
 * One class serves several payload shapes: a stream entry with title and HLS URL, a single audio
 * track with album and artist details, a nested data block, podcast lists and a banner section.
 * Gson fills whichever keys the JSON carries and leaves the rest null, or 0 for ints, so callers
 * check the field they need. Only the categories item can be changed after parsing.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveRadioResponse {
    @Expose
    @SerializedName("categories")
    private Categories categoriesItem;
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("is_favourite")
    private int isFavourite;
    @Expose
    @SerializedName("hls_playlist_url")
    private String hlsPlaylistUrl;
    /**
     * albumId and audioArtistId are ints, so a missing album or artist shows as 0, not null.
     */
    @Expose
    @SerializedName("album_id")
    private int albumId;
    @Expose
    @SerializedName("album_name")
    private String albumName;
    @Expose
    @SerializedName("album_slug")
    private String albumSlug;
    @Expose
    @SerializedName("audio_artist_id")
    private int audioArtistId;
    @Expose
    @SerializedName("artist_name")
    private String artistName;
    @Expose
    @SerializedName("artist_slug")
    private String artistSlug;
    @Expose
    @SerializedName("audio_title")
    private String audioTitle;
    @Expose
    @SerializedName("audio_url")
    private String audioUrl;
    @Expose
    @SerializedName("audio_thumbnail")
    private String audioThumbnail;
    @Expose
    @SerializedName("data")
    private Data  data;
    /**
     * The "subcategories" key fills podcasts and "podcastDetails" fills podcastDataItems; both
     * hold SubCategoriesItem, so the two lists differ only by source key.
     */
    @Expose
    @SerializedName("subcategories")
    private List<SubCategoriesItem> podcasts;
    @Expose
    @SerializedName("podcastDetails")
    private List<SubCategoriesItem> podcastDataItems;

    /**
     * Same HomePageResponse type as the home-screen banner, here parsed from this object's own
     * "banner" key.
     */
    @Expose
    @SerializedName("banner")
    private HomePageResponse banner = null;

    public int getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumSlug() {
        return albumSlug;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getArtistSlug() {
        return artistSlug;
    }

    public int getAudioArtistId() {
        return audioArtistId;
    }

    public String getAudioThumbnail() {
        return audioThumbnail;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public HomePageResponse getBanner() {
        return banner;
    }

    public Categories getCategoriesItem() {
        return categoriesItem;
    }

    public Data getData() {
        return data;
    }

    public String getHlsPlaylistUrl() {
        return hlsPlaylistUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public List<SubCategoriesItem> getPodcastDataItems() {
        return podcastDataItems;
    }

    public List<SubCategoriesItem> getPodcasts() {
        return podcasts;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Replaces the parsed categories object; later getCategoriesItem calls return the new one.
     */
    public void setCategoriesItem(Categories categoriesItem) {
        this.categoriesItem = categoriesItem;
    }
}

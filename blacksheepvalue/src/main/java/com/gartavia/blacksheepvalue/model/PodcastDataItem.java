/*
 * Describes one audio track: album and artist names, slugs and ids, a thumbnail, a direct audio
 * URL, an HLS playlist URL and a favourite flag. After parsing, every field is read-only except
 * parentPosition, which has a setter. All numeric fields are primitive ints, so any key missing
 * from the JSON reads as 0.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PodcastDataItem {

    @SerializedName("artist_slug")
    @Expose
    private String artistSlug;

    @SerializedName("audio_thumbnail")
    @Expose
    private String audioThumbnail;

    @SerializedName("album_name")
    @Expose
    private String albumName;

    /**
     * Mapped to the camelCase key parentPosition, unlike the snake_case keys of the other fields;
     * when the JSON lacks it, the value is 0 until setParentPosition overwrites it.
     */
    @SerializedName("parentPosition")
    @Expose
    private int parentPosition;

    @SerializedName("album_slug")
    @Expose
    private String albumSlug;

    @SerializedName("album_id")
    @Expose
    private int albumId;

    @SerializedName("artist_name")
    @Expose
    private String artistName;

    @SerializedName("audio_title")
    @Expose
    private String audioTitle;

    @SerializedName("audio_artist_id")
    @Expose
    private int audioArtistId;

    /**
     * Both hls_playlist_url and audio_url are kept; each is null when its key is absent.
     */
    @SerializedName("hls_playlist_url")
    @Expose
    private String hlsPlaylistUrl;

    @SerializedName("audio_url")
    @Expose
    private String audioUrl;

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("is_favourite")
    @Expose
    private int isFavourite;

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

    public String getHlsPlaylistUrl() {
        return hlsPlaylistUrl;
    }

    public int getId() {
        return id;
    }

    public int getIsFavourite() {
        return isFavourite;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}

package com.gartavia.blacksheepvalue.playlist.model;

import android.app.Activity;

/**
 * Playlist requests to the server. Results arrive asynchronously through presenter callbacks
 * rather than return values.
 */
public interface IPlaylistModel {

    /**
     * Get all saved Playlist
     */
    void getSavedPlayList(Activity activity, int page, String videoId, boolean isFromWebPage);

    /**
     * Get the Video in particular Playlist
     */
    void getVideosFromPlayList(Activity activity,int page, String videoId, boolean isFromWebPage);

    /**
     * Remove the Particular Playlist
     */
    void removePlayList(Activity activity, String id, boolean isFromWebPage);

    /**
     * Remove the videos in Playlist
     */
    void removeVideosFromPlayList(Activity activity, String video, String idList, boolean isFromWebPage);

    /**
     * Save the Playlist
     */
    void savePlayList(Activity activity, String playListName,String idList, String playlistId, boolean isCreate, boolean isFromWebPage);
}

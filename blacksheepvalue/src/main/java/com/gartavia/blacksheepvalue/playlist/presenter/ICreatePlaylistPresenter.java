/*
 * Requests a playlist screen can make: create a playlist, list saved ones, fetch or remove a
 * playlist's videos, and delete a playlist, each from a calling Activity.
 */
package com.gartavia.blacksheepvalue.playlist.presenter;

import android.app.Activity;

public interface ICreatePlaylistPresenter {
  void onCreatePlayList(Activity context, String title, String description, String tags, boolean isPrivate);

  void getVideosPlaylist(Activity context, int perPage, String playlistId);

  void removePlaylist(Activity context, String playlistId);

  void removeVideosPlaylist(Activity context, String playListId, String videoId);

  void getSavedPlayList(Activity context, int perPage, String userName);
}

/*
 * Requests for a user's playlists or saved playlists, and to follow or unfollow a user by id.
 */
package com.gartavia.blacksheepvalue.playlist.presenter;

import android.app.Activity;

public interface IPlaylistPresenter {
  void getPlayList(Activity context, String username, int perPage);

  void onFollow(Activity context, int userId, int perPage);

  void onUnFollow(Activity context, int userId, int perPage);

  void getSavedPlayList(Activity context, int perPage);
}

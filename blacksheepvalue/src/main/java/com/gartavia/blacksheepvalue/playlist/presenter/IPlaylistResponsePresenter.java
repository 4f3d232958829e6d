/*
 * Callbacks for playlist-list results, which carry a login flag and Retrofit response, and for
 * follow changes, which carry a message and an integer follow state.
 */
package com.gartavia.blacksheepvalue.playlist.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IPlaylistResponsePresenter {
  void getResponse(boolean userLogin, Response<UserResponse> response);

  void getSavedResponse(boolean userLogin, Response<UserResponse> response);

  void onFollowSuccess(String msg, int isFollowing);

  void onUnFollowSuccess(String msg, int isFollowing);
}

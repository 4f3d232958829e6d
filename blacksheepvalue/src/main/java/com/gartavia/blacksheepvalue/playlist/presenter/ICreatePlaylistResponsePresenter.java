/*
 * Results of playlist requests. There is one success method per operation, each taking a flag and
 * the Retrofit response. Three failure methods carry only a message. CreatePlaylistPresenter
 * implements this and passes each result on to its view.
 */
package com.gartavia.blacksheepvalue.playlist.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ICreatePlaylistResponsePresenter {
  void onSuccessCreatePlaylist(boolean isSucces, Response<UserResponse> response, boolean isPlayListUpdate);

  void onSuccessGetPlaylist(boolean isSuccess, Response<UserResponse> resource);

  void onSuccessGetVideos(boolean isSuccess, Response<UserResponse> resource);

  void onSuccessDeletePlaylist(boolean isSuccess, Response<UserResponse> resource);

  void onSuccessRemoveVideoPlaylist(boolean isSuccess, Response<UserResponse> resource);

  void onFailureResponse(String message);

  void onInternetFailure(String message);

  void onApiFailure(String message);
}

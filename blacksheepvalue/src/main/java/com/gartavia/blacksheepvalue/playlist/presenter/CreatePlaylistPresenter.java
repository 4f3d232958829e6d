/*
 * Connects a playlist screen to the playlist model. Each request method forwards the caller's
 * Activity and arguments to the model, adding the isOwner flag as the last argument. The
 * constructor gives itself to PlaylistModel, so the model can answer through the
 * ICreatePlaylistResponsePresenter methods on this same object. Failure callbacks pass their
 * message to the view unchanged. Success callbacks pass the flag and Retrofit response to the
 * view; any IOException the view's handler throws is logged rather than rethrown.
 */
package com.gartavia.blacksheepvalue.playlist.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.playlist.model.IPlaylistModel;
import com.gartavia.blacksheepvalue.playlist.model.PlaylistModel;
import com.gartavia.blacksheepvalue.playlist.view.ICreatePlaylistView;

import java.io.IOException;

import retrofit2.Response;

public class CreatePlaylistPresenter implements ICreatePlaylistResponsePresenter, ICreatePlaylistPresenter {
  /**
   * Read on every request, not copied into the model, so a change made after construction applies
   * to all later calls.
   */
  public boolean isOwner;
  private IPlaylistModel playlistModel;
  private ICreatePlaylistView iPlaylistView;

  public CreatePlaylistPresenter(ICreatePlaylistView iPlaylistView, boolean isOwner) {
    this.iPlaylistView = iPlaylistView;
    // The model is built here rather than injected, so tests cannot replace it; this presenter is
    // the object it calls back into.
    this.playlistModel = new PlaylistModel(this);
    this.isOwner = isOwner;
  }

  @Override
  public void onCreatePlayList(Activity context, String title, String description, String tags, boolean isPublic) {
    // The caller's visibility flag goes through as given, with isOwner appended after it.
    playlistModel.savePlayList(context, title, description, tags, isPublic, isOwner);
  }

  @Override
  public void getVideosPlaylist(Activity context, int perPage, String playlistId) {
    playlistModel.getVideosFromPlayList(context, perPage, playlistId, isOwner);
  }

  @Override
  public void removeVideosPlaylist(Activity context, String playListId, String videoId) {
    playlistModel.removeVideosFromPlayList(context, playListId, videoId, isOwner);
  }

  @Override
  public void getSavedPlayList(Activity context, int perPage, String userName) {
    playlistModel.getSavedPlayList(context, perPage, userName, isOwner);
  }

  @Override
  public void removePlaylist(Activity context, String playlistId) {
    playlistModel.removePlayList(context, playlistId, isOwner);
  }

  @Override
  public void onFailureResponse(String message) {
    iPlaylistView.onFailureResponse(message);
  }

  @Override
  public void onInternetFailure(String errorMessage) {
    iPlaylistView.onInternetFailure(errorMessage);
  }

  @Override
  public void onApiFailure(String errorMessage) {
    iPlaylistView.onApiFailure(errorMessage);
  }

  @Override
  public void onSuccessCreatePlaylist(boolean isPrivate, Response<UserResponse> response, boolean isPlayListUpdate) {
    // The view's handler declares IOException, so the exception is caught here and only logged;
    // the model's callback always returns normally.
    try {
      iPlaylistView.onSuccessCreatePlayList(isPrivate, response, isPlayListUpdate);
    } catch (IOException e) {
      Logger.logError(e);
    }
  }

  @Override
  public void onSuccessGetPlaylist(boolean userLogin, Response<UserResponse> response) {
    try {
      iPlaylistView.onSuccessGetPlayList(userLogin, response);
    } catch (IOException e) {
      Logger.logError(e);
    }
  }

  @Override
  public void onSuccessGetVideos(boolean isSuccess, Response<UserResponse> response) {
    try {
      iPlaylistView.onSuccessGetVideosPlayList(isSuccess, response);
    } catch (IOException e) {
      Logger.logError(e);
    }
  }

  @Override
  public void onSuccessDeletePlaylist(boolean success, Response<UserResponse> response) {
    try {
      iPlaylistView.onSuccessRemovePlaylist(success, response);
    } catch (IOException e) {
      Logger.logError(e);
    }

  }

  @Override
  public void onSuccessRemoveVideoPlaylist(boolean success, Response<UserResponse> resource) {
    try {
      iPlaylistView.onSuccessRemoveVideo(success, resource);
    } catch (IOException e) {
      Logger.logError(e);
    }
  }
}

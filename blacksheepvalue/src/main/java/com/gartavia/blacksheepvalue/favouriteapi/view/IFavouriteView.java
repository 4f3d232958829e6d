package com.gartavia.blacksheepvalue.favouriteapi.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * Screen-side callbacks that receive favourite add or remove results; both may throw IOException,
 * which the presenter catches and logs.
 */
public interface IFavouriteView {
  void onAddToFavouriteSuccess(boolean status, Response<UserResponse> response, int videoId) throws
      IOException;

  void onRemoveFromFavouriteSuccess(boolean status, Response<UserResponse> response, int
      videoId) throws IOException;
}

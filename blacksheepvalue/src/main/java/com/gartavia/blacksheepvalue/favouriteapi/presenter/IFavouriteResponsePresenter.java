package com.gartavia.blacksheepvalue.favouriteapi.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

/**
 * Callbacks the favourite model invokes for a reply whose body is non-null, one per operation,
 * echoing back the requested video id.
 */
public interface IFavouriteResponsePresenter {
  void onSuccessAddFavourite(boolean status, Response<UserResponse> response, int videoId);

  void onSuccessRemoveFavourite(boolean status, Response<UserResponse> response, int videoId);
}

/*
 * Mediates between a favourites view and FavouriteModel. Request methods pass the activity and
 * video id down to the model, and the model calls back into this presenter, which forwards each
 * result to the view. The presenter implements both the request-side and response-side interfaces,
 * so the model can take this instance as its listener.
 */
package com.gartavia.blacksheepvalue.favouriteapi.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.favouriteapi.model.FavouriteModel;
import com.gartavia.blacksheepvalue.favouriteapi.model.IFavouriteModel;
import com.gartavia.blacksheepvalue.favouriteapi.view.IFavouriteView;
import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public class FavouritePresenter implements IFavouritePresenter, IFavouriteResponsePresenter {
  private IFavouriteView detailPageActivity;
  private IFavouriteModel favouriteModel;

  public FavouritePresenter(IFavouriteView detailPageActivity) {
    this.detailPageActivity = detailPageActivity;
  }

  /**
   * Builds a fresh FavouriteModel on each request, so favouriteModel stays null until the first
   * add or remove call.
   */
  private void init() {
    favouriteModel = new FavouriteModel(this);
  }

  @Override
  public void addToFavouriteApiRequest(Activity activity, int videoId) {
    init();
    favouriteModel.addToFavouriteApi(activity, videoId);
  }

  @Override
  public void removeFromFavouriteApiRequest(Activity activity, int videoId) {
    init();
    favouriteModel.removeFromFavouriteApi(activity, videoId);
  }

  @Override
  public void onSuccessAddFavourite(boolean status, Response<UserResponse> response, int
      videoId) {
    // The view callback declares IOException; it is logged here so it never reaches the model's
    // callback code.
    try {
      detailPageActivity.onAddToFavouriteSuccess(status, response, videoId);
    } catch (IOException e) {
      Logger.logError(e);
    }
  }

  @Override
  public void onSuccessRemoveFavourite(boolean status, Response<UserResponse> response,
                                       int videoId) {
    try {
      detailPageActivity.onRemoveFromFavouriteSuccess(status, response, videoId);
    } catch (IOException e) {
      Logger.logError(e);
    }

  }
}

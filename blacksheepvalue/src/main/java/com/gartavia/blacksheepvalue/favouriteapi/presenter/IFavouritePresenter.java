package com.gartavia.blacksheepvalue.favouriteapi.presenter;

import android.app.Activity;

/**
 * Request entry points a view calls to add or remove a video from favourites.
 */
public interface IFavouritePresenter {
  void addToFavouriteApiRequest(Activity activity, int videoId);

  void removeFromFavouriteApiRequest(Activity activity, int videoId);
}

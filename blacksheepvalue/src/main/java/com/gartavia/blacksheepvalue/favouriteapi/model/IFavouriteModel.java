/*
 * Contract for issuing favourite add and remove requests for a video id.
 */
package com.gartavia.blacksheepvalue.favouriteapi.model;

import android.app.Activity;

public interface IFavouriteModel {
  void addToFavouriteApi(Activity activity, int videoId);

  void removeFromFavouriteApi(Activity activity, int videoId);
}

/*
 * Entry points the view calls to load favourites or remove one video by position.
 */
package com.gartavia.blacksheepvalue.myfavourites.presenter;

import android.app.Activity;
import android.content.Context;

public interface IFavouritesPresenter {
    void onGetFavouriteList(Activity activity, int user_id);
    void onRemoveFromFavouriteList(Context context, int position, int videoId);

}

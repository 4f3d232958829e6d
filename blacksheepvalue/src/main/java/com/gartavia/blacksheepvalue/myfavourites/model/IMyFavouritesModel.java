/*
 * Model contract: fetch a user's favourites list and remove one video from it.
 */
package com.gartavia.blacksheepvalue.myfavourites.model;

import android.app.Activity;
import android.content.Context;

public interface IMyFavouritesModel {

    void onGetFavourite(Activity activity, int user_id);

    void removeFromFavourite(Context context, int position, int videoId);
}

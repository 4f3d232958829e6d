/*
 * Requests a profile screen sends its presenter: load the profile, favourite or unfavourite a
 * video, and update the profile from a map.
 */
package com.gartavia.blacksheepvalue.profile.presenter;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface IProfilePresenter {
     void sendGetProfileApiRequest(Context context, boolean isForceLoad);
     void favouriteVideo(Activity activity, int idOfVideo);
     void unFavouriteVideo(Activity activity, int idOfVideo);
     void apiRequestUpdateProfile(Activity activity, Map<String, String> param);
}

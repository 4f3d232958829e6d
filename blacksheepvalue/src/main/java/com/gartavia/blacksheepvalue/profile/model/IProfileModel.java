/*
 * Declares the network requests the profile presenter asks of its model: loading profile details,
 * favouriting or unfavouriting a video by id, and sending a profile update from a field map.
 */
package com.gartavia.blacksheepvalue.profile.model;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public interface IProfileModel {

     void sendApiRequest(Context context, boolean isForceLoad);

     void sendApiRequestFavouriteVideo(Activity activity, int idOfVideo);

     void sendApiRequestUnFavouriteVideo(Activity activity, int idOfVideo);

     void sendApiRequestUpdateProfile(Activity activity, Map<String, String> param);
}

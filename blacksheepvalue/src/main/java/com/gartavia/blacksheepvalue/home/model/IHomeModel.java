package com.gartavia.blacksheepvalue.home.model;

import android.app.Activity;
import android.content.Context;

/**
 * Home screen requests. Every method returns void, and results arrive later through callbacks. For
 * favouriteVideoApi, true adds the video and false removes it.
 */
public interface IHomeModel {

  /** method for video favourites. **/

  void favouriteVideoApi(Activity activity,int videoSlug,boolean favourite);

  /** method for home accessing. **/

  void onAccessingApplication(Context context);

  /** method for follow video. **/

  void onFollowVideo(Activity activity, int playlistId, int listPosition);

  /** method for un follow video. **/

  void onUnFollowVideo(Activity activity, int playlistId, int listPosition);

  /** method for home picked videos. **/

  void onHomePlaylist(Context context, int playlistId);

  /** method for callback for fetching advertisements. **/

  void onHomePromotionalAds(Context context, String adPosition);

  /** method for home banner. **/

  void onLoadBanner(Context context);

  /** method for continuous watching. **/

  void onLoadContinuousWatching(Context context);

  /** method for home new category. **/

  void onLoadHomeNew(Context context);

  /** method for recommended for you. **/

  void onLoadRecommended(Context context);

  /** method for short stories. **/

  void onLoadShortStories(Context context);
}

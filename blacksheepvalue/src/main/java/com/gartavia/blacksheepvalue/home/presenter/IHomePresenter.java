/*
 * Declares the requests the home screen can make of its presenter: banners, landing data, new and
 * recommended items, continue-watching, short stories, playlists, promotional ads, and follow,
 * unfollow and favourite actions that take an Activity.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.app.Activity;
import android.content.Context;

public interface IHomePresenter {
    void onGetHomePlaylistResult(Context context);
    void onGetBannerResult(Context context);
    void onGetLandingResult(Context context);
    void onGetHomeNewResult(Context context);
    void onLoadRecommended(Context context);
    void onHomePromotionalAds(Context context, String page);
    void onGetContinuousWatching(Context context);
    void onFollow(Activity activity, int id, int followersCount);
    void onUnFollow(Activity activity, int id, int followersCount);
    void getShortStories(Context context);
    void getHomePlaylist(Context context, int categoryId);
    void getRestrictionDatas(Context context);
    void addToFavouriteApiRequest(Activity activity, int videoId, boolean addedToFav);
}

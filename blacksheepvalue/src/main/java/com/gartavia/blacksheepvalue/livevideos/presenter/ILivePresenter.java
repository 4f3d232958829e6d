/*
 * Lists the requests a live screen can make: paged load-more, channel, upcoming, main live page,
 * banner, radio, podcasts by language tag, and promotional ads for a given id.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import android.app.Activity;
import android.content.Context;

public interface ILivePresenter {

    void onLiveLoadMore(Activity activity, int currentPage);

    void onGetChannelLive(Context context);

    void onGetUpcomingLive(Context context);

    void onLiveResult(Context context);

    void onGetLiveBanner(Context context);

    void onLiveRadio(Context context);

    void onPodcast(Context context, String languageTag);

    void onHomePromotionalAds(Context context, String layoutId);

}

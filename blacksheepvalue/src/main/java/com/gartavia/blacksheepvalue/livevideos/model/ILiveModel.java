/*
 * Requests for the live section's data. Each takes a Context or Activity for connectivity checks
 * and messages, and LiveModel reports the results to a presenter.
 */
package com.gartavia.blacksheepvalue.livevideos.model;

import android.app.Activity;
import android.content.Context;

public interface ILiveModel {

    void onGetLiveBanner(Context context);

    void onGetLiveChannel(Context context);

    void onGetLivePage(Context context);

    void onGetLiveRadio(Context context);

    void onGetPodcast(Context context, String type);

    void onGetUpcomingLive(Context context);

    void onHomePromotionalAds(Context context, String type);

    void onLiveLoadMoreData(Activity activity, int currentPage);
}

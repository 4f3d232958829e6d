/*
 * Data-layer contract for running a search and for following or unfollowing a video by its id.
 */
package com.gartavia.blacksheepvalue.search.model;

import android.app.Activity;

public interface ISearchModel {
    void onGetSearchResult(Activity activity, String key, int totalCount, String mediaType);
    void followVideoApi(Activity activity, int videoId);
    void unfollowVideoApi(Activity activity, int videoId);
}

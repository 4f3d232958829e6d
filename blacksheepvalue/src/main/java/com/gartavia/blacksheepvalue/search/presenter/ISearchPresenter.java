package com.gartavia.blacksheepvalue.search.presenter;

import android.app.Activity;

/**
 * Entry points the search view calls; each one passes the request on to the model.
 */
public interface ISearchPresenter {
    void onSearchVideoList(Activity activity,String key,int totalCount, String mediaType);
    void followVideo(Activity activity, int videoId);
    void unFollowVideo(Activity activity, int videoId);
}

/*
 * Declares the requests a video list view makes of its presenter. These cover loading lists, live,
 * playlist and related videos, and following or unfollowing a video in the plain, related,
 * relevant and exam groups. MoreVideoPresenter forwards each call to MoreVideoModel.
 */
package com.gartavia.blacksheepvalue.morevideodetails.presenter;

import android.app.Activity;

public interface IMoreVideoPresenter {

    /**
     * MoreVideoPresenter names the last two parameters id and offset and passes them on unchanged.
     */
    void onGetVideos(Activity activity, String type, String typeId, int page);

    void onGetMoreLiveVideos(Activity activity, String type);

    void followVideo(Activity activity, int id);

    void unfollowVideo(Activity activity, int id);

    void followRelatedVideo(Activity activity, int id);

    void unfollowRelatedVideo(Activity activity, int id);

    void followRelevantVideo(Activity activity, int id);

    void unfollowRelevantVideo(Activity activity, int id);

    void onGetPlaylistVideo(Activity activity, String id, int page);

    void onGetMoreRelatedVideoDetails(Activity activity, String type, int id, int offset, String categoryId);

    void followExamVideo(Activity activity, int id);

    void unfollowExamVideo(Activity activity, int id);
}

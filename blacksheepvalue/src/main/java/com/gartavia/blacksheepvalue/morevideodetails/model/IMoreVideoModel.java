/*
 * Declares the requests a presenter can make for the more-videos screen: follow and unfollow for
 * four video lists, plus loaders for typed, live, playlist and related videos. Each method returns
 * nothing; results arrive later through the response callbacks used by the implementation.
 */
package com.gartavia.blacksheepvalue.morevideodetails.model;

import android.app.Activity;

public interface IMoreVideoModel {
    void followExamVideoApi(Activity activityContext, int videoId);

    void followRelatedVideoApi(Activity activityContext, int videoId);

    void followRelevantVideoApi(Activity activityContext, int videoId);

    void followVideoApi(Activity activityContext, int videoId);

    void onGetLiveVideoType(Activity activityContext, String type);

    void onGetPlaylistVideoApi(Activity activityContext, String playlistSlug, int page);

    void onGetRelatedVideoApi(Activity activityContext, String videoType, int page, int videoId, String playlistSlug);

    void onGetVideoType(Activity activityContext, String videoType, String categorySlugs, int page);

    void unfollowExamVideoApi(Activity activityContext, int videoId);

    void unfollowRelatedVideoApi(Activity activityContext, int videoId);

    void unfollowRelevantVideoApi(Activity activityContext, int videoId);

    void unfollowVideoApi(Activity activityContext, int videoId);
}

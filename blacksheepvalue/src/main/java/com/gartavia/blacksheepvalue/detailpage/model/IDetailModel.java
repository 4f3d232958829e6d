/*
 * Lists the requests the video detail screen can make, from loading details, seasons and comments
 * to posting comments, likes, heartbeats and analytics. The Activity argument gives an
 * implementation a context for network checks, dialogs and strings. Results come back
 * asynchronously through the presenter rather than as return values.
 */
package com.gartavia.blacksheepvalue.detailpage.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;

/**
 * Every method returns void, so callers must wait for presenter callbacks and cannot rely on a
 * result when the method returns.
 */
public interface IDetailModel {

    void onGetVideoDetails(Activity activity,String videoid,String seasonId,String contentType);
    void onGetVideoWatermark(Activity activity);
    void onGetRelatedVideos(Activity activity, String videoId);
    void onPostViewPercentDetails(final Activity activity, String videoId, int percent);
    void onGetVideosComments(Activity activity, String videoId);
    void onGetVideosContinueWatch(Activity activity, String videoId);
    void onGetVideosPayment(Activity activity, String videoId);
    void onGetVideosSeasonList(Activity activity, String videoId);
    void onAdsViewStore(Activity activity, String videoId, String adId);
    /**
     * Takes DetailPageActivity rather than a plain Activity, so only that screen can post
     * questions.
     */
    void sendQandA(DetailPageActivity detailPageActivity, int videoid, String question);
    void onGetServerTimeStamp(final Activity activity);
    void videoAnalytics(Activity activity,String content_id, int session_id, int duration, int location, int isdownload);
    /**
     * DetailModel sends a stop heartbeat when the value is 0 and a regular heartbeat otherwise.
     */
    public void onStartHeartBeat(final Activity activity, int currentPosition);
    void continueWatchingVideoAnalytics(Activity activity, String content_id, int session_id, int duration, int isdownload);
    void recentlyViewed(Activity activity, String id, int type);
    void sendCommentApi(Activity activity, int videoid, String comment, boolean isReply, String parentid);
    /**
     * DetailModel reads the flag this way: true fetches a comment page, false fetches list
     * details.
     */
    void getCommentApi(Activity activity, int videoId, int pageCount, boolean isGetReply);
    void getReplyDetailsApi(Activity activity, String commentId, int pageCount);
    void getXrayApi(Activity activity, String videoId);
    void deleteCommentApi(Activity activity, String commentId, boolean isDeleteCommentFromList);
    void getCanDownloadApi(Activity activity);
    void dislikeApi(Activity activity, int videoID, int status);
    void likeApi(Activity activity, int videoID, int status);
    void onSeasonSelection(Activity activity, String seasonId, String seasonName, int currentSeason);
}

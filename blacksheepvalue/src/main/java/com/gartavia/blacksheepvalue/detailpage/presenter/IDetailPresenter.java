/*
 * Declares the requests the detail screen can make of its presenter, from video details, comments
 * and payments to analytics, likes, downloads, watermark and server time. Each method takes the
 * calling Activity, except sendQandA, which needs a DetailPageActivity. Implementations take
 * arguments by position, so the parameter names here need not match the implementing method's.
 */
package com.gartavia.blacksheepvalue.detailpage.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;

public interface IDetailPresenter {

    void onGetDetails(Activity context, String id, String token,String deviceId);

    void sendQandA(DetailPageActivity detailPageActivity, int id, String comment);

    void onGetVideosComments(Activity context, String id);

    void onGetVideosPayment(Activity context, String id);

    void onPostViewCount(Activity context, String deviceId, int id);

    void onStartHeartBeatCall(Activity context, int interval);

    void onGetVideosContinueWatch(Activity context, String id);

    void onContinueWatchingVideoAnalytics(Activity context, String deviceId, int position, int duration, int Id);

    void onGetRelatedVideos(Activity context, String id);

    void onAdsViewStore(Activity context, String userId, String id);

    void onRecentlyView(Activity context, String userId, int type);

    void onVideoAnayltics(Activity activity, String deviceId, int position, int duration, int id,int adId);

    void likeVideo(Activity activity, int id, int videoId);

    void dislikeVideo(Activity activity, int id, int videoId);

    void getXrayList(Activity activity, String id);

    void getCanDownload(Activity context);

    /**
     * The name is shared with the result callback getCommentDetails(boolean, Response) in
     * IDetailResponsePresenter; a class that implements both, as DetailPresenter does, keeps them
     * apart by parameter types.
     */
    void getCommentDetails(Activity activity, int videoId, int type, boolean isReply);

    void onCommentDeleted(Activity activity, String commentId, boolean isReply);

    void getReplyDetails(Activity activity, String userId, int type);

    void sendComment(Activity context, int videoId, String message, boolean isReply, String commentId);

    void onGetServerTimeStamp(Activity context);

    void onSeasonSelection(Activity context, String videoId, String seasonId, int seasonIdSize);

    void onGetVideoWatermark(Activity context);

    void onGetVideosSeasonList(Activity context, String id);

}

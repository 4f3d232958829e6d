/*
 * Connects the detail screen to its data layer in both directions and changes no value on the way.
 * Requests from the view, declared in IDetailPresenter, go to a DetailModel. Results come back
 * through the IDetailResponsePresenter callbacks, and each is passed straight to one matching
 * IDetailView method. The only state is the two references set in the constructor, so the view
 * must exist before the presenter is built, and it receives every callback for the presenter's
 * lifetime. Several methods forward under a different name, such as onGetDetails to
 * onGetVideoDetails and onPostViewCount to onPostViewPercentDetails, so trace a request by its
 * target call rather than by the method's own name.
 */
package com.gartavia.blacksheepvalue.detailpage.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.detailpage.model.DetailModel;
import com.gartavia.blacksheepvalue.detailpage.model.IDetailModel;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.detailpage.view.IDetailView;
import com.gartavia.blacksheepvalue.model.TvodResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public class DetailPresenter implements IDetailPresenter, IDetailResponsePresenter {

    /**
     * Holds the DetailModel created in the constructor; every request method delegates to it and
     * nothing else is done with it.
     */
    private IDetailModel user;
    /**
     * Receives every result and failure; it is set once in the constructor and never replaced.
     */
    private IDetailView iDetailView;

    /**
     * The model is built with this presenter as its argument, so it holds the same object that
     * implements the response callbacks; each presenter creates exactly one model.
     */
    public DetailPresenter(IDetailView iDetailView) {
        this.iDetailView = iDetailView;
        this.user = new DetailModel(this);
    }

    @Override
    public void onGetVideoWatermark(Activity activity) {
        user.onGetVideoWatermark(activity);
    }

    @Override
    public void onGetVideosSeasonList(Activity activity, String videoId) {
        user.onGetVideosSeasonList(activity, videoId);
    }

    @Override
    public void onGetServerTimeStamp(Activity activity) {
        user.onGetServerTimeStamp(activity);
    }

    @Override
    public void onSuccessSeasonListPresenter(boolean isSuccess, Response<UserResponse> listResponse) {
        // This is one of two season-list result paths: it carries a success flag and goes to
        // onSuccessSeasonListPresenter, while onSeasonListSuccess further down has no flag and
        // goes to the view's onSeasonListSuccess.
        iDetailView.onSuccessSeasonListPresenter(isSuccess, listResponse);
    }

    @Override
    public void onHeartBeatSuccess(boolean isSuccess, Response<UserResponse> watermarkResponse) {
        iDetailView.onHeartBeatApiSuccess(isSuccess, watermarkResponse);
    }

    @Override
    public void onGetTimeStampSuccess(boolean isSuccess, Response<UserResponse> watermarkResponse) {
        iDetailView.onSuccessGetTimeStamp(isSuccess, watermarkResponse);
    }

    @Override
    public void onWatermarkApiSuccess(boolean isSuccess, Response<UserResponse> watermarkResponse) {
        iDetailView.onWatermarkApiSuccess(isSuccess, watermarkResponse);
    }

    @Override
    public void onSeasonSelection(Activity activity, String videoId, String seasonId, int seasonIdSize) {
        // The seasonIdSize value is forwarded as given; nothing here checks it against seasonId.
        user.onSeasonSelection(activity, videoId, seasonId, seasonIdSize);
    }

    @Override
    public void onSeekApiSuccess(boolean isSuccess, Response<TvodResponse> seekPostDetails) {
        // Seek results are wrapped in TvodResponse rather than UserResponse, like the ad-store
        // results, and their failures come through onSeekApiFailure rather than the general
        // onApiFailure.
        iDetailView.onSuccessSeekPostPresenter(isSuccess, seekPostDetails);
    }

    @Override
    public void onGetDetails(Activity activity, String videoId, String zoneId,String lightType) {
        // The three strings reach the model in the order they arrive; the interface names the same
        // slots id, token and deviceId, so callers must match arguments by position.
        user.onGetVideoDetails(activity, videoId, zoneId,lightType);
    }

    @Override
    public void onSeekApiFailure(String errorBody, int statusCode) {
        iDetailView.onSeekPostApiFailure(errorBody, statusCode);
    }

    @Override
    public void onAdsViewStore(Activity activity, String adId, String type) {
        user.onAdsViewStore(activity, adId, type);
    }

    @Override
    public void onSendCommentApiSuccess(boolean isSuccess, String message) {
        iDetailView.onSuccessSendCommentPresenter(isSuccess, message);
    }

    @Override
    public void getCanDownload(Activity activity) {
        user.getCanDownloadApi(activity);
    }

    @Override
    public void onCanDownloadSuccess(boolean isSuccess, Response<UserResponse> downloadResponse) {
        iDetailView.onCanDownloadApiSuccess(isSuccess, downloadResponse);
    }

    @Override
    public void onAdsStoreApiSuccess(boolean isSuccess, Response<TvodResponse> viewStoreDetails) {
        iDetailView.onAdsStoreApiSuccess(isSuccess, viewStoreDetails);
    }

    @Override
    public void onCommentDeleted(Activity activity, String commentId, boolean isReply) {
        user.deleteCommentApi(activity, commentId, isReply);
    }

    /**
     * This is the result overload of getCommentDetails, told apart from the request overload below
     * by its (boolean, Response) parameters; it goes to the view's generic onSuccess method.
     */
    @Override
    public void getCommentDetails(boolean isSuccess, Response<UserResponse> commentListResponse) {
        iDetailView.onSuccess(isSuccess, commentListResponse);
    }

    @Override
    public void getCommentDetails(Activity activity, int videoId, int type, boolean isReply) {
        // This is the request overload, chosen by its (Activity, int, int, boolean) parameters; it
        // goes to the model's getCommentApi.
        user.getCommentApi(activity, videoId, type, isReply);
    }

    @Override
    public void getReplyDetails(Activity activity, String commentId, int type) {
        user.getReplyDetailsApi(activity, commentId, type);
    }

    @Override
    public void onGetReplyDetailsSuccess(boolean isSuccess, Response<UserResponse> replyResponse) {
        iDetailView.onSuccessGetReply(isSuccess, replyResponse);
    }

    @Override
    public void onCommentDeletedSuccess(boolean isSuccess, Response<UserResponse> commentDeleteResponse, boolean isReply) {
        iDetailView.onSuccessCommentDeleted(isSuccess, commentDeleteResponse, isReply);
    }

    @Override
    public void sendComment(Activity activity, int videoId, String message, boolean isReply, String commentId) {
        user.sendCommentApi(activity, videoId, message, isReply, commentId);
    }

    @Override
    public void sendQandA(DetailPageActivity detailPageActivity, int videoId, String question) {
        // Unlike the other requests, this one needs a DetailPageActivity rather than any Activity,
        // and passes it to the model as it is.
        user.sendQandA(detailPageActivity, videoId, question);
    }

    @Override
    public void onGetXrayApiSuccess(boolean isSuccess, Response<UserResponse> xrayResponse) {
        iDetailView.onXrayApiSuccess(isSuccess, xrayResponse);

    }

    @Override
    public void onGetVideosComments(Activity activity, String videoId) {
        user.onGetVideosComments(activity, videoId);
    }

    @Override
    public void onGetVideosPayment(Activity activity, String zoneId) {
        user.onGetVideosPayment(activity, zoneId);
    }

    @Override
    public void onPostViewCount(Activity activity, String allBundles, int id) {
        // The string slot the interface calls deviceId arrives here as allBundles and is passed on
        // in the same position.
        user.onPostViewPercentDetails(activity, allBundles, id);
    }

    @Override
    public void onStartHeartBeatCall(Activity activity, int interval) {
        // The interval goes to the model unchanged; the presenter does no scheduling of its own.
        user.onStartHeartBeat(activity, interval);
    }


    @Override
    public void onGetVideosContinueWatch(Activity activity, String userId) {
        user.onGetVideosContinueWatch(activity, userId);
    }

    @Override
    public void onContinueWatchingVideoAnalytics(Activity activity, String deviceId, int percent, int userId, int id) {
        // The five values are forwarded in order; the interface names the int slots position,
        // duration and Id, here percent, userId and id.
        user.continueWatchingVideoAnalytics(activity, deviceId, percent, userId, id);
    }

    @Override
    public void onGetRelatedVideos(Activity activity, String id) {
        user.onGetRelatedVideos(activity, id);
    }

    @Override
    public void onDetailApiSuccess(boolean isSuccess, Response<UserResponse> userResponseResponse) {

        iDetailView.onSuccessDetailPresenter(isSuccess, userResponseResponse);

    }

    @Override
    public void onApiFailure(String errorBody, int statusCode) {
        // General failures, connectivity failures and ad-loading failures each go to their own
        // view method, so the view can tell them apart.
        iDetailView.onApiFailure(errorBody, statusCode);
    }

    @Override
    public void onInternetFailure(String internetFailure) {
        iDetailView.onInternetFailure(internetFailure);
    }

    @Override
    public void onSuccessVideosPaymentPresenter(boolean isSuccess, Response<UserResponse> paymentResponse) {
        iDetailView.onSuccessVideosPaymentPresenter(isSuccess, paymentResponse);
    }

    @Override
    public void onRecentlyView(Activity activity, String userId, int videoId) {
        user.recentlyViewed(activity, userId, videoId);
    }


    @Override
    public void onRecentViewSuccessMessage(Response<UserResponse> recentViewResponse) {
        // No success flag comes with this result, so any success check is left to the view.
        iDetailView.onSuccessRecentlyView(recentViewResponse);
    }

    @Override
    public void onSeasonListSuccess(Response<UserResponse> listResponse) {
        iDetailView.onSeasonListSuccess(listResponse);
    }

    @Override
    public void onSuccessCommentsListPresenter(boolean isSuccess, Response<UserResponse> commentsListResponse) {
        iDetailView.onSuccessCommentsListPresenter(isSuccess, commentsListResponse);
    }

    @Override
    public void onSuccessContinueWatchPresenter(boolean isSuccess, Response<UserResponse> continueWatchResponse) {
        iDetailView.onSuccessContinueWatchPresenter(isSuccess, continueWatchResponse);
    }

    @Override
    public void onSuccessRelatedListPresenter(boolean isSuccess, Response<UserResponse> relatedListResponse) {
        iDetailView.onSuccessRelatedListPresenter(isSuccess, relatedListResponse);
    }

    @Override
    public void onVideoAnayltics(Activity activity, String deviceId, int position, int duration, int userId,int videoId) {
        // The arguments are forwarded positionally; the interface calls the last two int slots id
        // and adId.
        user.videoAnalytics(activity, deviceId, position, duration, userId,videoId);
    }

    @Override
    public void onVideoAnalyticsSuccessMessage(String message) {
        iDetailView.onSuccessVideoAnalytics(message);
    }

    @Override
    public void likeVideo(Activity activity, int videoId, int video) {
        // The two ints go to likeApi in the order received; dislikeVideo below does the same with
        // dislikeApi.
        user.likeApi(activity, videoId, video);
    }

    @Override
    public void onLikeApiSuccess(boolean isSuccess, String message) {
        iDetailView.onSuccessLike(isSuccess, message);
    }

    @Override
    public void dislikeVideo(Activity activity, int videoId, int video) {
        user.dislikeApi(activity, videoId, video);
    }

    @Override
    public void onDislikeApiSuccess(boolean isSuccess, String message) {
        iDetailView.onSuccessDislike(isSuccess, message);
    }

    @Override
    public void getXrayList(Activity activity, String videoId) {
        user.getXrayApi(activity, videoId);
    }

    @Override
    public void onAdsLoadApiFailure(String errorBody, int statusCode) {
        iDetailView.onAdsLoadApiFailure(errorBody, statusCode);
    }

}

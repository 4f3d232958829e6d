/*
 * Declares the callbacks through which the results of detail-page requests come back to the
 * presenter. Most carry a success flag and a Retrofit Response wrapping UserResponse; seek and
 * ad-store results wrap TvodResponse, and a few pass only a message string. Failures arrive
 * separately, as an error body with a status code, or as a message string for connectivity.
 */
package com.gartavia.blacksheepvalue.detailpage.presenter;

import com.gartavia.blacksheepvalue.model.TvodResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IDetailResponsePresenter {

    void onSeekApiSuccess(boolean isSuccess, Response<TvodResponse> seekPostDetails);

    void onGetXrayApiSuccess(boolean isSuccess, Response<UserResponse> xrayResponse);

    void onDetailApiSuccess(boolean isSuccess, Response<UserResponse> userResponseResponse);

    void onSuccessVideosPaymentPresenter(boolean isSuccess, Response<UserResponse> paymentResponse);

    /**
     * Unlike most callbacks here, this one and onSeasonListSuccess carry no success flag, so the
     * receiver has to judge the response itself.
     */
    void onRecentViewSuccessMessage(Response<UserResponse> recentViewResponse);

    void onSeasonListSuccess(Response<UserResponse> listResponse);

    void onSuccessCommentsListPresenter(boolean isSuccess, Response<UserResponse> commentsListResponse);

    void onSuccessContinueWatchPresenter(boolean isSuccess, Response<UserResponse> continueWatchResponse);

    void onSuccessRelatedListPresenter(boolean isSuccess, Response<UserResponse> relatedListResponse);

    void onVideoAnalyticsSuccessMessage(String message);

    void onLikeApiSuccess(boolean isSuccess, String message);

    void onDislikeApiSuccess(boolean isSuccess, String message);

    /**
     * There are three failure channels (general, ad loading and seek), and DetailPresenter sends
     * each to a different view method, so a new request must report through the one that fits.
     */
    void onApiFailure(String errorBody, int statusCode);

    void onAdsLoadApiFailure(String errorBody, int statusCode);

    void onAdsStoreApiSuccess(boolean isSuccess, Response<TvodResponse> viewStoreDetails);

    void getCommentDetails(boolean isSuccess, Response<UserResponse> commentListResponse);

    void onGetReplyDetailsSuccess(boolean isSuccess, Response<UserResponse> replyResponse);

    /**
     * This is the only callback here with a third parameter: an isReply flag carried alongside the
     * response.
     */
    void onCommentDeletedSuccess(boolean isSuccess, Response<UserResponse> commentDeleteResponse, boolean isReply);

    void onSendCommentApiSuccess(boolean isSuccess, String message);

    void onCanDownloadSuccess(boolean isSuccess, Response<UserResponse> downloadResponse);

    void onGetTimeStampSuccess(boolean isSuccess, Response<UserResponse> watermarkResponse);

    void onHeartBeatSuccess(boolean isSuccess, Response<UserResponse> watermarkResponse);

    void onWatermarkApiSuccess(boolean isSuccess, Response<UserResponse> watermarkResponse);

    void onSeekApiFailure(String errorBody, int statusCode);

    void onInternetFailure(String internetFailure);

    void onSuccessSeasonListPresenter(boolean isSuccess, Response<UserResponse> listResponse);

}

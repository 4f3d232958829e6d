/*
 * Declares the callbacks through which the detail screen receives the results of its network
 * calls. Most success callbacks take a boolean flag followed by a Retrofit Response wrapping
 * either UserResponse or TvodResponse. A few take the raw response body as a String instead.
 * Failures come through separate methods that carry a message and, for API errors, a numeric code.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

import com.gartavia.blacksheepvalue.model.TvodResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IDetailView {
    void onSuccess(boolean isSaveVideo, Response<UserResponse> response);

    void onSuccessDetailPresenter(boolean isDetailShow, Response<UserResponse> response);

    void onSuccessRelatedListPresenter(boolean isSuccessResponse, Response<UserResponse> response);

    void onSuccessVideosPaymentPresenter(boolean isVideosPayment, Response<UserResponse> response);

    void onSuccessSeasonListPresenter(boolean isSeason, Response<UserResponse> response);

    void onSuccessContinueWatchPresenter(boolean isContinue, Response<UserResponse> response);

    void onSuccessVideoAnalytics(String response);

    /**
     * The trailing boolean is a second flag, separate from isSuccess, and callers decide its
     * meaning.
     */
    void onSuccessCommentDeleted(boolean isSuccess, Response<UserResponse> response, boolean from);

    void onSuccessSeekPostPresenter(boolean isSuccessSeek, Response<TvodResponse> response);

    void onSuccessGetTimeStamp(boolean isGetTimeStamp, Response<UserResponse> response);

    void onSuccessGetReply(boolean isCommentsDeleted, Response<UserResponse> response);

    void onSuccessSendCommentPresenter(boolean isComment, String response);

    void onSuccessCommentsListPresenter(boolean isComments, Response<UserResponse> response);

    void onSuccessLike(boolean isLike, String response);

    void onSuccessDislike(boolean isDislike, String response);

    void onApiFailure(String message, int code);

    /**
     * Unlike onApiFailure, this callback carries only a message and no code.
     */
    void onInternetFailure(String message);

    void onSeekPostApiFailure(String message, int code);

    /**
     * This method and onSeasonListSuccess take the Response alone, with no leading flag.
     */
    void onSuccessRecentlyView(Response<UserResponse> response);

    void onSeasonListSuccess(Response<UserResponse> response);

    void onAdsLoadApiFailure(String message, int code);

    void onAdsStoreApiSuccess(boolean isAds, Response<TvodResponse> response);

    void onCanDownloadApiSuccess(boolean isDownload, Response<UserResponse> response);

    void onWatermarkApiSuccess(boolean isWatermark, Response<UserResponse> response);

    void onXrayApiSuccess(boolean isXray, Response<UserResponse> response);

    void onHeartBeatApiSuccess(boolean isHeartBeatApi, Response<UserResponse> response);
}

/*
 * Declares the result callbacks for the requests in IMoreVideoPresenter. MoreVideoPresenter
 * implements it and passes itself to MoreVideoModel, so results come back through these methods.
 * List results carry a success flag and the Retrofit Response, while follow and unfollow results
 * carry only a message string.
 */
package com.gartavia.blacksheepvalue.morevideodetails.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;

import retrofit2.Response;

public interface IMoreVideoResponse {
    void onApiSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response);

    void onLiveMoreVideoApiSuccess(Boolean isSuccess, Response<UserResponse> response);

    void onFollowApiSuccess(String message);

    void onUnFollowApiSuccess(String message);

    void onFollowRelatedApiSuccess(String message);

    void onUnFollowRelatedApiSuccess(String message);

    void onFollowRelevantApiSuccess(String message);

    void onUnFollowRelevantApiSuccess(String message);

    void onRelatedVideoApiSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response);

    void onExamApiSuccess(Boolean isSuccess, Response<UserResponse> response);

    void onFollowExamApiSuccess(String message);

    void onUnFollowExamApiSuccess(String message);
}

/*
 * Callbacks through which MoreVideoPresenter delivers a video list result and follow or unfollow
 * messages. Each may throw IOException, which the presenter catches and logs.
 */
package com.gartavia.blacksheepvalue.morevideodetails.view;

import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;

import java.io.IOException;

import retrofit2.Response;

public interface IMoreVideoView {
    void onPresenterSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response) throws IOException;

    void onFollowSuccessPresenter(String message) throws IOException;

    void onUnfollowSuccessPresenter(String message) throws IOException;
}

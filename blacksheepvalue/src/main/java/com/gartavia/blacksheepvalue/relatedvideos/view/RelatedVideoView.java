/*
 * View callbacks for related videos: a list result wrapped in its Retrofit response, plus follow
 * and unfollow outcomes as messages, each of which may throw IOException.
 */
package com.gartavia.blacksheepvalue.relatedvideos.view;

import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;

import java.io.IOException;

import retrofit2.Response;

public interface RelatedVideoView {
    void onPresenterSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response) throws IOException;
    void onFollowSuccessPresenter(String message) throws IOException;
    void onUnfollowSuccessPresenter(String message) throws IOException;
}

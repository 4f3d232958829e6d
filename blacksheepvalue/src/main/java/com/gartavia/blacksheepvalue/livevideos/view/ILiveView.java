/*
 * Callback contract for a live-videos screen that receives the results of several requests. Each
 * success callback carries an isRefresh flag and a Retrofit Response wrapping LiveRadioStatus or
 * UserResponse, except onPromotionalAdsSuccess, which receives an already unwrapped UserResponse.
 * Failure callbacks carry only a message string.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ILiveView {
    void onApiFailure(String message);

    void onFailure(String message);

    void onPodcastsSuccess(boolean isRefresh, Response<LiveRadioStatus> response);

    void onPodcastsFailure(String message);

    void onLiveBannerSuccess(boolean isRefresh, Response<UserResponse> response);

    void onInternetFailure(String message);

    void onLiveRadioSuccess(boolean isRefresh, Response<LiveRadioStatus> response);

    void onPromotionalAdsSuccess(boolean isRefresh, UserResponse response);

    void onLiveRadioFailure(String message);

    void onSuccess(boolean isRefresh, Response<UserResponse> response);

    /**
     * The only callback declared to throw IOException, so implementations may do I/O while
     * handling the response, and whoever invokes it must handle that exception.
     */
    void onSuccessLoadMore(boolean isRefresh, Response<UserResponse> response) throws IOException;

    void onUpcomingLiveSuccess(boolean isRefresh, Response<UserResponse> response);
}

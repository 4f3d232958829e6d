/*
 * Callbacks through which the live data layer reports results back. Success methods carry a status
 * flag with the Retrofit Response, failure methods carry a message string, and
 * onPromotionalAdsSuccess carries the response body itself rather than a Response wrapper.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ILiveResponsePresenter {
    void onApiFailure(String msg);

    void onApiSuccess(boolean status, Response<UserResponse> value);

    void onApiSuccessLoadMore(boolean status, Response<UserResponse> value);

    void onUpcomingLiveSuccess(boolean status, Response<UserResponse> upcoming);

    void onLiveBannerSuccess(boolean status, Response<UserResponse> banner);

    void onInternetFailure(String msg);

    void onLiveRadioSuccess(boolean status, Response<LiveRadioStatus> result);

    void onLiveRadioFailure(String msg);

    void onPodcastsSuccess(boolean status, Response<LiveRadioStatus> result);

    void onPodcastsFailure(String msg);

    void onPromotionalAdsSuccess(boolean status, UserResponse homePromotionalAds);
}

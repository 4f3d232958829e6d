/*
 * Declares the callbacks that deliver home-screen request outcomes to their receiver: each
 * content-specific success callback takes a success flag plus the parsed body, failures arrive
 * either as an API error carrying the raw Retrofit response or as a connectivity message, and
 * follow, unfollow and favourite results carry the list position they apply to.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IHomeResponsePresenter {
    void onApiSuccess(boolean success, UserResponse response);
    void onApiRecommendedSuccess(boolean success, UserResponse response);
    void onApiHomeNewSuccess(boolean success,UserResponse response);
    void onApiHomePlaylistSucess(boolean success,UserResponse response);
    void onApiFailure(String response, Response<UserResponse> secondResponse);
    void onInternetFailure(String response);
    void onFollowSuccess(String response, int position);
    void onUnFollowSuccess(String response, int position);
    void favouriteSuccess(String response, boolean state, int position);
    void onApiBannerSuccess(boolean success, UserResponse shortStoriesData);
    void onApiShortStories(boolean success, UserResponse shortStoriesData);
    void onContinueWatchingApiSuccess(boolean success, ContinuousWatchingResponse continuousWatchingResponse);
    void onPromotionalAdsSuccess(boolean success, UserResponse response);


}

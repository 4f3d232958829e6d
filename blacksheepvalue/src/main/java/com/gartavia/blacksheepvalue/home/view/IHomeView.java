/*
 * Callbacks a home screen implements to receive the results of its data requests. Success methods
 * take a flag and a parsed UserResponse or ContinuousWatchingResponse. Failure is split into API
 * errors, which carry the raw Retrofit response, and lack of connectivity, which carries only a
 * message.
 */
package com.gartavia.blacksheepvalue.home.view;

import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IHomeView {

    void onSuccessLoadBanner(boolean success, UserResponse responseBody);

    void onSendToModel(boolean success, UserResponse responseBody);

    void onSuccessShortStories(boolean success, UserResponse body);

    void onApiFailure(String message, Response<UserResponse> response);

    void onInternetFailure(String message);

    void onFavouriteSuccess(String message, boolean isSuccess, int videoId);

    void onSuccessContinuousWatching(boolean success, ContinuousWatchingResponse continuousWatchingResponse);

    void onSuccessPlaylist(boolean success, UserResponse body);

    void onUnFollowSuccess(String assistantId, int pos);

    void onFollowSuccess(String assistantId, int pos);

    void onApiHomeNewSuccess(boolean success, UserResponse responseBody);

    void onApiRecommendedSuccess(boolean success, UserResponse responseBody);

    void onPromotionalAdsSuccess(boolean success, UserResponse responseBody);
}

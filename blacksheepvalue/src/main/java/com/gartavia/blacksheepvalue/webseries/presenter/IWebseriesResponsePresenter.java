/*
 * Result side of the web series loads: one success callback per request kind, each carrying the
 * Retrofit Response with a UserResponse body, plus separate connectivity and API failure callbacks
 * with a message.
 */
package com.gartavia.blacksheepvalue.webseries.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IWebseriesResponsePresenter {

    void onWebSeriesCategorySuccess(Response<UserResponse> response, String categoryId);

    void onLoadMoreSuccess(Response<UserResponse> response, String categoryId);

    void onWebSeriesDetailSuccess(Response<UserResponse> response);

    void onWebSeriesSeasonSuccess(Response<UserResponse> response);

    void onWebSeriesRelatedSuccess(Response<UserResponse> response);

    void onSeasonListSuccess(Response<UserResponse> response);

    void onInternetFailure(String message);

    void onApiFailure(String message);
}

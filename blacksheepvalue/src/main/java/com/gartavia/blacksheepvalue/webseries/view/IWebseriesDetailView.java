/*
 * Callbacks a web series detail screen implements to receive results: each success method receives
 * the Retrofit response carrying a UserResponse, and failures arrive only as messages, split into
 * API errors and connectivity errors.
 */
package com.gartavia.blacksheepvalue.webseries.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IWebseriesDetailView {
    void onWebSeriesSeasonSuccess(Response<UserResponse> response);
    void onSeasonListSuccess(Response<UserResponse> response);
    void onWebSeriesDetailSuccess(Response<UserResponse> response);
    void onWebSeriesRelatedSuccess(Response<UserResponse> response);

    void onWebSeriesCategorySuccess(Response<UserResponse> response, String viewMode);
    void onLoadMoreCategorySuccess(Response<UserResponse> response, String viewMode);
    void onApiFailure(String message);
    void onInternetFailure(String message);
}

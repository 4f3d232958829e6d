/*
 * Callbacks HistoryModel uses to report a fetched page, an API error, an offline message, or a
 * finished removal with its row position and id.
 */
package com.gartavia.blacksheepvalue.history.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;

import retrofit2.Response;

public interface IHistoryResponse {
    void onApiSuccess(Boolean b, Response<VideoViewAllResponse> response);

    void onApiFailure(String msg);

    void onInternetFailure(String msg);

    void onRemoveFromListSuccess(Boolean b, int position, Response<UserResponse> response, String videoId, Boolean isDemo);
}

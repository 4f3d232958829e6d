/*
 * Callbacks through which a presenter reports history results to the view: a page of videos, a
 * removal outcome, an API error or a lack of connectivity. Both success callbacks may throw
 * IOException.
 */
package com.gartavia.blacksheepvalue.history.view;

import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;

import java.io.IOException;

import retrofit2.Response;

public interface IHistoryActivity {
    void onPresenterSuccess(Boolean IsPagination, Response<VideoViewAllResponse> body) throws IOException;

    void onRemoveHistorySuccess(Boolean aBoolean, int getPosition, Response<UserResponse> body, String getVideoId, Boolean getIsDialog) throws IOException;

    void onApiFailure(String onGetError);

    void onInternetFailure(String onInternetError);


}

/*
 * Callback contract through which Retrofit responses carrying live radio status or user data reach
 * a view, each paired with a boolean flag, plus two failure hooks that pass only an error string.
 */
package com.gartavia.blacksheepvalue.viewall;

import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ILiveView {
    void onPodcastsSuccess(boolean isLoadMore, Response<LiveRadioStatus> response);

    void onPodcastViewSuccess(boolean isViewErrored, Response<LiveRadioStatus> response);

    void onWatermarkApiSuccess(boolean isViewErrored, Response<UserResponse> response);

    void onPodcastDetailsSuccess(boolean isShowAllClicked, Response<LiveRadioStatus> response);

    void onInternetFailure(String error);

    void onPodcastsFailure(String error);
}

/*
 * Sits between an ILiveView and its own LiveModel, creating the model with itself as the model's
 * only callback target. Request methods pass the activity and slug to the model unchanged, and
 * each result method relays its arguments to the matching view method. No state is kept beyond the
 * two final references, so every result goes to the view given at construction.
 */
package com.gartavia.blacksheepvalue.viewall.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.viewall.ILiveView;
import com.gartavia.blacksheepvalue.viewall.model.LiveModel;

import retrofit2.Response;

/**
 * Presenter of the podcast lists, podcast details and the video watermark for the main screen and
 * the view-all screen: requests go to the model and results straight to the view.
 */
public class LivePresenter {

    private final ILiveView liveView;
    private final LiveModel liveModel;

    public LivePresenter(ILiveView liveView) {
        this.liveView = liveView;
        // Passing this during construction is fine here, because the LiveModel constructor only
        // stores the reference and makes no call back.
        this.liveModel = new LiveModel(this);
    }

    public void onGetVideoWatermark(Activity activity) {
        liveModel.getVideoWatermark(activity);
    }

    public void onPodcastList(Activity activity, String slug) {
        liveModel.getPodcastList(activity, slug);
    }

    public void onPodcastView(Activity activity, String slug) {
        liveModel.getPodcastView(activity, slug);
    }

    public void onGetPodcastDetails(Activity activity, String slug) {
        liveModel.getPodcastDetails(activity, slug);
    }

    /**
     * Every call site in LiveModel passes true for isSuccess.
     */
    public void onWatermarkSuccess(boolean isSuccess, Response<UserResponse> response) {
        liveView.onWatermarkApiSuccess(isSuccess, response);
    }

    public void onPodcastsSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {
        liveView.onPodcastsSuccess(isSuccess, response);
    }

    public void onPodcastViewSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {
        liveView.onPodcastViewSuccess(isSuccess, response);
    }

    public void onPodcastDetailsSuccess(boolean isSuccess, Response<LiveRadioStatus> response) {
        liveView.onPodcastDetailsSuccess(isSuccess, response);
    }

    /**
     * Shared by the list, view and details requests, so the view cannot tell from this call which
     * of them failed.
     */
    public void onPodcastsFailure(String message) {
        liveView.onPodcastsFailure(message);
    }

    public void onInternetFailure(String message) {
        liveView.onInternetFailure(message);
    }
}

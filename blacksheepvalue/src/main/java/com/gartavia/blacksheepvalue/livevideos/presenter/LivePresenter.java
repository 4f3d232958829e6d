/*
 * Sits between the live fragments and LiveModel. Each request method forwards its arguments to the
 * model, and each response callback forwards the model's result to the stored view. Any of three
 * fragment types can own it, and all are held through ILiveView, so the same callbacks serve the
 * channel, videos and radio screens. The model is created with this presenter as its callback
 * target, so answers arrive through the ILiveResponsePresenter methods.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import android.app.Activity;
import android.content.Context;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.livevideos.model.ILiveModel;
import com.gartavia.blacksheepvalue.livevideos.model.LiveModel;
import com.gartavia.blacksheepvalue.livevideos.view.ILiveView;
import com.gartavia.blacksheepvalue.livevideos.view.LiveChannelFragment;
import com.gartavia.blacksheepvalue.livevideos.view.LiveRadioFragment;
import com.gartavia.blacksheepvalue.livevideos.view.LiveVideosFragment;
import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public class LivePresenter implements ILivePresenter, ILiveResponsePresenter {

    private ILiveModel liveModel;
    private ILiveView iLiveView;

    public LivePresenter(LiveChannelFragment iLiveView){
        this.iLiveView = iLiveView;
        // Each constructor creates a new LiveModel that reports back to this instance.
        this.liveModel = new LiveModel(this);
    }

    public LivePresenter(LiveVideosFragment iLiveView) {
        this.iLiveView = iLiveView;
        this.liveModel = new LiveModel(this);
    }

    public LivePresenter(LiveRadioFragment iLiveView) {
        this.iLiveView = iLiveView;
        this.liveModel = new LiveModel(this);
    }

    @Override
    public void onLiveLoadMore(Activity activity, int currentPage) {
        // currentPage goes to the model unchanged; this layer keeps no paging state.
        this.liveModel.onLiveLoadMoreData(activity, currentPage);
    }

    @Override
    public void onGetChannelLive(Context context) {
        this.liveModel.onGetLiveChannel(context);
    }

    @Override
    public void onGetUpcomingLive(Context context) {
        this.liveModel.onGetUpcomingLive(context);
    }

    @Override
    public void onLiveResult(Context context) {
        this.liveModel.onGetLivePage(context);
    }

    @Override
    public void onGetLiveBanner(Context context) {
        this.liveModel.onGetLiveBanner(context);
    }

    @Override
    public void onLiveRadio(Context context) {
        this.liveModel.onGetLiveRadio(context);

    }

    @Override
    public void onPodcast(Context context, String languageTag) {
        this.liveModel.onGetPodcast(context, languageTag);
    }

    @Override
    public void onHomePromotionalAds(Context context, String languageTag) {
        // The second argument goes to the model unchanged.
        this.liveModel.onHomePromotionalAds(context, languageTag);
    }

    @Override
    public void onApiFailure(String msg) {
        this.iLiveView.onApiFailure(msg);
    }

    @Override
    public void onApiSuccess(boolean status, Response<UserResponse> value) {
        // The status flag and the raw Response go to the view as they are; this layer does not
        // inspect them.
        this.iLiveView.onSuccess(status, value);
    }

    @Override
    public void onApiSuccessLoadMore(boolean status, Response<UserResponse> value) {
        // The view's onSuccessLoadMore may throw IOException; it is logged here so the failure
        // does not propagate back into the model's callback.
        try {
            this.iLiveView.onSuccessLoadMore(status, value);
        } catch (IOException iOException) {
            Logger.logError(iOException);
        }
    }

    @Override
    public void onUpcomingLiveSuccess(boolean status, Response<UserResponse> upcoming) {
        this.iLiveView.onUpcomingLiveSuccess(status, upcoming);
    }

    @Override
    public void onLiveBannerSuccess(boolean status, Response<UserResponse> banner) {
        this.iLiveView.onLiveBannerSuccess(status, banner);
    }

    @Override
    public void onPromotionalAdsSuccess(boolean status, UserResponse response) {
        // Unlike the other success callbacks, this one passes the response body, not a Retrofit
        // Response wrapper.
        this.iLiveView.onPromotionalAdsSuccess(status, response);

    }

    @Override
    public void onInternetFailure(String msg) {
        // Connectivity failures reach the view through their own method, separate from
        // onApiFailure.
        this.iLiveView.onInternetFailure(msg);
    }

    @Override
    public void onLiveRadioSuccess(boolean status, Response<LiveRadioStatus> result) {
        this.iLiveView.onLiveRadioSuccess(status, result);
    }

    @Override
    public void onLiveRadioFailure(String msg) {
        // Radio and podcast failures each have their own view method instead of sharing
        // onApiFailure.
        this.iLiveView.onLiveRadioFailure(msg);
    }

    @Override
    public void onPodcastsSuccess(boolean status, Response<LiveRadioStatus> result) {
        this.iLiveView.onPodcastsSuccess(status, result);
    }

    @Override
    public void onPodcastsFailure(String msg) {
        this.iLiveView.onPodcastsFailure(msg);
    }
}

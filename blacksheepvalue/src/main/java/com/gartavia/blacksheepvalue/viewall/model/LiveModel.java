/*
 * Sends the watermark and podcast requests through Retrofit's enqueue, so each method returns at
 * once and the outcome arrives later in a callback. Each method first checks the network with
 * Utils.checkNetConnection. The three podcast methods share one private path; they differ only in
 * the Call they build and in which presenter method gets a good reply. The watermark request has
 * its own path, with its own handling of empty replies and failures. The presenter given at
 * construction is the only object this model reports to.
 */
package com.gartavia.blacksheepvalue.viewall.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.viewall.presenter.LivePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the watermark and podcast requests. Offline, nothing is sent and the presenter hears of it;
 * a reply without a body goes to the shared error handling (watermark) or the podcast failure.
 */
public class LiveModel {

    /**
     * Holds the one step that differs between the three podcast requests: which presenter method a
     * usable reply is handed to.
     */
    private interface Success {
        void deliver(Response<LiveRadioStatus> response);
    }

    private final LivePresenter presenter;

    public LiveModel(LivePresenter presenter) {
        this.presenter = presenter;
    }

    public void getVideoWatermark(final Activity activity) {
        if (!Utils.checkNetConnection(activity)) {
            presenter.onInternetFailure(activity.getString(R.string.check_internet));
            return;
        }
        // The request runs in the background, and exactly one of onResponse or onFailure runs for
        // it later.
        AppController.getRestClient().getVplayServices().getVideoWatermark().enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null) {
                    // A RuntimeException thrown while the presenter or view handles the reply is
                    // logged here, so it does not escape the callback.
                    try {
                        presenter.onWatermarkSuccess(true, response);
                    } catch (RuntimeException e) {
                        Logger.logError(e);
                    }
                } else {
                    Utils.onSuccessError(activity, response);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // A transport failure is only logged, so the presenter hears nothing about it.
                Logger.logInfo("video watermark failed: " + t.getMessage());
            }
        });
    }

    public void getPodcastList(Activity activity, String slug) {
        // The Call is built before podcasts checks the network; offline, it is simply never
        // enqueued.
        podcasts(activity, AppController.getRestClient().getVplayServices().getPodcatsList(slug),
                response -> presenter.onPodcastsSuccess(true, response));
    }

    public void getPodcastView(Activity activity, String slug) {
        podcasts(activity, AppController.getRestClient().getVplayServices().getPodcatsView(slug),
                response -> presenter.onPodcastViewSuccess(true, response));
    }

    public void getPodcastDetails(Activity activity, String slug) {
        podcasts(activity, AppController.getRestClient().getVplayServices().getPodcastDetails(slug),
                response -> presenter.onPodcastDetailsSuccess(true, response));
    }

    /**
     * Shared by the three podcast requests: it checks the network, enqueues the call, and sends a
     * usable reply to success and anything else to onPodcastsFailure.
     */
    private void podcasts(Activity activity, Call<LiveRadioStatus> call, Success success) {
        if (!Utils.checkNetConnection(activity)) {
            presenter.onInternetFailure(activity.getString(R.string.check_internet));
            return;
        }
        call.enqueue(new Callback<LiveRadioStatus>() {
            @Override
            public void onResponse(Call<LiveRadioStatus> call, Response<LiveRadioStatus> response) {
                // Both the body and its live-radio response must be non-null, so a body whose
                // getLiveRadioResponse is null is reported as something_went_wrong. Retrofit gives
                // a null body for non-2xx replies, so those end here too.
                if (response.body() != null && response.body().getLiveRadioResponse() != null) {
                    try {
                        success.deliver(response);
                    } catch (RuntimeException e) {
                        Logger.logError(e);
                    }
                } else {
                    presenter.onPodcastsFailure(activity.getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<LiveRadioStatus> call, Throwable t) {
                // getMessage() on the Throwable can be null, and that null is passed on as the
                // message.
                presenter.onPodcastsFailure(t.getMessage());
            }
        });
    }
}

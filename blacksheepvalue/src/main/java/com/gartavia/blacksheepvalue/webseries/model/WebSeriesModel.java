/*
 * Turns each web-series request into a Retrofit call on the shared REST client's services and runs
 * it through one send method. send checks connectivity, enqueues the call and routes the answer.
 * Each public method only picks the endpoint and the presenter callback, and that callback is
 * wrapped as a Success so send works the same for every endpoint. Results, failures and offline
 * notices all reach the presenter asynchronously.
 */
package com.gartavia.blacksheepvalue.webseries.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.server.VplayServices;
import com.gartavia.blacksheepvalue.webseries.presenter.IWebseriesResponsePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the web-series requests (category sections and their load-more, series details, seasons,
 * related series, a season's episodes). Offline nothing is sent; a reply without a body goes to
 * the shared error handling and to onApiFailure.
 */
public class WebSeriesModel implements IWebSeriesModel {

    /**
     * The presenter step to run for a reply that has a body; it lets one send method serve every
     * endpoint.
     */
    private interface Success {
        void deliver(Response<UserResponse> response);
    }

    /**
     * Receives every result, failure and offline notice; it is set once, at construction.
     */
    private final IWebseriesResponsePresenter presenter;

    public WebSeriesModel(IWebseriesResponsePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Looked up again on each request rather than held, so it uses whatever client AppController
     * returns at that moment.
     */
    private static VplayServices services() {
        return AppController.getRestClient().getVplayServices();
    }

    @Override
    public void onGetWebSeriesCategorySection(Activity activity, String categoryId, int pagination, String flag) {
        // The flag goes back to the presenter alongside the response, so the presenter gets the
        // same value the request was made with.
        send(activity, services().getWebSeriesCategory(categoryId, flag),
                response -> presenter.onWebSeriesCategorySuccess(response, flag));
    }

    /**
     * The type of the rail is typeData, and the flag names its genre.
     */
    @Override
    public void onLoadMoreWebSeriesCategorySection(Activity activity, String categoryId, int pagination, String flag, String typeData) {
        send(activity, services().getWebSeriesGenreLoadMore(typeData, pagination, categoryId, flag),
                response -> presenter.onLoadMoreSuccess(response, flag));
    }

    @Override
    public void onGetWebseriesDetail(Activity activity, String seriesId) {
        send(activity, services().getWebSeries(seriesId), presenter::onWebSeriesDetailSuccess);
    }

    @Override
    public void onGetWebseriesSeason(Activity activity, String seriesId) {
        send(activity, services().getWebSeriesSeason(seriesId), presenter::onWebSeriesSeasonSuccess);
    }

    @Override
    public void onGetWebseriesRelated(Activity activity, String seriesId) {
        send(activity, services().getWebSeriesRelated(seriesId), presenter::onWebSeriesRelatedSuccess);
    }

    /**
     * position is the page of the season's episodes to fetch.
     */
    @Override
    public void onSeasonSelection(Activity activity, String seriesId, String seasonId, int position) {
        send(activity, services().getWebSeasonRelated(seriesId, seasonId, position), presenter::onSeasonListSuccess);
    }

    /**
     * The call is built before this check, but it is only enqueued when the device is online;
     * offline, the presenter gets the check_internet string and the call is never sent.
     */
    private void send(final Activity activity, Call<UserResponse> call, Success success) {
        if (!Utils.checkNetConnection(activity)) {
            presenter.onInternetFailure(activity.getString(R.string.check_internet));
            return;
        }
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // A body means success, and the presenter callback runs. A missing body, as
                // Retrofit gives for a non-2xx reply, is shown through Utils.onSuccessError and
                // then reported with the HTTP status message.
                if (response.body() != null) {
                    try {
                        success.deliver(response);
                    } catch (RuntimeException e) {
                        Logger.logError(e);
                    }
                } else {
                    Utils.onSuccessError(activity, response);
                    presenter.onApiFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Network and conversion failures end here: the presenter gets the throwable's
                // message, and Utils.onSuccessError is not called on this path.
                presenter.onApiFailure(t.getMessage());
            }
        });
    }
}

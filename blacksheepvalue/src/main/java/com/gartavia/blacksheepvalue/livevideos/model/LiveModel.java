/*
 * Loads the live section's data over REST and reports each result to one ILiveResponsePresenter
 * supplied at construction. Each method checks connectivity first and reports onInternetFailure
 * with the check_internet string when offline; otherwise it enqueues an asynchronous Retrofit
 * call. Retrofit runs onResponse for any HTTP reply, including error statuses, and onFailure for
 * network or conversion errors. A non-null body goes to the matching success callback inside a
 * try, so an exception thrown by the presenter is logged instead of propagating. How a missing
 * body is handled differs per method, as noted at each.
 */
package com.gartavia.blacksheepvalue.livevideos.model;

import android.app.Activity;
import android.content.Context;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.livevideos.presenter.ILiveResponsePresenter;
import com.gartavia.blacksheepvalue.model.LiveRadioStatus;
import com.gartavia.blacksheepvalue.model.UserResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveModel implements ILiveModel {

    /**
     * Shared by every callback. Retrofit on Android delivers these callbacks on the main thread by
     * default, so the presenter may touch views directly.
     */
    private ILiveResponsePresenter responsePresenter;

    public LiveModel(ILiveResponsePresenter responsePresenter) {
        this.responsePresenter = responsePresenter;
    }

    @Override
    public void onGetLiveBanner(final Context context) {
        // The context is final so the error branch can still use it when the response arrives
        // later.
        if (Utils.checkNetConnection(context)) {
            AppController.getRestClient().getVplayServices().liveBannerVideos().enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // A null body means an error status or an empty reply. Here it goes to
                    // Utils.onSuccessError with the context, and the presenter is not called.
                    if (response.body() != null) {
                        try {
                            responsePresenter.onLiveBannerSuccess(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                    } else {
                        Utils.onSuccessError(context, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // Throwable.getMessage() can be null, so onApiFailure may receive null.
                    responsePresenter.onApiFailure(t.getMessage());
                }
            });

        } else {
            responsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        }
    }
    @Override
    public void onGetLiveChannel(final Context context) {
        if (Utils.checkNetConnection(context)) {
            // Channel results are delivered through onUpcomingLiveSuccess, the same callback
            // onGetUpcomingLive uses.
            AppController.getRestClient().getVplayServices().channelLive().enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            responsePresenter.onUpcomingLiveSuccess(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                    } else {
                        // Unlike the banner and page requests, a missing body here is reported to
                        // the presenter, as an API failure with an empty message.
                        responsePresenter.onApiFailure("");
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    responsePresenter.onApiFailure(t.getMessage());
                }
            });

        } else {
            responsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        }
    }

    @Override
    public void onGetLivePage(final Context context) {
        if (Utils.checkNetConnection(context)) {
            AppController.getRestClient().getVplayServices().liveVideos().enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            responsePresenter.onApiSuccess(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                    } else {
                        Utils.onSuccessError(context, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    responsePresenter.onApiFailure(t.getMessage());
                }
            });

        } else {
            responsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        }
    }

    @Override
    public void onGetLiveRadio(final Context context) {
        if (Utils.checkNetConnection(context)) {
            // Radio status has its own failure callback for a missing body, which passes the HTTP
            // reason phrase from response.message(), and for a network error. Only the offline
            // case reaches onInternetFailure.
            AppController.getRestClient().getVplayServices().getLiveRadio().enqueue(new Callback<LiveRadioStatus>() {
                @Override
                public void onResponse(Call<LiveRadioStatus> call, Response<LiveRadioStatus> response) {
                    if (response.body() != null) {
                        try {
                            responsePresenter.onLiveRadioSuccess(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                    } else {
                        responsePresenter.onLiveRadioFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<LiveRadioStatus> call, Throwable t) {
                    responsePresenter.onLiveRadioFailure(t.getMessage());
                }
            });

        } else {
            responsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        }
    }

    @Override
    public void onGetPodcast(Context context, String parameter) {
        if (Utils.checkNetConnection(context)) {

            // Same flow as onGetLiveRadio, with podcast-specific success and failure callbacks.
            AppController.getRestClient().getVplayServices().getPodcats(parameter).enqueue(new Callback<LiveRadioStatus>() {
                @Override
                public void onResponse(Call<LiveRadioStatus> call, Response<LiveRadioStatus> response) {
                    if (response.body() != null) {
                        try {
                            responsePresenter.onPodcastsSuccess(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                    } else {
                        responsePresenter.onPodcastsFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<LiveRadioStatus> call, Throwable t) {
                    responsePresenter.onPodcastsFailure(t.getMessage());
                }
            });

        } else {
            responsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        }
    }

    @Override
    public void onGetUpcomingLive(final Context context) {
        if (Utils.checkNetConnection(context)) {
            AppController.getRestClient().getVplayServices().upcomingLiveVideos().enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            responsePresenter.onUpcomingLiveSuccess(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                    } else {
                        // Like the banner, an error reply goes to Utils.onSuccessError without a
                        // presenter call.
                        Utils.onSuccessError(context, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    responsePresenter.onApiFailure(t.getMessage());
                }
            });

        } else {
            responsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        }
    }

    @Override
    public void onHomePromotionalAds(Context context, String type) {
        // This method has no offline branch, so with no connection nothing is reported.
        if (Utils.checkNetConnection(context)) {

            // The type is sent as a single map entry under the key "type".
            HashMap<String, String> param = new HashMap<>();
            param.put("type", type);
            AppController.getRestClient().getVplayServices().getPromotionalAds(param).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        // This callback receives the parsed body rather than the Response wrapper.
                        // Both failure paths report false with null, so the presenter must check
                        // the flag before using the body.
                        responsePresenter.onPromotionalAdsSuccess(true, response.body());
                    } else {
                        responsePresenter.onPromotionalAdsSuccess(false, null);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    responsePresenter.onPromotionalAdsSuccess(false, null);
                }
            });

        }
    }

    @Override
    public void onLiveLoadMoreData(final Activity activity, final int currentPage) {
        // The connectivity check here takes the Activity instead of a plain Context.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            // The page is sent as its decimal string; for example, currentPage 3 requests "3".
            AppController.getRestClient().getVplayServices().getLiveLoadMore(String.valueOf(currentPage)).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            responsePresenter.onApiSuccessLoadMore(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                    } else {
                        // A missing body is both passed to Utils.onSuccessError and reported to
                        // the presenter as an API failure with the HTTP reason phrase.
                        Utils.onSuccessError(activity, response);
                        responsePresenter.onApiFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    responsePresenter.onApiFailure(t.getMessage());
                }
            });

        } else {
            responsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }
}

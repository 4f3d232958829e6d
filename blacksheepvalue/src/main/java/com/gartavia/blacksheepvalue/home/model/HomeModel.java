/*
 * Runs the home screen's network calls through the Retrofit service held by AppController and
 * hands the results to the IHomeResponsePresenter passed to the constructor. Each loader first
 * checks connectivity and, when online, enqueues an asynchronous call. Four loaders (home page,
 * banner, short stories, continue watching) serialize a successful body back to JSON with Gson and
 * store it in preferences under a fixed key. When offline, those four replay the stored JSON to
 * the same presenter method with the same true flag, or report an internet failure if nothing was
 * stored. Follow, unfollow and favourite requests show a loading dialog that their callbacks
 * close.
 */
package com.gartavia.blacksheepvalue.home.model;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.home.presenter.IHomeResponsePresenter;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.server.VplayServices;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home feature model
 */
public class HomeModel implements IHomeModel {
    /**
     * Set once in the constructor and called from the Retrofit callbacks, so its methods run
     * whenever a response arrives, not when the request is made.
     */
    private IHomeResponsePresenter homeResponsePresenter;
    /**
     * Reassigned by each callApiRequest. The favourite callbacks read this field instead of a
     * local, so they cancel the dialog created by the most recent favourite call.
     */
    private LoadingProgressDialog loadingProgressDialog;

    public HomeModel(IHomeResponsePresenter homeResponsePresenter) {
        this.homeResponsePresenter = homeResponsePresenter;
    }

    /**
     * Sends a follow or unfollow request for a playlist, with the endpoint chosen by follow and
     * the id sent under the key playlist_slug. Unlike callApiRequest it does not check
     * connectivity first: the dialog is shown and the call enqueued in every case. The dialog is a
     * local that the callbacks capture, so overlapping requests each dismiss their own.
     */
    private void apiRequest(Activity activity, final int playlistId, final boolean follow) {
        final HashMap<String, Integer> map = new HashMap<>();

        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity);
        progressDialog.showProgress();
        map.put("playlist_slug", playlistId);
        VplayServices vplayServices = AppController.getRestClient().getVplayServices();
        ((follow ? vplayServices.followPlaylist(map) : vplayServices.unFollowPlaylist(map))).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // A body counts as success and goes to successResponse with the follow flag and
                // playlist id. A null body, as with a non-2xx status, goes to Utils.onSuccessError
                // instead.
                if (response.body() != null) {

                    /** Receive success response from server and analysing. **/

                    successResponse(follow, response,playlistId);

                } else {

                    /** Receive failure response from sever and analysing. **/

                    Utils.onSuccessError(activity, response);
                }
                // Runs after either branch, so the dialog closes whether or not a body arrived.
                progressDialog.dismiss();
            }

            // A transport or conversion failure only dismisses the dialog; the presenter is not
            // told.
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

                /** On api call failure loading circle get removed. **/

                progressDialog.dismiss();
            }
        });
    }

    /**
     * Adds or removes a favourite video, with videoSlug sent under video_slug. The Call and dialog
     * are created before the connectivity check, so when offline the call is never enqueued and
     * only the no-internet message appears.
     */
    private void callApiRequest(Activity activity, final int videoSlug, final boolean add) {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("video_slug", videoSlug);
        VplayServices vplayServices = AppController.getRestClient().getVplayServices();
        final Call<UserResponse> call = add ? vplayServices.addFavourite(map) : vplayServices.removeFavourite(map);
        loadingProgressDialog = new LoadingProgressDialog(activity);

        /** Checking internet connection. **/

        if (Utils.checkNetworkAndShowDialog(activity)) {
            loadingProgressDialog.showProgress();

            /** Enqueue response from the server and analysing for further process. **/

            call.enqueue(new Callback<UserResponse>() {

                // A transport failure cancels the dialog and shows the no-internet message; the
                // presenter is not called.
                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                    /** If server failed to return the result loading gets removed. **/

                    loadingProgressDialog.cancel();
                    Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
                }

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // A response without a body, such as an HTTP error, goes to Utils.onSuccessError.
                    // The dialog is cancelled in every case.
                    try {

                        /** On successful, updating the favourite page with the new item invoking presenter method. **/

                        if (response.body() != null) {
                            // The presenter receives the server message together with add and
                            // videoSlug, which say which direction and which video the result
                            // belongs to.
                            homeResponsePresenter.favouriteSuccess(response.body().getMessage(), add, videoSlug);
                        } else {
                            Utils.onSuccessError(activity, response);
                        }
                        loadingProgressDialog.cancel();
                    } catch (Exception e) {
                        // Reached if favouriteSuccess or onSuccessError throws. The cancel at the
                        // end of the try was skipped in that case, so the dialog is cancelled
                        // again here.
                        Logger.logError(e);
                        loadingProgressDialog.cancel();
                    }
                }
            });
        } else {
            /** Notifying user about the network issue. **/
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
        }
    }

    /**
     * Replays cached JSON for either the banner or the short stories section. A type exactly equal
     * to "banner" goes to onApiBannerSuccess and any other value goes to onApiShortStories. The
     * callers read the cache with "" as the default, so an empty string means nothing was stored
     * and becomes an internet-failure report.
     */
    private void setOfflineResponseBanner(String userResponse, Context context, String type) {
        if (userResponse.isEmpty()) {
            homeResponsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        } else {
            Gson gson = new Gson();
            // If Gson yields null here, the presenter receives no call at all.
            UserResponse response = gson.fromJson(userResponse, UserResponse.class);
            if (response != null) {
                try {

                    /** Updating the home page with the cached feed. **/
                    if (type.equals("banner")) {
                        // Passes true, the same argument the live path uses, so the presenter
                        // cannot tell cached data from fresh data by its arguments.
                        homeResponsePresenter.onApiBannerSuccess(true, response);
                    } else {
                        homeResponsePresenter.onApiShortStories(true, response);
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        }
    }

    /**
     * Replays continue-watching data the same way as setOfflineResponseHome, but decodes
     * ContinuousWatchingResponse, which is what that endpoint returns, and reports through
     * onContinueWatchingApiSuccess.
     */
    private void setOfflineResponseContinueWatching(String userResponse, Context context) {
        if (userResponse.isEmpty()) {
            homeResponsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        } else {
            Gson gson = new Gson();
            ContinuousWatchingResponse response = gson.fromJson(userResponse, ContinuousWatchingResponse.class);
            if (response != null) {
                try {

                    /** Updating the home page with the cached feed. **/
                    homeResponsePresenter.onContinueWatchingApiSuccess(true, response);
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        }
    }

    /**
     * Replays the home page JSON that onAccessingApplication stored under homePageResponse.
     */
    private void setOfflineResponseHome(String userResponse, Context context) {
        if (userResponse.isEmpty()) {
            homeResponsePresenter.onInternetFailure(context.getString(R.string.check_internet));
        } else {
            Gson gson = new Gson();
            UserResponse response = gson.fromJson(userResponse, UserResponse.class);
            if (response != null) {
                try {

                    /** Updating the home page with the cached feed. **/
                    homeResponsePresenter.onApiSuccess(true, response);
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        }
    }


    /** Notifies the presenter of a follow or unfollow result. **/

    private void successResponse(boolean follow, Response<UserResponse> response,int playlistId) {
        try {
            // The caller has already checked that response.body() is non-null. Any exception
            // thrown by the presenter is logged here rather than propagating into the Retrofit
            // callback.
            if (follow) {
                homeResponsePresenter.onFollowSuccess(response.body().getMessage(),playlistId);
            } else {
                homeResponsePresenter.onUnFollowSuccess(response.body().getMessage(),playlistId);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * All of the work, including the connectivity check and the dialog, happens in callApiRequest.
     */
    @Override
    public void favouriteVideoApi(Activity activity, final int videoSlug, final boolean add) {
        callApiRequest(activity, videoSlug, add);
    }

    /**
     * Loads the full home page. When online, a successful body is cached under homePageResponse
     * and then passed to onApiSuccess. A null body goes only to Utils.onSuccessErrorHome, with no
     * onApiFailure. A transport failure sends something_went_wrong with a null response.
     */
    @Override
    public void onAccessingApplication(final Context context) {
        if (Utils.checkNetConnection(context)) {
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<UserResponse> call = vplayServices.getHomePage();
            call.enqueue(new Callback<UserResponse>() {

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), null);
                }

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            // Gets success response
                            String userResponse = new Gson().toJson(response.body());
                            // The cache is written before the presenter is notified, so it is
                            // saved even if onApiSuccess throws.
                            AppController.storeStringPreferences("homePageResponse", userResponse);
                            homeResponsePresenter.onApiSuccess(true, response.body());
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {

                        // Gets failure response
                        Utils.onSuccessErrorHome(context, response);
                    }
                }
            });
        } else {
            // When offline, reads the last stored JSON (or "" if there is none) and replays it
            // through setOfflineResponseHome.
            String userResponse = AppController.getStringPreference("homePageResponse", "");
            setOfflineResponseHome(userResponse, context);
        }
    }

    @Override
    public void onFollowVideo(Activity activity, int playlistId, int playlistPosition) {
        // Follows with follow set to true. The request carries only the playlist id.
        apiRequest(activity, playlistId, true);
    }

    /**
     * Fetches one playlist by id. It is not cached, and there is no offline branch, so without a
     * connection the presenter receives no callback.
     */
    @Override
    public void onHomePlaylist(final Context context, int playlistId) {
        if (Utils.checkNetConnection(context)) {
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<UserResponse> call = vplayServices.getHomePlaylist(playlistId);
            call.enqueue(new Callback<UserResponse>() {

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), null);
                }

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            // Gets success response
                            homeResponsePresenter.onApiHomePlaylistSucess(true, response.body());
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        // Gets failure response
                        homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), response);
                        Utils.onSuccessErrorHome(context, response);
                    }
                }
            });
        }
    }

    @Override
    public void onHomePromotionalAds(final Context context, String adPosition) {
        if (Utils.checkNetConnection(context)) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("type", adPosition);
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<UserResponse> call = vplayServices.getPromotionalAds(map);
            call.enqueue(new Callback<UserResponse>() {

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    homeResponsePresenter.onPromotionalAdsSuccess(false, null);
                }

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {

                        // Gets success response
                        homeResponsePresenter.onPromotionalAdsSuccess(true, response.body());

                    } else {

                        // Gets failure response
                        homeResponsePresenter.onPromotionalAdsSuccess(false, null);
                    }
                }
            });
        }
    }

    /**
     * Follows the same pattern as onAccessingApplication, using the banner endpoint and the
     * homePageResponseBanner key. Unlike the home page, a null body also reports onApiFailure
     * before the shared error handler runs.
     */
    @Override
    public void onLoadBanner(final Context context) {
        if (Utils.checkNetConnection(context)) {
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<UserResponse> call = vplayServices.getHomePageBanner();
            call.enqueue(new Callback<UserResponse>() {

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), null);
                }

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            // Gets success response
                            String userResponse = new Gson().toJson(response.body());
                            AppController.storeStringPreferences("homePageResponseBanner", userResponse);
                            homeResponsePresenter.onApiBannerSuccess(true, response.body());
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        // Gets failure response
                        homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), response);
                        Utils.onSuccessErrorHome(context, response);
                    }
                }
            });
        } else {
            String userResponse = AppController.getStringPreference("homePageResponseBanner", "");
            // The type "banner" makes setOfflineResponseBanner route the cached data to
            // onApiBannerSuccess.
            setOfflineResponseBanner(userResponse, context, "banner");
        }
    }

    @Override
    public void onLoadContinuousWatching(final Context context) {
        if (Utils.checkNetConnection(context)) {
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<ContinuousWatchingResponse> call = vplayServices.getContinueWatching();
            call.enqueue(new Callback<ContinuousWatchingResponse>() {

                @Override
                public void onFailure(Call<ContinuousWatchingResponse> call, Throwable t) {
                    homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), null);
                }

                @Override
                public void onResponse(Call<ContinuousWatchingResponse> call, Response<ContinuousWatchingResponse> response) {
                    if (response.body() != null) {
                        try {

                            // Gets success response
                            String userResponse = new Gson().toJson(response.body());
                            AppController.storeStringPreferences("continuousWatchingResponse", userResponse);
                            homeResponsePresenter.onContinueWatchingApiSuccess(true, response.body());

                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    }
                }
            });
        } else {
            String userResponse = AppController.getStringPreference("continuousWatchingResponse", "");
            setOfflineResponseContinueWatching(userResponse, context);
        }
    }

    @Override
    public void onLoadHomeNew(final Context context) {
        if (Utils.checkNetConnection(context)) {
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<UserResponse> call = vplayServices.getHomePageNew();
            call.enqueue(new Callback<UserResponse>() {

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), null);
                }

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            // Gets success response
                            homeResponsePresenter.onApiHomeNewSuccess(true, response.body());
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        // Gets failure response
                        homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), response);
                        Utils.onSuccessErrorHome(context, response);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadRecommended(final Context context) {
        if (Utils.checkNetConnection(context)) {
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<UserResponse> call = vplayServices.getRecommendedForYou();
            call.enqueue(new Callback<UserResponse>() {

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), null);
                }

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            // Gets success response
                            homeResponsePresenter.onApiRecommendedSuccess(true, response.body());
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        // Gets failure response
                        homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), response);
                        Utils.onSuccessErrorHome(context, response);
                    }
                }
            });
        }
    }

    @Override
    public void onLoadShortStories(final Context context) {
        if (Utils.checkNetConnection(context)) {
            VplayServices vplayServices = AppController.getRestClient().getVplayServices();
            Call<UserResponse> call = vplayServices.getShortStories();
            call.enqueue(new Callback<UserResponse>() {

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), null);
                }

                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            // Gets success response
                            String userResponse = new Gson().toJson(response.body());
                            AppController.storeStringPreferences("homePageResponseShortStories", userResponse);
                            homeResponsePresenter.onApiShortStories(true, response.body());
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        // Gets failure response
                        homeResponsePresenter.onApiFailure(context.getString(R.string.something_went_wrong), response);
                        Utils.onSuccessErrorHome(context, response);
                    }
                }
            });
        } else {
            String userResponse = AppController.getStringPreference("homePageResponseShortStories", "");
            // Reuses the banner replay method. Any type other than "banner" routes the data to
            // onApiShortStories, so this string only needs to differ from "banner".
            setOfflineResponseBanner(userResponse, context, "shortStories");
        }
    }

    @Override
    public void onUnFollowVideo(Activity activity, int playlistId, int listPosition) {
        // Unfollows by calling apiRequest with follow set to false, so the unFollowPlaylist
        // endpoint and onUnFollowSuccess are used.
        apiRequest(activity, playlistId, false);
    }
}

/*
 * Mediates between the home screen view and HomeModel. Request methods called by the view are
 * forwarded to the model, and the model reports back through this object's response callbacks,
 * each of which passes its arguments straight on to an IHomeView method. Nothing is cached or
 * transformed here, so each success flag and response object reaches the view unchanged. The
 * presenter builds its own HomeModel and hands it this instance as its callback target, so the
 * view never talks to the model directly.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.app.Activity;
import android.content.Context;

import com.gartavia.blacksheepvalue.home.model.HomeModel;
import com.gartavia.blacksheepvalue.home.view.IHomeView;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public class HomePresenter implements IHomePresenter, IHomeResponsePresenter {
    private IHomeView homeView;
    private HomeModel homeModel;

    /**
     * The view must be non-null before any model callback arrives, since every response method
     * dereferences homeView without a check.
     */
    public HomePresenter(IHomeView homeFragment) {
        this.homeView = homeFragment;
        homeModel = new HomeModel(this);
    }

    @Override
    public void getShortStories(Context context) {
        homeModel.onLoadShortStories(context);
    }

    @Override
    public void getHomePlaylist(Context context, int categoryId) {
        homeModel.onHomePlaylist(context, categoryId);
    }

    @Override
    public void getRestrictionDatas(Context context) {

    }

    @Override
    public void addToFavouriteApiRequest(Activity activity, int videoId, boolean addedToFav) {
        homeModel.favouriteVideoApi(activity, videoId, addedToFav);
    }

    @Override
    public void onFollow(Activity activity, int id, int followersCount) {
        homeModel.onFollowVideo(activity, id, followersCount);
    }

    @Override
    public void onUnFollow(Activity activity, int id, int followersCount) {
        homeModel.onUnFollowVideo(activity, id, followersCount);
    }

    /**
     * The raw Retrofit response is handed over as-is, so the view can inspect its status code or
     * error body alongside the message.
     */
    @Override
    public void onApiFailure(String ifOtherException, Response<UserResponse> response) {
        homeView.onApiFailure(ifOtherException, response);
    }

    @Override
    public void onApiSuccess(boolean isValidResponse, UserResponse userResponse) {
        // The generic success callback reaches the view under a different name, onSendToModel;
        // search for that name when tracing this path.
        homeView.onSendToModel(isValidResponse, userResponse);
    }

    @Override
    public void onApiHomeNewSuccess(boolean isSuccess, UserResponse response) {
        homeView.onApiHomeNewSuccess(isSuccess, response);
    }

    @Override
    public void onApiRecommendedSuccess(boolean isSuccess, UserResponse response) {
        homeView.onApiRecommendedSuccess(isSuccess, response);
    }

    /**
     * The name onApiHomePlaylistSucess must stay exactly as declared in IHomeResponsePresenter for
     * this override to compile; on the view side it arrives as onSuccessPlaylist.
     */
    @Override
    public void onApiHomePlaylistSucess(boolean isSuccess, UserResponse response) {
        homeView.onSuccessPlaylist(isSuccess, response);
    }

    @Override
    public void onApiBannerSuccess(boolean isSuccess, UserResponse response) {
        homeView.onSuccessLoadBanner(isSuccess, response);
    }

    @Override
    public void onApiShortStories(boolean isSuccess, UserResponse response) {
        homeView.onSuccessShortStories(isSuccess, response);
    }

    @Override
    public void onInternetFailure(String ifNoInternet) {
        homeView.onInternetFailure(ifNoInternet);
    }

    @Override
    public void onGetBannerResult(Context context) {
        homeModel.onLoadBanner(context);
    }

    @Override
    public void onGetLandingResult(Context context) {
        homeModel.onAccessingApplication(context);
    }

    @Override
    public void onGetHomePlaylistResult(Context context) {

    }

    @Override
    public void onGetHomeNewResult(Context context) {
        homeModel.onLoadHomeNew(context);
    }

    @Override
    public void onLoadRecommended(Context context) {
        homeModel.onLoadRecommended(context);
    }

    @Override
    public void onHomePromotionalAds(Context context, String page) {
        homeModel.onHomePromotionalAds(context, page);
    }

    @Override
    public void onPromotionalAdsSuccess(boolean isValidResponse, UserResponse userResponse){
        homeView.onPromotionalAdsSuccess(isValidResponse, userResponse);
    }

    /**
     * Continue-watching results use their own ContinuousWatchingResponse type instead of
     * UserResponse, so they are routed to a separate view method, onSuccessContinuousWatching.
     */
    @Override
    public void onContinueWatchingApiSuccess(boolean isValidResponse, ContinuousWatchingResponse userResponse) {
        homeView.onSuccessContinuousWatching(isValidResponse, userResponse);
    }

    @Override
    public void onGetContinuousWatching(Context context) {
        homeModel.onLoadContinuousWatching(context);
    }

    /**
     * The video id travels with the message and flag, so the view can tell which item the
     * favourite result belongs to.
     */
    @Override
    public void favouriteSuccess(String message, boolean isSuccess, int videoId) {
        homeView.onFavouriteSuccess(message, isSuccess, videoId);
    }

    /**
     * Follow and unfollow pass on the message and the followers count exactly as the model reports
     * them.
     */
    @Override
    public void onFollowSuccess(String message, int followersCount) {
        homeView.onFollowSuccess(message, followersCount);
    }

    @Override
    public void onUnFollowSuccess(String message, int followersCount) {
        homeView.onUnFollowSuccess(message, followersCount);
    }
}

/*
 * Connects a web series detail view to WebSeriesModel in both directions. Requests from the view
 * go to the model with their arguments unchanged. The model is given this presenter at
 * construction and reports back through the IWebseriesResponsePresenter methods. Each of those
 * methods passes its arguments on to the matching view callback. The presenter holds no state
 * beyond the two references, so results reach the view in the order the model delivers them.
 */
package com.gartavia.blacksheepvalue.webseries.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.webseries.model.IWebSeriesModel;
import com.gartavia.blacksheepvalue.webseries.model.WebSeriesModel;
import com.gartavia.blacksheepvalue.webseries.view.IWebseriesDetailView;

import retrofit2.Response;

public class WebSeriesDetailPresenter implements IWebSeriesPresenter, IWebseriesResponsePresenter {
    private IWebseriesDetailView webseriesDetailView;
    private IWebSeriesModel webSeriesModel;

    public WebSeriesDetailPresenter(IWebseriesDetailView webseriesDetailView) {
        this.webseriesDetailView = webseriesDetailView;
        // The model receives this presenter as its response target, which is how results come back
        // to the callbacks below.
        webSeriesModel = new WebSeriesModel(this);
    }

    //forwarding requests to the model
    @Override
    public void onGetWebSeriesCategorySection(Activity activity, String categoryId, int pagination, String flag) {
        webSeriesModel.onGetWebSeriesCategorySection(activity, categoryId, pagination, flag);
    }

    @Override
    public void onLoadMoreWebSeriesCategorySection(Activity activity, String categoryId, int pagination, String flag, String typeData) {
        webSeriesModel.onLoadMoreWebSeriesCategorySection(activity, categoryId, pagination, flag, typeData);
    }

    @Override
    public void onGetWebseriesDetail(Activity activity, String series_id) {
        webSeriesModel.onGetWebseriesDetail(activity, series_id);
    }

    @Override
    public void onGetWebseriesSeason(Activity activity, String series_id) {
      webSeriesModel.onGetWebseriesSeason(activity, series_id);
    }

    @Override
    public void onGetWebseriesRelated(Activity activity, String series_id) {
        webSeriesModel.onGetWebseriesRelated(activity, series_id);
    }

    @Override
    public void onSeasonSelection(Activity activity, String series_id, String season_id, int position) {

        // The season's list position is passed to the model unchanged, alongside the series and
        // season ids.
        webSeriesModel.onSeasonSelection(activity, series_id, season_id, position);
    }

    //responding to the view
    @Override
    public void onWebSeriesCategorySuccess(Response<UserResponse> response, String categoryId) {
        webseriesDetailView.onWebSeriesCategorySuccess(response, categoryId);
    }

    @Override
    public void onLoadMoreSuccess(Response<UserResponse> response, String categoryId) {
        // Load-more results go to the view's onLoadMoreCategorySuccess, whose name differs from
        // this callback's; the category id is passed along with the page.
        webseriesDetailView.onLoadMoreCategorySuccess(response, categoryId);
    }

    @Override
    public void onWebSeriesDetailSuccess(Response<UserResponse> response) {
        webseriesDetailView.onWebSeriesDetailSuccess(response);
    }

    @Override
    public void onWebSeriesSeasonSuccess(Response<UserResponse> response) {
       webseriesDetailView.onWebSeriesSeasonSuccess(response);
    }

    @Override
    public void onWebSeriesRelatedSuccess(Response<UserResponse> response) {
       webseriesDetailView.onWebSeriesRelatedSuccess(response);
    }

    @Override
    public void onSeasonListSuccess(Response<UserResponse> response) {
       webseriesDetailView.onSeasonListSuccess(response);
    }

    @Override
    public void onInternetFailure(String message) {
       // Connectivity failures and API failures reach the view through separate callbacks, each
       // carrying the model's message.
       webseriesDetailView.onInternetFailure(message);
    }

    @Override
    public void onApiFailure(String message) {
      webseriesDetailView.onApiFailure(message);
    }
}

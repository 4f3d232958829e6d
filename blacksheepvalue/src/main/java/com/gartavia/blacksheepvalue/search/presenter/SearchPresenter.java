/*
 * Connects the search view to SearchModel in both directions. Requests from the view are forwarded
 * to the model, and the model's callbacks are relayed to the ISearchView. The view's methods may
 * throw IOException; each relay catches and logs it, so the model never sees a checked exception.
 */
package com.gartavia.blacksheepvalue.search.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.search.model.SearchModel;
import com.gartavia.blacksheepvalue.search.view.ISearchView;

import java.io.IOException;

import retrofit2.Response;

public class SearchPresenter implements ISearchPresenter, ISearchResponsePresenter {
    private ISearchView searchView;
    /**
     * Built with this in the field initializer, so the model reports back to this presenter. Its
     * callbacks arrive only after a request has been enqueued, which cannot happen before
     * construction finishes.
     */
    private SearchModel searchModel = new SearchModel(this);

    public SearchPresenter(ISearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onSearchVideoList(Activity activity, String key,int totalCount, String mediaType) {
        searchModel.onGetSearchResult(activity, key, totalCount,mediaType);
    }

    @Override
    public void onPresenterSuccess(Boolean isSuccess, Response<UserResponse> response, String query) {
        try {
            // isSuccess, the response and the query are passed to the view unchanged.
            searchView.onPresenterSuccess(isSuccess, response, query);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void followVideo(Activity activity, int videoId) {
        searchModel.followVideoApi(activity, videoId);
    }

    @Override
    public void onFollowApiSuccess(String message) {
        try {
            // The server message from the add-favourite response is handed to the view as is.
            searchView.onFollowSuccessPresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void unFollowVideo(Activity activity, int videoId) {
        searchModel.unfollowVideoApi(activity, videoId);
    }

    @Override
    public void onUnFollowApiSuccess(String message) {
        try {
            // The server message from the remove-favourite response is handed to the view as is.
            searchView.onUnfollowSuccessPresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
}

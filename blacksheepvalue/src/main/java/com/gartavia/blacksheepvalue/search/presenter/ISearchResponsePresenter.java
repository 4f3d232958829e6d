package com.gartavia.blacksheepvalue.search.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

/**
 * Results from the model; query is the search key that produced the response.
 */
public interface ISearchResponsePresenter {
    void onPresenterSuccess(Boolean isSuccess, Response<UserResponse> response, String query);

    void onFollowApiSuccess(String message);

    void onUnFollowApiSuccess(String message);
}

/*
 * Callbacks the model uses to report list fetch success, API or connectivity failure, and removal
 * success with its position and video id.
 */
package com.gartavia.blacksheepvalue.myfavourites.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IFavouritesResponsePresenter {
    void onApiSuccess(Boolean success, Response<UserResponse> response);

    void onApiFailure(String message);

    void onRemoveFromListSuccess(Boolean success, int position, Response<UserResponse> response, int videoId);
    void onInternetFailure(String message);




}

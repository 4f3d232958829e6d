/*
 * Callbacks the profile model returns results through: full responses for profile load and update,
 * and the server message with the video id after a favourite change.
 */
package com.gartavia.blacksheepvalue.profile.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IProfileResponsePresenter {
     void getProfileApiResponse(boolean status, Response<UserResponse> response);
     void getProfileUpdateApiResponse(boolean status, Response<UserResponse> response);
     void getSuccessFavourite(String messageFollow, int idOfVideo);
     void getSuccessUnFavourite(String messageUnFollow, int idOfVideo);
}

/*
 * Results delivered to the profile screen: raw responses for loading and editing the profile,
 * whose handlers may throw IOException, and the message and video id after a favourite change.
 */
package com.gartavia.blacksheepvalue.profile.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface IProfileView {
     void onSuccess(boolean status, Response<UserResponse> response) throws IOException;

     void onSuccessEditProfile(boolean status, Response<UserResponse> response) throws IOException;
     void onSuccessFollow(String message,int idOfVideo);
     void onSuccessUnFollow(String message,int idOfVideo);
}

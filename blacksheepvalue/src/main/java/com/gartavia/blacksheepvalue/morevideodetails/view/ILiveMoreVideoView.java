/*
 * Callback through which MoreVideoPresenter hands its view the live video list result, a success
 * flag with the Retrofit response.
 */
package com.gartavia.blacksheepvalue.morevideodetails.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ILiveMoreVideoView {
    void onPresenterSuccess(Boolean isSuccess, Response<UserResponse> response) throws IOException;
}

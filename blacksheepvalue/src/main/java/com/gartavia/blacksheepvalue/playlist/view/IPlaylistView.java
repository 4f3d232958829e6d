/*
 * Declares two success callbacks, each taking a result flag and the raw Retrofit UserResponse.
 */
package com.gartavia.blacksheepvalue.playlist.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface IPlaylistView {
    void onSuccess(boolean result, Response<UserResponse> response) throws IOException;

    void onSuccessGetSaved(boolean result, Response<UserResponse> response) throws IOException;
}

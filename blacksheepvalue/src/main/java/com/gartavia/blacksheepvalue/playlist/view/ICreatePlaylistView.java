/*
 * Declares the callbacks a CreatePlaylistPresenter uses to report back: three failure methods that
 * take a message, and success methods that each take a result flag and the raw Retrofit response.
 * DialogPlayList and PlaylistItemActivity both implement it.
 */
package com.gartavia.blacksheepvalue.playlist.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ICreatePlaylistView {
    void onApiFailure(String apiFailureMessage);

    void onInternetFailure(String apiFailureMessage);

    void onFailureResponse(String message);

    /**
     * In both implementers, isPlaylistName true closes the naming dialog and reloads from page 1;
     * false only shows the message.
     */
    void onSuccessCreatePlayList(boolean result,
                                 Response<UserResponse> response,
                                 boolean isPlaylistName) throws IOException;

    void onSuccessRemovePlaylist(boolean result, Response<UserResponse> response) throws IOException;

    void onSuccessGetPlayList(boolean result, Response<UserResponse> response) throws IOException;

    void onSuccessGetVideosPlayList(boolean result, Response<UserResponse> response) throws IOException;

    void onSuccessRemoveVideo(boolean result, Response<UserResponse> response) throws IOException;
}

/*
 * Sends playlist requests through the app's REST service and reports each outcome to one presenter
 * supplied at construction. Each method builds a Retrofit call and checks connectivity. It then
 * either enqueues the call or reports the check_internet text. Responses with a body go to the
 * presenter's matching success method. Responses without a body go to Utils.onSuccessError, and
 * transport failures pass the throwable's message to the presenter. The three write operations
 * show a progress dialog while the request runs and dismiss it in both callbacks.
 */
package com.gartavia.blacksheepvalue.playlist.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.playlist.presenter.ICreatePlaylistResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlaylistModel implements IPlaylistModel {

   /**
    * Must be non-null: every callback calls it without a check.
    */
   private ICreatePlaylistResponsePresenter iPlaylistResponsePresenter;

    public PlaylistModel(ICreatePlaylistResponsePresenter iPlaylistResponsePresenter) {
        this.iPlaylistResponsePresenter = iPlaylistResponsePresenter;
    }

    @Override
    public void getSavedPlayList(final Activity activity, int page, String erro, final boolean isWatchLater) {
        // The call is built before the network check, but nothing is sent unless enqueue runs; the
        // page goes out as its decimal string, e.g. 2 becomes "2".
        Call<UserResponse> savedPlayList = AppController.getRestClient().getVplayServices().getSavedPlaylist(String.valueOf(page), erro);
        // checkNetworkAndShowDialog decides the branch; without a connection the presenter gets
        // the localized check_internet text instead of a response.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            savedPlayList.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so that case and an empty
                    // success both take the else branch.
                    if (response.body() != null) {
                        try {
                            iPlaylistResponsePresenter.onSuccessGetPlaylist(true, response);
                        } catch (RuntimeException RE) {
                            // An exception thrown inside the presenter's success handler is logged
                            // and reported as an API failure carrying the HTTP status message, so
                            // it does not escape the callback.
                            Logger.logError(RE);
                            iPlaylistResponsePresenter.onApiFailure(response.message());
                        }
                    } else {
                        // Here both the presenter and Utils.onSuccessError see the body-less
                        // response.
                        iPlaylistResponsePresenter.onApiFailure(response.message());
                        Utils.onSuccessError(activity, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // getMessage() may be null for exceptions created without a message, and it is
                    // passed on unchanged.
                    iPlaylistResponsePresenter.onApiFailure(t.getMessage());
                }
            });
        } else {
            iPlaylistResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }

    @Override
    public void getVideosFromPlayList(final Activity activity, int page, String Id, final boolean isCreate) {
        Call<UserResponse> videosPlayList = AppController.getRestClient().getVplayServices().getVideosPlaylist(String.valueOf(page), Id);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            videosPlayList.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            iPlaylistResponsePresenter.onSuccessGetVideos(true, response);
                        } catch (RuntimeException e) {
                            // Unlike getSavedPlayList, a presenter exception here reports the
                            // generic something_went_wrong text rather than the HTTP message.
                            iPlaylistResponsePresenter.onApiFailure(activity.getString(R.string.something_went_wrong));
                            Logger.logError(e);
                        }
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    iPlaylistResponsePresenter.onFailureResponse(t.getMessage());
                }
            });
        } else {
            // Offline, both failure hooks fire with the same check_internet text.
            iPlaylistResponsePresenter.onFailureResponse(activity.getString(R.string.check_internet));
            iPlaylistResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
        }
    }


    @Override
    public void removePlayList(final Activity activity, String removeList, boolean isFrom) {

        Call<UserResponse> deletePlayList = AppController.getRestClient().getVplayServices().deletePlaylist(removeList);
        // The dialog is created before the network check even if it is never shown; its third
        // argument is true here, while savePlayList passes false.
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        // isFrom only turns off dimming; it does not change the request that is sent.
        if (isFrom) {
            loadingProgressDialog.setDimDialog(false);
        }
        if (Utils.checkNetworkAndShowDialog(activity)) {
            loadingProgressDialog.showProgress();
            deletePlayList.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            iPlaylistResponsePresenter.onSuccessDeletePlaylist(true, response);
                        } catch (RuntimeException RE) {
                            // Presenter exceptions are only logged; because the catch keeps
                            // control here, the dismiss below still runs.
                            Logger.logError(RE);
                        }
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                    // Runs after either branch, so the spinner closes once the response has been
                    // handled.
                    loadingProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    iPlaylistResponsePresenter.onFailureResponse(t.getMessage());
                    loadingProgressDialog.dismiss();
                }
            });
        } else {
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
            iPlaylistResponsePresenter.onFailureResponse(activity.getString(R.string.check_internet));
        }
    }

    @Override
    public void removeVideosFromPlayList(final Activity activity, String PlaylistId, String removeVideosFromPlayList, boolean isFrom) {
        Call<UserResponse> removeVideos = AppController.getRestClient().getVplayServices().removeVideosPlaylist(PlaylistId, removeVideosFromPlayList);
        final LoadingProgressDialog loadingProgressDialog;
        // With isFrom true the dialog gets false as its third argument and no dimming; otherwise
        // it gets true and keeps the default dimming.
        if (isFrom) {
            loadingProgressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
            loadingProgressDialog.setDimDialog(false);
        } else {
            loadingProgressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        }
        if (Utils.checkNetworkAndShowDialog(activity)) {
            loadingProgressDialog.showProgress();
            removeVideos.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            iPlaylistResponsePresenter.onSuccessRemoveVideoPlaylist(true, response);
                        } catch (RuntimeException RE) {
                            Logger.logError(RE);
                        }
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                    loadingProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    iPlaylistResponsePresenter.onFailureResponse(t.getMessage());
                    loadingProgressDialog.dismiss();
                }
            });

        } else {
            // Offline, the user sees a short message and the presenter gets the same text; no
            // dialog is shown.
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
            iPlaylistResponsePresenter.onFailureResponse(activity.getString(R.string.check_internet));
        }
    }

    @Override
    public void savePlayList(final Activity activity, String name, String videos, String playlist_id, final boolean isNameEmpty, boolean isFrom) {
        HashMap<String, String> savePlaylist = new HashMap<>();
        // Picks the request fields by which inputs are empty: no playlist_id sends name and
        // videos, e.g. ("Gym", "v1", "") gives name=Gym and videos=v1. An id with a non-empty name
        // and empty videos sends name and id. playlist_id must be non-null, and name as well
        // whenever an id is given, since isEmpty is called on them.
        if (playlist_id.isEmpty()) {
            savePlaylist.put("name", name);
            savePlaylist.put("videos", videos);
        } else if (!name.isEmpty() && !playlist_id.isEmpty() && videos.isEmpty()) {
            savePlaylist.put("name", name);
            savePlaylist.put("id", playlist_id);
        } else {
            // Reached when an id is given and either the name is empty or videos is non-empty,
            // e.g. id "7", name "" and videos "v1" send all three keys with an empty name.
            savePlaylist.put("id", playlist_id);
            savePlaylist.put("videos", videos);
            savePlaylist.put("name", name);

        }
        Call<UserResponse> userResponseCall = AppController.getRestClient().getVplayServices().savePlayList(savePlaylist);
        // The third argument is false here whatever isFrom is; isFrom only controls dimming.
        final LoadingProgressDialog loadingProgressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
        if (isFrom) {
            loadingProgressDialog.setDimDialog(false);
        }
        if (Utils.checkNetworkAndShowDialog(activity)) {
            loadingProgressDialog.showProgress();
            userResponseCall.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            // isNameEmpty is final so the anonymous callback can capture it and
                            // pass it through to the presenter unchanged.
                            iPlaylistResponsePresenter.onSuccessCreatePlaylist(true, response, isNameEmpty);
                        } catch (RuntimeException RE) {
                            Logger.logError(RE);
                        }
                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                    // Dismissed after either branch, once the presenter or Utils.onSuccessError
                    // has handled the response.
                    loadingProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // Dismissed before the presenter is told, the reverse order of the other two
                    // write methods.
                    loadingProgressDialog.dismiss();
                    iPlaylistResponsePresenter.onFailureResponse(t.getMessage());
                }
            });
        } else {
            // Offline, the only outcome is the short message shown to the user.
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
        }
    }
}

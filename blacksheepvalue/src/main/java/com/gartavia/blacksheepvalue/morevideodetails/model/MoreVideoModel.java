/*
 * Implements the video model for the more-videos screen: each method builds a Retrofit request
 * from the rest client, enqueues it, and reports the outcome through the single IMoreVideoResponse
 * passed to the constructor. Follow and unfollow calls each go through one helper, where an
 * integer code from 1 to 4 chooses which presenter callback receives the server message. List
 * loaders hand the whole Retrofit Response to the presenter, wrapped so that an exception thrown
 * while the presenter handles it is logged rather than propagated. Some calls show a
 * LoadingProgressDialog or check connectivity first, and each call that shows a dialog closes it
 * on both the response and failure paths.
 */
package com.gartavia.blacksheepvalue.morevideodetails.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;
import com.gartavia.blacksheepvalue.morevideodetails.presenter.IMoreVideoResponse;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreVideoModel implements IMoreVideoModel {

    /**
     * Single receiver for every result in this class; set only in the constructor and used inside
     * each enqueued request's callback.
     */
    private IMoreVideoResponse videoResponse;

    public MoreVideoModel(IMoreVideoResponse moreVideoResponse) {
        this.videoResponse = moreVideoResponse;
    }

    /**
     * Adds a video to favourites; videoSlug is an int id sent under the video_slug key. type picks
     * the success callback: 1 plain, 2 related, 3 exam, and any other value falls through to the
     * relevant callback, so follow(ctx, 7, 9) reports through onFollowRelevantApiSuccess. Unlike
     * unFollow this method is public, and it runs without a connectivity check.
     */
    public void follow(Activity activityContext, int videoSlug, final int type) {

        final HashMap<String, Integer> mMap = new HashMap<>();
        mMap.put("video_slug", videoSlug);

        // Shown before enqueueing and dismissed in both onResponse and onFailure, so every path
        // closes it.
        final LoadingProgressDialog mProgressBar = new LoadingProgressDialog(activityContext, R.style.DialogThemeProgress, true);
        mProgressBar.showProgress();
        AppController.getRestClient().getVplayServices().addFavourite(mMap).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                // Retrofit gives a null body for non-success statuses, among other cases; that
                // case goes to Utils.onSuccessError instead of any presenter callback.
                if (response.body() != null) {

                    if (type == 1) {
                        videoResponse.onFollowApiSuccess(response.body().getMessage());

                    } else if (type == 2) {
                        videoResponse.onFollowRelatedApiSuccess(response.body().getMessage());
                    } else if (type == 3) {
                        videoResponse.onFollowExamApiSuccess(response.body().getMessage());
                    } else {
                        videoResponse.onFollowRelevantApiSuccess(response.body().getMessage());
                    }

                } else {

                    Utils.onSuccessError(activityContext, response);
                }

                mProgressBar.dismiss();

            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {


                // On transport failure the dialog closes and the check-internet message is shown.
                mProgressBar.dismiss();
                Logger.showShortMessage(activityContext, activityContext.getString(R.string.check_internet));
            }
        });
    }

    /**
     * Mirror of follow that uses removeFavourite and the unfollow callbacks; here type must be 1
     * to 4, since any other value reaches no callback and only closes the dialog.
     */
    private void unFollow(Activity activityContext, int videoId, final int type) {

        final HashMap<String, Integer> mMap = new HashMap<>();
        mMap.put("video_slug", videoId);

        final LoadingProgressDialog mProgressBar = new LoadingProgressDialog(activityContext, R.style.DialogThemeProgress, true);
        mProgressBar.showProgress();
        AppController.getRestClient().getVplayServices().removeFavourite(mMap).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {

                if (response.body() != null) {

                    if (type == 1) {
                        videoResponse.onUnFollowApiSuccess(response.body().getMessage());

                    } else if (type == 2) {

                        videoResponse.onUnFollowRelatedApiSuccess(response.body().getMessage());
                    } else if (type == 3) {
                        videoResponse.onUnFollowExamApiSuccess(response.body().getMessage());
                    } else if (type == 4) {
                        videoResponse.onUnFollowRelevantApiSuccess(response.body().getMessage());
                    }

                } else {

                    Utils.onSuccessError(activityContext, response);
                }

                mProgressBar.dismiss();

            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {


                mProgressBar.dismiss();
                Logger.showShortMessage(activityContext, activityContext.getString(R.string.check_internet));
            }
        });
    }

    @Override
    public void onGetVideoType(Activity activityContext, String videoType, String categorySlugs, int VideoCount) {

        Call<VideoViewAllResponse> mCall = AppController.getRestClient().getVplayServices().getAllVideos(videoType, categorySlugs, String.valueOf(VideoCount));

        if (Utils.checkNetworkAndShowDialog(activityContext)) {

            mCall.enqueue(new Callback<VideoViewAllResponse>() {
                @Override
                public void onResponse(Call<VideoViewAllResponse> call, Response<VideoViewAllResponse> response) {

                    // There is no progress dialog here. A null body or a transport failure is
                    // reported to the user only.
                    if (response.body() != null) {

                        // Catching RuntimeException keeps an exception thrown by the presenter
                        // while it handles the list from escaping the Retrofit callback; it is
                        // logged instead.
                        try {
                            videoResponse.onApiSuccess(true, response);
                        } catch (RuntimeException e) {

                            Logger.logError(e);
                        }
                    } else {

                        Logger.showShortMessage(activityContext, activityContext.getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<VideoViewAllResponse> call, Throwable t) {

                    Logger.showShortMessage(activityContext, activityContext.getString(R.string.check_internet));
                }
            });

        } else {

            Logger.showShortMessage(activityContext, activityContext.getString(R.string.check_internet));
        }
    }

    @Override
    public void onGetPlaylistVideoApi(Activity activityContext, String playlistSlug, int videoCount) {

        final LoadingProgressDialog mProgressBar = new LoadingProgressDialog(activityContext, R.style.DialogThemeProgress, true);
        mProgressBar.showProgress();
        // videoCount is passed to getPlaylistVideo as an int, unlike the string page values in the
        // other loaders.
        AppController.getRestClient().getVplayServices().getPlaylistVideo(playlistSlug, videoCount).enqueue(new Callback<VideoViewAllResponse>() {
            @Override
            public void onResponse(Call<VideoViewAllResponse> call, Response<VideoViewAllResponse> response) {

                // A null body and a transport failure both only close the dialog; the user sees no
                // message on either path here.
                if (response.body() != null) {

                    try {
                        videoResponse.onRelatedVideoApiSuccess(true, response);

                    } catch (Exception exc) {
                        Logger.logError(exc);
                    }
                }

                mProgressBar.dismiss();
            }

            @Override
            public void onFailure(Call<VideoViewAllResponse> call, Throwable t) {

                mProgressBar.dismiss();
            }
        });
    }

    @Override
    public void onGetRelatedVideoApi(Activity activityContext, String videoType, int VideoCount, int videoId, String playlist_slug) {

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", String.valueOf(videoId));
        mHashMap.put("type", videoType);
        mHashMap.put("playlist_id", playlist_slug);
        mHashMap.put("page", String.valueOf(VideoCount));

        // There is no dialog or connectivity check here; a null body or a failure is only
        // reported to the user.
        Call<VideoViewAllResponse> mCall = AppController.getRestClient().getVplayServices().getVideoDetails(mHashMap);

        mCall.enqueue(new Callback<VideoViewAllResponse>() {
            @Override
            public void onResponse(Call<VideoViewAllResponse> call, Response<VideoViewAllResponse> response) {

                if (response.body() != null) {

                    try {
                        videoResponse.onRelatedVideoApiSuccess(true, response);

                    } catch (Exception exc) {
                        Logger.logError(exc);
                    }
                } else {

                    Logger.showShortMessage(activityContext, activityContext.getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<VideoViewAllResponse> call, Throwable t) {

                Logger.showShortMessage(activityContext, activityContext.getString(R.string.check_internet));
            }
        });
    }

    @Override
    public void onGetLiveVideoType(Activity activityContext, String type) {

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("type", type);

        Call<UserResponse> userResponseCall = AppController.getRestClient().getVplayServices().getLiveMoreVideos(type);

        final LoadingProgressDialog mProgressBar = new LoadingProgressDialog(activityContext, R.style.DialogThemeProgress, true);

        if (Utils.checkNetworkAndShowDialog(activityContext)) {

            mProgressBar.showProgress();
            userResponseCall.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // Results come back as a UserResponse and go to onLiveMoreVideoApiSuccess; a
                    // null body goes to Utils.onSuccessError.
                    if (response.body() != null) {

                        try {

                            videoResponse.onLiveMoreVideoApiSuccess(true, response);

                        } catch (RuntimeException e) {

                            Logger.logError(e);
                        }
                    } else {

                        Utils.onSuccessError(activityContext, response);
                    }

                    // This path closes the dialog with cancel rather than dismiss; a failure
                    // closes it with no message to the user.
                    mProgressBar.cancel();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {

                    mProgressBar.cancel();
                }
            });


        } else {

            Logger.showShortMessage(activityContext, activityContext.getString(R.string.check_internet));
        }
    }

    /**
     * The public wrappers fix the type code: 1 plain, 2 related, 3 exam, 4 relevant, matching the
     * branches in follow and unFollow; a new list needs a new code in both helpers and a callback
     * in IMoreVideoResponse.
     */
    @Override
    public void followVideoApi(Activity activityContext, int videoId) {
        follow(activityContext, videoId, 1);
    }

    @Override
    public void followRelatedVideoApi(Activity activityContext, int videoId) {
        follow(activityContext, videoId, 2);
    }

    @Override
    public void unfollowVideoApi(Activity activityContext, int videoId) {
        unFollow(activityContext, videoId, 1);
    }

    @Override
    public void unfollowRelatedVideoApi(Activity activityContext, int videoId) {
        unFollow(activityContext, videoId, 2);
    }

    @Override
    public void followExamVideoApi(Activity activityContext, int videoId) {
        follow(activityContext, videoId, 3);
    }

    @Override
    public void unfollowExamVideoApi(Activity activityContext, int videoId) {
        unFollow(activityContext, videoId, 3);

    }

    @Override
    public void followRelevantVideoApi(Activity activityContext, int videoId) {

        follow(activityContext, videoId, 4);
    }

    @Override
    public void unfollowRelevantVideoApi(Activity activityContext, int videoId) {

        unFollow(activityContext, videoId, 4);
    }
}

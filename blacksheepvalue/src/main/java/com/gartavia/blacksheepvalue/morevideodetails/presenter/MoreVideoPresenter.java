/*
 * Sits between the video screens and MoreVideoModel. Request methods forward their arguments
 * unchanged to the model, and result callbacks pass results on to the one view the presenter was
 * built with. Each constructor stores one view and leaves the other view fields null, so only that
 * view's callbacks have a target. IMoreVideoView gets list and plain follow results,
 * ILiveMoreVideoView gets the live list, and RelatedVideoView gets related lists and related or
 * relevant follow results. An IOException thrown by a view is logged, not passed back to the
 * model.
 */
package com.gartavia.blacksheepvalue.morevideodetails.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;
import com.gartavia.blacksheepvalue.morevideodetails.model.MoreVideoModel;
import com.gartavia.blacksheepvalue.morevideodetails.view.ILiveMoreVideoView;
import com.gartavia.blacksheepvalue.morevideodetails.view.IMoreVideoView;
import com.gartavia.blacksheepvalue.relatedvideos.view.RelatedVideoView;

import java.io.IOException;

import retrofit2.Response;

public class MoreVideoPresenter implements IMoreVideoPresenter, IMoreVideoResponse {
    private IMoreVideoView iMoreVideoView;
    private ILiveMoreVideoView liveMoreVideoDetailFragment;
    private RelatedVideoView relatedVideoActivity;
    private RelatedVideoView relavantVideosActivity;
    /**
     * Built once in init with this presenter as its listener, so the model's results return to the
     * callbacks below.
     */
    private MoreVideoModel myFavouritesModel;

    /**
     * Used by LiveMoreVideoDetailFragment; with this constructor only onLiveMoreVideoApiSuccess
     * has a view to call.
     */
    public MoreVideoPresenter(ILiveMoreVideoView activity) {
        this.liveMoreVideoDetailFragment = activity;
        init();
    }

    /**
     * Only iMoreVideoView is set, so onApiSuccess and the plain follow and unfollow callbacks are
     * the ones with a target.
     */
    public MoreVideoPresenter(IMoreVideoView iMoreVideoView) {
        this.iMoreVideoView = iMoreVideoView;
        init();
    }

    /**
     * Only relatedVideoActivity is set. It receives the related-video list and the related and
     * relevant follow and unfollow callbacks.
     */
    public MoreVideoPresenter(RelatedVideoView activity) {
        this.relatedVideoActivity = activity;
        init();
    }

    /**
     * Every constructor calls this after storing its view, so the model exists before any request
     * method runs.
     */
    private void init() {
        myFavouritesModel = new MoreVideoModel(this);
    }

    @Override
    public void onGetVideos(Activity activity, String type, String id, int offset) {
        myFavouritesModel.onGetVideoType(activity, type, id, offset);
    }

    @Override
    public void onGetMoreLiveVideos(Activity activity, String type) {
        myFavouritesModel.onGetLiveVideoType(activity, type);
    }

    @Override
    public void followVideo(Activity activity, int id) {
        myFavouritesModel.followVideoApi(activity, id);
    }

    @Override
    public void unfollowVideo(Activity activity, int id) {
        myFavouritesModel.unfollowVideoApi(activity, id);
    }

    @Override
    public void followRelatedVideo(Activity activity, int id) {
        myFavouritesModel.followRelatedVideoApi(activity, id);
    }

    @Override
    public void unfollowRelatedVideo(Activity activity, int id) {
        myFavouritesModel.unfollowRelatedVideoApi(activity, id);
    }

    @Override
    public void followRelevantVideo(Activity activity, int id) {
        myFavouritesModel.followRelevantVideoApi(activity, id);
    }

    @Override
    public void unfollowRelevantVideo(Activity activity, int id) {
        myFavouritesModel.unfollowRelevantVideoApi(activity, id);
    }

    @Override
    public void onGetPlaylistVideo(Activity activity, String id, int page) {
        myFavouritesModel.onGetPlaylistVideoApi(activity, id, page);
    }

    @Override
    public void onGetMoreRelatedVideoDetails(Activity activity, String type, int id, int offset, String categoryId) {
        myFavouritesModel.onGetRelatedVideoApi(activity, type, id, offset, categoryId);
    }

    @Override
    public void followExamVideo(Activity activity, int id) {
        myFavouritesModel.followExamVideoApi(activity, id);
    }

    @Override
    public void unfollowExamVideo(Activity activity, int id) {
        myFavouritesModel.unfollowExamVideoApi(activity, id);
    }

    @Override
    public void onExamApiSuccess(Boolean isSuccess, Response<UserResponse> response) {

    }

    @Override
    public void onFollowExamApiSuccess(String message) {

    }

    @Override
    public void onUnFollowExamApiSuccess(String message) {


    }

    @Override
    public void onApiSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response) {
        // Needs the IMoreVideoView constructor; with either other constructor iMoreVideoView is
        // null here.
        try {
            iMoreVideoView.onPresenterSuccess(isSuccess, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onLiveMoreVideoApiSuccess(Boolean isSuccess, Response<UserResponse> response) {
        try {
            // Needs the ILiveMoreVideoView constructor, the only one that sets this field.
            liveMoreVideoDetailFragment.onPresenterSuccess(isSuccess, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onFollowApiSuccess(String message) {
        try {
            iMoreVideoView.onFollowSuccessPresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onUnFollowApiSuccess(String message) {
        try {
            iMoreVideoView.onUnfollowSuccessPresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onFollowRelatedApiSuccess(String message) {
        // Needs the RelatedVideoView constructor, the only one that sets relatedVideoActivity.
        try {
            relatedVideoActivity.onFollowSuccessPresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onUnFollowRelatedApiSuccess(String message) {
        try {
            relatedVideoActivity.onUnfollowSuccessPresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    /**
     * Uses relatedVideoActivity, which the RelatedVideoView constructor assigns.
     */
    @Override
    public void onFollowRelevantApiSuccess(String message) {
        try {
            relatedVideoActivity.onFollowSuccessPresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onUnFollowRelevantApiSuccess(String message) {
        try {
            relatedVideoActivity.onUnfollowSuccessPresenter(message);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onRelatedVideoApiSuccess(Boolean isSuccess, Response<VideoViewAllResponse> response) {
        // Passes isSuccess and the Retrofit response through unchanged to relatedVideoActivity.
        try {
            relatedVideoActivity.onPresenterSuccess(isSuccess, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
}

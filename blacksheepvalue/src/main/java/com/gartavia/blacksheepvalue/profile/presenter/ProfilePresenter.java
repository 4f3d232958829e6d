package com.gartavia.blacksheepvalue.profile.presenter;

import android.app.Activity;
import android.content.Context;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.profile.model.IProfileModel;
import com.gartavia.blacksheepvalue.profile.model.ProfileModel;
import com.gartavia.blacksheepvalue.profile.view.IProfileView;

import java.io.IOException;
import java.util.Map;

import retrofit2.Response;

/**
 * Sits between view and model. It forwards view requests to the model and, as the model's response
 * presenter, relays the results back to the view.
 */
public class ProfilePresenter implements IProfilePresenter, IProfileResponsePresenter {
    private IProfileView iProfileView;
    private IProfileModel iProfileModel;
    /*******************************************************************************************************************
     * Function:  ProfilePresenter - Creates the presenter and its model
     * @param iProfileView - interface object variable
     *******************************************************************************************************************/
    public ProfilePresenter(IProfileView iProfileView) {
        this.iProfileView = iProfileView;
        // The model keeps this presenter as its callback target, so its results always return to
        // this instance.
        this.iProfileModel = new ProfileModel(this);
    }
    /*******************************************************************************************************************
     * Function:  sendGetProfileApiRequest - This function performs an API request - to get Profile details
     *******************************************************************************************************************/
    @Override
    public void sendGetProfileApiRequest(final Context context, boolean isForceLoad) {
        // Pure delegation. isForceLoad only decides whether the model shows a progress dialog.
        iProfileModel.sendApiRequest(context, isForceLoad);
    }
    /*******************************************************************************************************************
     * Function:  favouriteVideo - This function performs an API request - to favouriteVideo
     *******************************************************************************************************************/
    @Override
    public void favouriteVideo(Activity activity, int idOfVideo) {
        iProfileModel.sendApiRequestFavouriteVideo(activity, idOfVideo);
    }
    /*******************************************************************************************************************
     * Function:  unFavouriteVideo - This function performs an API request - to UnfavouriteVideo
     *******************************************************************************************************************/
    @Override
    public void unFavouriteVideo(Activity activity, int idOfVideo) {
        iProfileModel.sendApiRequestUnFavouriteVideo(activity, idOfVideo);
    }
    /*******************************************************************************************************************
     * Function:  apiRequestUpdateProfile - Performs an API request - to UpdateProfile
     * @param param  - Map
     *******************************************************************************************************************/
    @Override
    public void apiRequestUpdateProfile(Activity activity, Map<String, String> param) {
        iProfileModel.sendApiRequestUpdateProfile(activity, param);
    }
    /*******************************************************************************************************************
     * Function:  getProfileApiResponse - This function Fetches ProfileApiResponse
     * @param status - boolean
     * @param response - Response<UserResponse>
     *******************************************************************************************************************/
    @Override
    public void getProfileApiResponse(boolean status, Response<UserResponse> response) {
        // Called by ProfileModel
        try {
            // The model calls this only for a non-null body, always with status true. An
            // IOException from the view is logged rather than rethrown, so the model's dialog
            // dismissal still runs.
            iProfileView.onSuccess(status, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
    /*******************************************************************************************************************
     * Function:  getProfileUpdateApiResponse - This function is to get ProfileUpdateApiResponse
     * @param status boolean
     * @param response Response<UserResponse>
     *******************************************************************************************************************/
    @Override
    public void getProfileUpdateApiResponse(boolean status, Response<UserResponse> response) {
        try {
            // Same contract as the profile load: called only with a non-null body, and
            // IOExceptions from the view are logged and swallowed.
            iProfileView.onSuccessEditProfile(status, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }
    /*******************************************************************************************************************
     * Function:  getSuccessFavourite - This function is to get success FavouriteAPi called
     * @param message - String
     * @param idOfVideo - int
     *******************************************************************************************************************/
    @Override
    public void getSuccessFavourite(String message, int idOfVideo) {
        // Favourite maps to the view's follow callback. The server's message is passed through
        // unchanged.
        iProfileView.onSuccessFollow(message, idOfVideo);
    }
    /*******************************************************************************************************************
     * Function:  getSuccessUnFavourite - This function is to get success UnFavouriteAPi called
     * @param message - String
     * @param idOfVideo - int
     *******************************************************************************************************************/
    @Override
    public void getSuccessUnFavourite(String message, int idOfVideo) {
        // Unfavourite maps to the view's unfollow callback, with the message passed through as is.
        iProfileView.onSuccessUnFollow(message, idOfVideo);
    }
}

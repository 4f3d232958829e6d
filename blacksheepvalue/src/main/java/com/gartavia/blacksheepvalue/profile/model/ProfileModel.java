/*
 * Runs the profile network calls: loading profile details, adding or removing a favourite video,
 * and sending a multipart profile update. Each public method builds a Retrofit call from the
 * shared rest client, shows a LoadingProgressDialog and enqueues the call. The callbacks close the
 * dialog and pass a non-empty body to the presenter given at construction. An empty body goes to
 * Utils.onSuccessError, and a transport failure shows the check-internet message. Favourite and
 * unfavourite share one helper that differs only in endpoint and presenter callback, while the
 * update path first copies the caller's map into fields with getMapValues and then reads those
 * fields to build the request parts.
 */
package com.gartavia.blacksheepvalue.profile.model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.profile.presenter.IProfileResponsePresenter;
import com.gartavia.blacksheepvalue.server.VplayServices;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileModel implements IProfileModel {
    /**
     * Receives every result this model produces; it is set once in the constructor and read from
     * the asynchronous callbacks through getPresenter.
     */
    private IProfileResponsePresenter iProfilePresenter;
    /*******************************************************************************************************************
     * Function:  ProfileModel - Creates the model bound to the given response presenter
     *******************************************************************************************************************/
    public ProfileModel(IProfileResponsePresenter iProfilePresenter) {
        this.iProfilePresenter = iProfilePresenter;
    }
    /**
     * To connect to api call for FavouriteOrUnfavourite video
     *
     * @param activity
     * @param idOfVideo
     */
    private void favouriteOrUnfavouriteVideo(final Activity activity, final int idOfVideo, final boolean favourite) {
        // The dialog is created before the network check but only shown once the call is actually
        // enqueued, so when offline it is never displayed.
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        HashMap<String, Integer> map = new HashMap<>();
        // The map handed to the service holds a single entry keyed video_slug with the numeric id,
        // so for idOfVideo 42 it is {video_slug=42}.
        map.put("video_slug", idOfVideo);
        VplayServices vplayServices = AppController.getRestClient().getVplayServices();
        Call<UserResponse> call;
        // The flag only picks the endpoint here and the presenter callback later; the request map
        // is the same in both directions.
        if (favourite)
            call = vplayServices.addFavourite(map);
        else
            call = vplayServices.removeFavourite(map);
        // The call is enqueued only when the network check passes; otherwise the built call is
        // dropped and the user just sees the check-internet message.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            progressDialog.showProgress();
            call.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // A response without a parsed body, such as an error status, goes to
                    // Utils.onSuccessError; otherwise the server message and the same video id
                    // reach the presenter so the view can update that one video.
                    if (response.body() == null)
                        Utils.onSuccessError(activity, response);
                    else if (favourite)
                        getPresenter(ProfileModel.this).getSuccessFavourite(response.body().getMessage(), idOfVideo);
                    else
                        getPresenter(ProfileModel.this).getSuccessUnFavourite(response.body().getMessage(), idOfVideo);

                    // The dialog closes after the presenter has been notified, on both the body
                    // and the empty-body path.
                    progressDialog.cancel();

                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    // A failure closes the dialog and tells the user the request did not go through.
                    progressDialog.cancel();
                    Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
                }
            });
        } else {

            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));

        }
    }
    /**
     * Scratch copies of one update request, written by getMapValues and read right after by
     * sendApiRequestUpdateProfile; each update call overwrites all ten.
     */
    private String userName, userMobile, userprofilePictureFilePath, userprofilePicture, userage, useremail, usercountryCode, country_name, state_name, city_name;

    /**
     * Six keys are read from string resources and four are literal, so the caller must build the
     * map with the same resource strings; any absent key leaves its field null.
     */
    private void getMapValues(Activity activity, Map<String, String> param) {
        userName = param.get(activity.getString(R.string.usernamemap));
        userMobile = param.get("phone");
        userprofilePictureFilePath = param.get(activity.getString(R.string.profilePictureFilePath));
        userprofilePicture = param.get(activity.getString(R.string.profilePicture));
        userage = param.get(activity.getString(R.string.useragemap));
        useremail = param.get(activity.getString(R.string.usermailmap));
        usercountryCode = param.get(activity.getString(R.string.countryCode));
        country_name = param.get("country");
        state_name = param.get("state");
        city_name = param.get("city");
    }
    /**
     * To Update profile
     *
     * @param call
     * @param activity
     * @param progressDialog
     */
    private void updateProfile(Call<UserResponse> call, final Activity activity, final LoadingProgressDialog progressDialog) {
        // Takes a call already built and a dialog already showing, so the caller picks the
        // updateProfileDetails overload and this method only handles the outcome.
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null) {
                    // The presenter call is wrapped so that any exception thrown while the view
                    // handles the result is logged instead of escaping, which keeps the dismiss
                    // below reachable.
                    try {
                        getPresenter(ProfileModel.this).getProfileUpdateApiResponse(true, response);
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                } else {
                    Utils.onSuccessError(activity, response);
                }


                // Reached on both the body and the empty-body path, closing the dialog that
                // sendApiRequestUpdateProfile showed.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {

                progressDialog.dismiss();
                Logger.showShortMessage(activity, activity.getString(R.string.check_internet));

            }
        });
    }
    /*******************************************************************************************************************
     * Function:  sendApiRequest - This function performs an API request - to get profile details
     *******************************************************************************************************************/
    @Override
    public void sendApiRequest(final Context context, final boolean isForceLoad) {
        // Define a loading Progress dialog
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress, true);
        // A background refresh, with isForceLoad false, runs with no visible dialog; dismiss is
        // still called in both callbacks, which covers the shown case.
        if (isForceLoad) {
            progressDialog.showProgress();
        }
        // Perform the getProfile API call and wait for response
        VplayServices vplayServices = AppController.getRestClient().getVplayServices();
        // Unlike the favourite path, no network check runs first, so an offline device ends in
        // onFailure and its toast.
        Call<UserResponse> call = vplayServices.getProfileDetails();
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                if (response.body() != null) {
                    // Status is always true here, because the empty-body case never reaches the
                    // presenter.
                    getPresenter(ProfileModel.this).getProfileApiResponse(true, response);
                } else {
                    Utils.onSuccessError(context, response);
                }
                progressDialog.dismiss();
            }
            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(context, context.getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*******************************************************************************************************************
     * Function:  sendApiRequestFavouriteVideo - This function performs an API request - to favouriteVideo
     *******************************************************************************************************************/
    @Override
    public void sendApiRequestFavouriteVideo(Activity activity, int idOfVideo) {
        // Passing true selects the addFavourite endpoint and the getSuccessFavourite callback.
        favouriteOrUnfavouriteVideo(activity, idOfVideo, true);
    }
    /*******************************************************************************************************************
     * Function:  sendApiRequestUnFavouriteVideo - This function performs an API request - to UnfavouriteVideo
     *******************************************************************************************************************/
    @Override
    public void sendApiRequestUnFavouriteVideo(Activity activity, int idOfVideo) {
        // Passing false selects the removeFavourite endpoint and the getSuccessUnFavourite
        // callback.
        favouriteOrUnfavouriteVideo(activity, idOfVideo, false);
    }
    /*******************************************************************************************************************
     * Function:  sendApiRequestUpdateProfile - This function performs an API request - to UpdateProfile
     *******************************************************************************************************************/
    @Override
    public void sendApiRequestUpdateProfile(final Activity activity, Map<String, String> param) {
        // Must run first, since every part built below reads the fields it fills.
        getMapValues(activity, param);
        VplayServices vplayServices;
        Call<UserResponse> call;
        MultipartBody.Part body;
        // The first four values are passed unchanged, while the last four are joined to an empty
        // string, so a missing code, country, state or city is sent as the text null; with no
        // state key the state part reads null.
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), userName);
        RequestBody phone = RequestBody.create(MediaType.parse("text/plain"), userMobile);
        RequestBody age = RequestBody.create(MediaType.parse("text/plain"), userage);
        RequestBody Email = RequestBody.create(MediaType.parse("text/plain"), useremail);
        RequestBody countryCode = RequestBody.create(MediaType.parse("text/plain"), "" + usercountryCode);
        RequestBody countryName = RequestBody.create(MediaType.parse("text/plain"), "" + country_name);
        RequestBody stateName = RequestBody.create(MediaType.parse("text/plain"), "" + state_name);
        RequestBody cityName = RequestBody.create(MediaType.parse("text/plain"), "" + city_name);
        // Setting EndPoint
        vplayServices = AppController.getRestClient().getVplayServices();
        // A local file path takes priority. The picture is uploaded as the multipart part
        // "profile_picture", and the stored picture value is not sent.
        if (userprofilePictureFilePath != null) {
            // The file's own name, for example avatar.jpg from a path ending in avatar.jpg,
            // becomes the filename of the form part.
            File fileProfile = new File(userprofilePictureFilePath);
            RequestBody fileReqProfilePic = RequestBody.create(MediaType.parse("image/*"), fileProfile);
            //must be aware what key you have given.
            body = MultipartBody.Part.createFormData("profile_picture", fileProfile.getName(), fileReqProfilePic);
            // This branch passes a MultipartBody.Part first, while the other two pass a plain
            // RequestBody, so a different updateProfileDetails overload is called.
            call = vplayServices.updateProfileDetails(body, name, phone, age, Email, countryCode, countryName, stateName, cityName);
        } else {
            // Without a local file the stored picture value is sent as a text part in place of the
            // file; an empty value gives an empty text part.
            if(userprofilePicture.isEmpty()){
                RequestBody urlReq = RequestBody.create(MediaType.parse("text/plain"),"");
                call = vplayServices.updateProfileDetails(urlReq, name, phone, age, Email, countryCode, countryName, stateName, cityName);
            }else{
                RequestBody urlReq = RequestBody.create(MediaType.parse("text/plain"),userprofilePicture);
                call = vplayServices.updateProfileDetails(urlReq, name, phone, age, Email, countryCode, countryName, stateName, cityName);
            }
        }
        // The dialog is shown only after every part is built and is handed to updateProfile, which
        // dismisses it in each callback.
        final LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);
        // Showing progress dialog before making http request
        progressDialog.showProgress();
        updateProfile(call, activity, progressDialog);
    }
    /*******************************************************************************************************************
     * Function:  getPresenter - Returns the IProfileResponsePresenter of the given model
     * @param profileModel - ProfileModel
     *******************************************************************************************************************/
    public static IProfileResponsePresenter getPresenter(ProfileModel profileModel) {
        // Static accessor that the anonymous callbacks call with ProfileModel.this to reach the
        // presenter field.
        return profileModel.iProfilePresenter;
    }
}

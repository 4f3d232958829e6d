/*
 * Sends search, add-favourite and remove-favourite requests through the app's REST client and
 * reports the results to an ISearchResponsePresenter. Each call is enqueued asynchronously. A
 * response without a body goes to Utils.onSuccessError; a body is passed to the presenter, and any
 * exception thrown there is logged. The two favourite calls show a loading dialog for the whole
 * request and dismiss it on both response and failure.
 */
package com.gartavia.blacksheepvalue.search.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.search.presenter.ISearchResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchModel implements ISearchModel {
    /**
     * Receives every result callback; it is set once in the constructor and shared by all three
     * requests.
     */
    private ISearchResponsePresenter searchPresenter;

    public SearchModel(ISearchResponsePresenter searchPresenter) {
        this.searchPresenter = searchPresenter;
    }

    @Override
    public void onGetSearchResult(final Activity activity, final String key, int totalCount, final String mediaType) {
	    Call<UserResponse> responseCall;

	    // A null mediaType throws NullPointerException here before any request is built; "audio"
	    // uses the audio search endpoint and every other value uses the general one.
	    if (Objects.requireNonNull(mediaType).equals("audio")) {
		    // totalCount is sent to the server as a string, so 20 becomes "20".
		    responseCall = AppController.getRestClient().getVplayServices().
				    getSearchAudio(key, String.valueOf(totalCount), mediaType);
	    } else {
		    responseCall = AppController.getRestClient().getVplayServices().
				    getSearchResult(key, String.valueOf(totalCount), mediaType);
	    }

        responseCall.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                // A missing body, as Retrofit gives for a non-2xx status, goes to
                // Utils.onSuccessError instead of the presenter.
                if (response.body() == null) {
                    Utils.onSuccessError(activity, response);
                } else {
                    // Only RuntimeExceptions from the presenter are caught and logged, so a
                    // failure in the view layer does not escape this callback.
                    try {
                        // The key captured when the request was sent is handed back, so the view
                        // can tell which query these results belong to.
                        searchPresenter.onPresenterSuccess(true, response, key);
                    } catch (RuntimeException e) {
                        Logger.logError(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                // Search failures are ignored.
            }
        });
    }

    @Override
    public void followVideoApi(final Activity activity, int videoId) {
        // The request body maps "video_slug" to the numeric id, for example {"video_slug": 42}.
        HashMap<String, Integer> videoDetails = new HashMap<>();
        videoDetails.put("video_slug", videoId);
	    // The dialog is shown before the request is enqueued and dismissed in both callbacks, so
	    // it stays up exactly as long as the request.
	    LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity);
	    progressDialog.showProgress();
        AppController.getRestClient().getVplayServices().addFavourite(videoDetails).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                if (response.body() == null) {
                    Utils.onSuccessError(activity, response);
                } else {
                    try {
                        searchPresenter.onFollowApiSuccess(response.body().getMessage());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
	            // Dismissal comes after the try block, which catches every Exception, so the
	            // dialog closes even when the presenter throws.
	            progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
	            progressDialog.dismiss();
	            // Any transport failure is shown to the user as a short connectivity message from
	            // resources.
	            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
            }
        });
    }

    @Override
    public void unfollowVideoApi(final Activity activity, int videoId) {

        // Uses the same body and dialog handling as followVideoApi, but calls removeFavourite and
        // reports through onUnFollowApiSuccess.
        HashMap<String, Integer> videoDetails = new HashMap<>();
        videoDetails.put("video_slug", videoId);
	    LoadingProgressDialog progressDialog = new LoadingProgressDialog(activity);
	    progressDialog.showProgress();

        AppController.getRestClient().getVplayServices().removeFavourite(videoDetails).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                if (response.body() == null) {
                    Utils.onSuccessError(activity, response);
                } else {
                    try {
                        searchPresenter.onUnFollowApiSuccess(response.body().getMessage());
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }
	            progressDialog.dismiss();
            }

            @Override
            public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
	            progressDialog.dismiss();
	            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));

            }
        });
    }
}

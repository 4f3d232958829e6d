/*
 * Runs the two favourites network calls through the app's Retrofit client and reports results to
 * the presenter passed to the constructor. Each public method builds its call first, then checks
 * connectivity with Utils.checkNetworkAndShowDialog, and enqueues the call only if that passes, so
 * the callbacks run later and asynchronously. A removal shows a progress dialog while the request
 * runs and sends any response through onSuccessApi, along with the position and video id it
 * started with.
 */
package com.gartavia.blacksheepvalue.myfavourites.model;

import android.app.Activity;
import android.content.Context;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.myfavourites.presenter.IFavouritesResponsePresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFavouritesModel implements IMyFavouritesModel {

    private IFavouritesResponsePresenter iFavouritesResponsePresenter;

    public MyFavouritesModel(IFavouritesResponsePresenter iFavouritesResponsePresenter) {
        this.iFavouritesResponsePresenter = iFavouritesResponsePresenter;
    }

    /**
     * Handles a removal response. A non-null body goes to the presenter with the original position
     * and video id, and a null body goes to Utils.onSuccessError. A RuntimeException from the
     * presenter is logged and not rethrown, so the dialog is still cancelled afterwards.
     */
    private void onSuccessApi(Context context, Response<UserResponse> response, LoadingProgressDialog gifLoadingDialog, int position, int videoId) {

        if (response.body() != null) {
            try {
                iFavouritesResponsePresenter.onRemoveFromListSuccess(true, position, response, videoId);
            } catch (RuntimeException e) {
                Logger.logError(e);
            }

        } else {
            Utils.onSuccessError(context, response);
        }
        gifLoadingDialog.cancel();
    }


    @Override
    public void onGetFavourite(Activity activity, int user_id) {
        // The call object is built before the connectivity check, so it exists even when it is
        // never enqueued.
        final Call<UserResponse> userResponseCall = AppController.getRestClient().getVplayServices().getFavouriteList(user_id);

        if (Utils.checkNetworkAndShowDialog(activity)) {
            userResponseCall.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    // Retrofit gives a null body for a non-2xx response. That case is reported
                    // both to the presenter and through Utils.onSuccessError.
                    if (response.body() != null) {
                        try {
                            iFavouritesResponsePresenter.onApiSuccess(true, response);
                        } catch (RuntimeException e) {
                            Logger.logError(e);
                            iFavouritesResponsePresenter.onApiFailure(response.message());
                        }
                    } else {
                        iFavouritesResponsePresenter.onApiFailure(response.message());

                        Utils.onSuccessError(activity, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    iFavouritesResponsePresenter.onApiFailure(t.getMessage());
                }
            });
        }else {
            iFavouritesResponsePresenter.onInternetFailure(activity.getString(R.string.check_internet));

        }

    }

    @Override
    public void removeFromFavourite(final Context context, final int position, final int videoId) {
        // The request body maps the key video_slug to the numeric video id.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("video_slug", videoId);
        Call<UserResponse> removeFromFavourite = AppController.getRestClient().getVplayServices().removeFavourite(hashMap);
        final LoadingProgressDialog dialog = new LoadingProgressDialog(context, R.style.DialogThemeProgress, true);
        if (Utils.checkNetworkAndShowDialog(context)) {
            dialog.showProgress();
            removeFromFavourite.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    onSuccessApi(context, response, dialog, position, videoId);
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    dialog.dismiss();
                    iFavouritesResponsePresenter.onApiFailure(t.getMessage());
                }
            });

        } else {

            // With no connectivity, only a short message is shown, and the presenter is not
            // notified, unlike in onGetFavourite.
            Logger.showShortMessage(context, context.getString(R.string.check_internet));
        }
    }
}

/*
 * Sends add-favourite and remove-favourite requests for a video through the app's Retrofit service
 * and routes the reply back to an IFavouriteResponsePresenter. Both public entry points funnel
 * into callApiRequest, differing only in the isAdd flag. That flag travels through the
 * asynchronous callback so responseStructure can pick the matching presenter callback. Offline,
 * transport failures and null-body replies end in a toast or Utils.onSuccessError rather than a
 * presenter call.
 */
package com.gartavia.blacksheepvalue.favouriteapi.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.favouriteapi.presenter.IFavouriteResponsePresenter;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.server.VplayServices;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteModel implements IFavouriteModel {
  /**
   * Receives the outcome of every reply with a non-null body; set once in the constructor and
   * never replaced.
   */
  private IFavouriteResponsePresenter favouriteResponsePresenter;

  public FavouriteModel(IFavouriteResponsePresenter favouriteResponsePresenter) {
    this.favouriteResponsePresenter = favouriteResponsePresenter;
  }

  @Override
  public void addToFavouriteApi(Activity activity, int videoId) {
    callApiRequest(activity, videoId, true);
  }

  @Override
  public void removeFromFavouriteApi(Activity activity, int videoId) {
    callApiRequest(activity, videoId, false);
  }

  private void callApiRequest(final Activity activity, final int videoId,
                              final boolean isAdd) {
    // The numeric video id is stored under the key video_slug in the map handed to the service
    // method, e.g. videoId 42 becomes the entry video_slug=42.
    HashMap<String, Integer> queryMap = new HashMap<>();
    queryMap.put("video_slug", videoId);
    VplayServices vplayServices = AppController.getRestClient().getVplayServices();
    Call<UserResponse> call;
    if (isAdd) {
      call = vplayServices.addFavourite(queryMap);
    } else {
      call = vplayServices.removeFavourite(queryMap);
    }
    // The call object is built before the connectivity check but only enqueued when the check
    // passes; otherwise nothing is sent and only the no-internet message appears.
    if (Utils.checkNetworkAndShowDialog(activity)) {
      call.enqueue(new Callback<UserResponse>() {
        @Override
        public void onResponse(Call<UserResponse> call, final Response<UserResponse> response) {
          dispatchResponse(FavouriteModel.this, activity, response, isAdd, videoId);
        }

        @Override
        public void onFailure(Call<UserResponse> call, Throwable t) {
          // Transport failures are not reported to the presenter; the user sees the same message
          // as when offline.
          Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
        }
      });
    } else {
      Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
    }
  }

  private void responseStructure(Activity activity, Response<UserResponse> response,
                                 boolean isAdd, int videoId) {
    // Retrofit leaves body() null for non-2xx replies, so those go to Utils.onSuccessError instead
    // of the presenter.
    if (response.body() != null) {
      // An exception thrown by the presenter or view while handling the reply is logged here
      // rather than propagating out of the Retrofit callback.
      try {
        if (isAdd) {
          favouriteResponsePresenter.onSuccessAddFavourite(true, response, videoId);
        } else {
          favouriteResponsePresenter.onSuccessRemoveFavourite(true, response, videoId);
        }
      } catch (RuntimeException e) {
        Logger.logError(e);
      }
    } else {
      Utils.onSuccessError(activity, response);
    }
  }

  /**
   * Static bridge the anonymous callback uses to reach the private responseStructure of the model
   * instance that created it.
   */
  public static void dispatchResponse(FavouriteModel favouriteModel,
                                      Activity activity, Response<UserResponse> response, boolean
                                          isAdd,
                                      int videoId) {
    favouriteModel.responseStructure(activity, response, isAdd, videoId);
  }
}

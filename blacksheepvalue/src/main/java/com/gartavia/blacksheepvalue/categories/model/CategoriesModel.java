/*
 * Fetches one page of categories through the shared Retrofit service and hands the outcome to the
 * presenter given at construction. Each call ends in exactly one of onInternetFailure,
 * onSuccessModel or onApiFailure.
 */
package com.gartavia.blacksheepvalue.categories.model;

import android.app.Activity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.categories.presenter.ICategoriesResponsePresenter;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests one page of the category list and reports the outcome to the presenter: offline,
 * nothing is sent; a reply without a body goes to the shared error handling and to onApiFailure.
 */
public class CategoriesModel {

    private final ICategoriesResponsePresenter responsePresenter;

    public CategoriesModel(ICategoriesResponsePresenter responsePresenter) {
        this.responsePresenter = responsePresenter;
    }

    public void getCategoriesListApi(final Activity activity, int page) {
        // When offline, the request is never enqueued and the presenter gets the check_internet
        // text.
        if (!Utils.checkNetConnection(activity)) {
            responsePresenter.onInternetFailure(activity.getString(R.string.check_internet));
            return;
        }
        // enqueue returns at once; the callbacks below run later, on the main thread by Retrofit's
        // Android default.
        AppController.getRestClient().getVplayServices().getCategoriesList(page).enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                // A reply whose body is null, which Retrofit gives for non-2xx status codes, takes
                // the error branch.
                if (response.body() != null) {
                    try {
                        responsePresenter.onSuccessModel(true, response);
                    } catch (RuntimeException e) {
                        Logger.logError(e);
                    }
                } else {
                    Utils.onSuccessError(activity, response);
                    responsePresenter.onApiFailure(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                // Reached on a network or conversion failure; getMessage may be null.
                responsePresenter.onApiFailure(t.getMessage());
            }
        });
    }
}

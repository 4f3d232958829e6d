/*
 * Sends the sub-category Retrofit requests and routes each outcome to the presenter given at
 * construction, which is the only state it holds. Every method first checks connectivity through
 * Utils. When that check fails, it reports the check_internet string through onInternetFailure and
 * sends nothing. Otherwise it enqueues an asynchronous call. A non-null body goes to a
 * method-specific success callback. A null body, which Retrofit gives for non-2xx replies, goes to
 * onApiFailure with the HTTP message plus a Utils error handler. A transport failure goes to
 * onApiFailure with the exception message. Retrofit on Android delivers these callbacks on the
 * main thread.
 */
package com.gartavia.blacksheepvalue.subcategory.model;

import android.content.Context;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.subcategory.presenter.ISubCategoryResponsePresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubCategoryApiModel implements ISubCategoryApiModel {
    /**
     * Receives every result; it is set once in the constructor and never replaced.
     */
    private ISubCategoryResponsePresenter subCategoryPresenter;

    public SubCategoryApiModel(ISubCategoryResponsePresenter presenter) {
        this.subCategoryPresenter = presenter;
    }

    @Override
    public void getVideosLoadMore(final Context context, String catType, String id, String type, int allVideoPage, String selltype) {
        if (Utils.checkNetworkAndShowDialog(context)) {
            Call<UserResponse> fetchList = !type.isEmpty() ? AppController.getRestClient().getVplayServices().getMoreVideosGenre(catType, String.valueOf(allVideoPage), type, id, selltype) : AppController.getRestClient().getVplayServices().getMoreVideos(catType, String.valueOf(allVideoPage), id, selltype);
            fetchList.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        // An exception thrown by the presenter is logged and swallowed here, so no
                        // failure callback follows it in this method.
                        try {
                            SubCategoryApiModel.this.subCategoryPresenter.onApiSucessLoadMore(true, response);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        // This path calls Utils.onSuccessErrorHome rather than onSuccessError, and
                        // calls it before notifying the presenter.
                        Utils.onSuccessErrorHome(context, response);
                        SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(response.message());
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(t.getMessage());
                }
            });
            // Returning here keeps the offline report below from also firing after a request has
            // been queued.
            return;
        }
        this.subCategoryPresenter.onInternetFailure(context.getString(R.string.check_internet));
    }

    @Override
    public void onGetSubcategoryList(final Context context, String type, String title, final String catId, boolean requestType) {
        if (Utils.checkNetworkAndShowDialog(context)) {
            Call<UserResponse> fetchList = requestType ? AppController.getRestClient().getVplayServices().getSubCategoryGenreList(type, title, catId) : AppController.getRestClient().getVplayServices().getSubCategoryList(type, title, catId);
            fetchList.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            SubCategoryApiModel.this.subCategoryPresenter.onApiSuccess(true, response, catId);
                        } catch (Exception e) {
                            // Here a presenter exception is both logged and turned into
                            // onApiFailure, so the presenter hears of it either way.
                            Logger.logError(e);
                            SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(response.message());
                        }
                    } else {
                        SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(response.message());
                        Utils.onSuccessError(context, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(t.getMessage());
                }
            });
            return;
        }
        this.subCategoryPresenter.onInternetFailure(context.getString(R.string.check_internet));
    }

    @Override
    public void onGetSubcategoryNewList(final Context context, String catType, String id, final String type) {
        if (Utils.checkNetworkAndShowDialog(context)) {
            AppController.getRestClient().getVplayServices().getSubCategoryNewList(catType, id, type).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            SubCategoryApiModel.this.subCategoryPresenter.onApiNewSuccess(true, response, type);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(response.message());
                        Utils.onSuccessError(context, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(t.getMessage());
                }
            });
            return;
        }
        this.subCategoryPresenter.onInternetFailure(context.getString(R.string.check_internet));
    }

    @Override
    public void onGetSubcategoryPopularList(final Context context, String catType, String id, final String type) {
        if (Utils.checkNetworkAndShowDialog(context)) {
            AppController.getRestClient().getVplayServices().getSubCategoryPopularList(catType, id, type).enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                    if (response.body() != null) {
                        try {
                            SubCategoryApiModel.this.subCategoryPresenter.onApiPopularSuccess(true, response, type);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    } else {
                        SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(response.message());
                        Utils.onSuccessError(context, response);
                    }
                }

                @Override
                public void onFailure(Call<UserResponse> call, Throwable t) {
                    SubCategoryApiModel.this.subCategoryPresenter.onApiFailure(t.getMessage());
                }
            });
            return;
        }
        this.subCategoryPresenter.onInternetFailure(context.getString(R.string.check_internet));
    }
}

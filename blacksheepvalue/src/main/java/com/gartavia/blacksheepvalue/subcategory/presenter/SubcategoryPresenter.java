/*
 * Sits between ISubCategoryView and SubCategoryApiModel: the view calls the request methods, which
 * forward to the model, and the model answers through this object's response methods, which
 * forward to the view. It keeps no state beyond these two ends, so every reply goes to the one
 * view given at construction.
 */
package com.gartavia.blacksheepvalue.subcategory.presenter;

import android.content.Context;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.subcategory.model.ISubCategoryApiModel;
import com.gartavia.blacksheepvalue.subcategory.model.SubCategoryApiModel;
import com.gartavia.blacksheepvalue.subcategory.view.ISubCategoryView;

import java.io.IOException;

import retrofit2.Response;

/**
 * Passes the sub-category requests to SubCategoryApiModel (whose list calls take the category
 * type first) and its results to the view.
 */
public class SubcategoryPresenter implements ISubCategoryPresenter, ISubCategoryResponsePresenter {

    private final ISubCategoryView view;
    private final ISubCategoryApiModel model;

    public SubcategoryPresenter(ISubCategoryView view) {
        this.view = view;
        // The model gets this presenter as its callback, which is why the class also implements
        // ISubCategoryResponsePresenter.
        this.model = new SubCategoryApiModel(this);
    }

    @Override
    public void getSubCategoryList(Context context, String subCategoryType, String categoryType, String subCatId,
                                   boolean isMovieCollectionSelected) {
        // The argument order changes here: SubCategoryActivity passes isWebSeries as
        // subCategoryType, so the model receives the category id first and isWebSeries second.
        model.onGetSubcategoryList(context, categoryType, subCategoryType, subCatId, isMovieCollectionSelected);
    }

    @Override
    public void getVideosLoadMore(Context context, String subCategoryType, String categoryType, String subId,
                                  int currentPage, String type) {
        // Unlike the list calls, load-more keeps the caller's argument order.
        model.getVideosLoadMore(context, subCategoryType, categoryType, subId, currentPage, type);
    }

    @Override
    public void onGetSubcategoryNewList(Context context, String subCategoryType, String categoryType, String subCategoryId) {
        // Same swap as the full list.
        model.onGetSubcategoryNewList(context, categoryType, subCategoryType, subCategoryId);
    }

    @Override
    public void onGetSubcategoryPopularList(Context context, String subCategoryType, String categoryType, String subCategoryId) {
        model.onGetSubcategoryPopularList(context, categoryType, subCategoryType, subCategoryId);
    }

    @Override
    public void onApiFailure(String message) {
        view.onApiFailure(message);
    }

    @Override
    public void onApiNewSuccess(boolean network, Response<UserResponse> response, String catId) {
        view.onApiNewSuccess(network, response, catId);
    }

    @Override
    public void onApiPopularSuccess(boolean network, Response<UserResponse> response, String catId) {
        view.onApiPopularSuccess(network, response, catId);
    }

    @Override
    public void onApiSuccess(boolean network, Response<UserResponse> response, String catId) {
        // The model's plain success lands in the view's onApiResult.
        view.onApiResult(network, response, catId);
    }

    @Override
    public void onApiSucessLoadMore(boolean network, Response<UserResponse> response) {
        // An IOException thrown by the view while handling more videos is logged here and goes no
        // further, so the model's callback never sees it.
        try {
            view.onApiLoadMoreSuccess(network, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onInternetFailure(String message) {
        view.onInternetFailure(message);
    }
}

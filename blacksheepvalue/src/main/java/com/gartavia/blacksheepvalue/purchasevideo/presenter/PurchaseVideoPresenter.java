/*
 * Sits between the purchased-video view and PurchaseVideoModel, passing requests down and results
 * up without changing them. It implements both the request interface the view calls and the
 * response interface the model calls back. It registers itself with the model it creates in the
 * constructor, and each callback forwards to the matching view method.
 */
package com.gartavia.blacksheepvalue.purchasevideo.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.purchasevideo.model.PurchaseVideoModel;
import com.gartavia.blacksheepvalue.purchasevideo.view.IPurchaseVideoView;

import retrofit2.Response;

public class PurchaseVideoPresenter implements IPurchaseVideoPresenter, IPurchaseVideoResponsePresenter {
    public IPurchaseVideoView view;
    public PurchaseVideoModel model;

    public PurchaseVideoPresenter(IPurchaseVideoView mView) {
        this.view = mView;
        // Passing this makes the model report back here; one model is created per presenter and
        // serves all its requests.
        model = new PurchaseVideoModel(this);
    }

    @Override
    public void getPurchasedVideoList(Activity mActivity, String filter, String intialRequest, String orderByFieldName, String page, String rowsPerPage) {
        model.getPurchaseVideoListFromApi(mActivity, filter, intialRequest, orderByFieldName, page, rowsPerPage);
    }


    @Override
    public void onPurchaseVideoListSuccess(boolean mSuccess, Response<TransactionResponse> mResponse) {
        // The success flag from the model is passed through unchanged.
        view.onPurchaseVideoListPresenterSuccess(mSuccess, mResponse);
    }

    @Override
    public void onApiFailure(String failureResponse) {
        view.onApiFailure(failureResponse);

    }

    @Override
    public void onInternetFailure(String errorMessage) {
        view.onInternetFailure(errorMessage);
    }

    @Override
    public void purchaseVideo(Activity mActivity, String slug, String price) {
        // Only a purchase response with a body comes back, through
        // onSuccessPurchaseVideoPresenter; other outcomes are handled inside the model.
        model.purchaseVideoApi(mActivity, slug, price);
    }

    @Override
    public void onSuccessPurchaseVideoPresenter(Response<UserResponse> mRespons) {
        view.purchaseVideoSuccess(mRespons);
    }
}

/*
 * Callback contract a purchased-video screen implements, letting its presenter report an API or
 * connectivity failure, a page of purchased-video results, or a purchase response.
 */
package com.gartavia.blacksheepvalue.purchasevideo.view;

import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface IPurchaseVideoView {

    void onApiFailure(String error);

    void onInternetFailure(String error);

    void onPurchaseVideoListPresenterSuccess(boolean isPagination, Response<TransactionResponse> response);

    void purchaseVideoSuccess(Response<UserResponse> response);

}

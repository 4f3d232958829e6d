/*
 * Callbacks the sub-category model reports into: one success method per request kind, a failure
 * carrying the HTTP or exception message, and an offline notice. In the model shown, network is
 * always passed as true.
 */
package com.gartavia.blacksheepvalue.subcategory.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ISubCategoryResponsePresenter {
    void onApiFailure(String message);

    void onApiNewSuccess(boolean network, Response<UserResponse> response, String catId);

    void onApiPopularSuccess(boolean network, Response<UserResponse> response, String catId);

    void onApiSuccess(boolean network, Response<UserResponse> response, String catId);

    void onApiSucessLoadMore(boolean network, Response<UserResponse> response);

    void onInternetFailure(String message);
}

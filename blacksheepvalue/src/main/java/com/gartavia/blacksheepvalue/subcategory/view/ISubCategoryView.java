package com.gartavia.blacksheepvalue.subcategory.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

/**
 * Results of the sub-category requests (all, new, popular, load more), as the presenter hands them
 * to the screen.
 */
public interface ISubCategoryView {
    void onApiResult(boolean isSuccess, Response<UserResponse> response, String type);

    void onApiLoadMoreSuccess(boolean isSuccess, Response<UserResponse> response) throws IOException;

    void onApiNewSuccess(boolean isSuccess, Response<UserResponse> response, String type);

    void onApiPopularSuccess(boolean isSuccess, Response<UserResponse> response, String type);

    void onApiFailure(String message);

    void onInternetFailure(String message);
}

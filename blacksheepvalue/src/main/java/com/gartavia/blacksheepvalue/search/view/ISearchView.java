/*
 * Declares the callbacks SearchPresenter uses to hand follow, unfollow and search-page results
 * back to the screen.
 */
package com.gartavia.blacksheepvalue.search.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ISearchView {

    void onFollowSuccessPresenter(String responseMsg) throws IOException;

    void onPresenterSuccess(Boolean isClear, Response<UserResponse> responseCall, String searchText) throws IOException;

    void onUnfollowSuccessPresenter(String responseMsg) throws IOException;
}

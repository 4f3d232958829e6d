/*
 * Callbacks the categories screen implements to show an error, a no-connection state or a loaded
 * page. The success callback may throw IOException.
 */
package com.gartavia.blacksheepvalue.categories.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ICategoriesView {
    void onApiFailure(String message);

    void onInternetFailure(String message);

    void onSuccessPresenter(boolean b, Response<UserResponse> response) throws IOException;
}

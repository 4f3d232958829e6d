/*
 * Callbacks a categories model uses to report a failed call, a connectivity failure or a
 * successful response.
 */
package com.gartavia.blacksheepvalue.categories.presenter;

import com.gartavia.blacksheepvalue.model.UserResponse;

import retrofit2.Response;

public interface ICategoriesResponsePresenter {
    void onApiFailure(String message);

    void onInternetFailure(String message);

    void onSuccessModel(boolean b, Response<UserResponse> resp);
}

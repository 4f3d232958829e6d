/*
 * Callbacks a presenter uses to give the favourites screen a loaded page, the result of a removal,
 * or a connectivity or API failure message.
 */
package com.gartavia.blacksheepvalue.myfavourites.view;

import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public interface IFavouritesView {
    void onPresenterSuccess(Boolean presenterSuccess, Response<UserResponse> response) throws IOException;
    void onRemoveFavouriteSuccess(Boolean presenterSuccess,int layoutPosition, Response<UserResponse> response, int totalValue) throws IOException;
    void onInternetFailure(String message);
    void onApiFailure(String message);
}

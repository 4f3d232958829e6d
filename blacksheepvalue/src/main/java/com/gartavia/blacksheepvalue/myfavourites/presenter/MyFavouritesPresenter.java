/*
 * Links the favourites view and MyFavouritesModel: view requests go to the model, and model
 * results go back to the view through IFavouritesView. The presenter builds its own model in init
 * and passes itself in as the response callback, so each model result arrives through the override
 * methods below.
 */
package com.gartavia.blacksheepvalue.myfavourites.presenter;

import android.app.Activity;
import android.content.Context;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.myfavourites.model.MyFavouritesModel;
import com.gartavia.blacksheepvalue.myfavourites.view.IFavouritesView;

import java.io.IOException;

import retrofit2.Response;

public class MyFavouritesPresenter implements IFavouritesPresenter, IFavouritesResponsePresenter {


    private IFavouritesView iSignUpView;
    private MyFavouritesModel myFavouritesModel;

    public MyFavouritesPresenter(IFavouritesView iSignUpView) {
        this.iSignUpView = iSignUpView;
        init();
    }

    private void init() {
        myFavouritesModel = new MyFavouritesModel(this);
    }

    @Override
    public void onGetFavouriteList(Activity activity, int user_id) {
        myFavouritesModel.onGetFavourite(activity,user_id);

    }

    @Override
    public void onRemoveFromFavouriteList(Context context, int position, int videoId) {
        myFavouritesModel.removeFromFavourite(context,position,videoId);

    }

    @Override
    public void onApiSuccess(Boolean isSuccess, Response<UserResponse> response) {
        // The view's success handler may throw IOException. It is logged here and not passed back
        // to the model.
        try {
            iSignUpView.onPresenterSuccess(isSuccess, response);
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    @Override
    public void onApiFailure(String message) {
        iSignUpView.onApiFailure(message);
    }

    @Override
    public void onRemoveFromListSuccess(Boolean aBoolean, int position, Response<UserResponse> response, int videoId) {

        // Removal is handled the same way: an IOException from the view is only logged.
        try{
            iSignUpView.onRemoveFavouriteSuccess(aBoolean,position,response,videoId);

        }catch (IOException e){
            Logger.logError(e);
        }

    }

    @Override
    public void onInternetFailure(String message) {
        iSignUpView.onInternetFailure(message);
    }


}

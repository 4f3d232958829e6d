/*
 * Passes page requests from the categories view to a CategoriesModel and relays the model's
 * callbacks back to the view. The model is built in the constructor with this presenter as its
 * callback, so each presenter owns one model. An IOException thrown by the view's success handler
 * is logged here and not passed on.
 */
package com.gartavia.blacksheepvalue.categories.presenter;

import android.app.Activity;

import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.categories.model.CategoriesModel;
import com.gartavia.blacksheepvalue.categories.view.ICategoriesView;
import com.gartavia.blacksheepvalue.model.UserResponse;

import java.io.IOException;

import retrofit2.Response;

public class CategoriesPresenter implements ICategoriesPresenter, ICategoriesResponsePresenter {
    private ICategoriesView categoriesView;
    private CategoriesModel categoriesModel;

    public CategoriesPresenter(ICategoriesView categoriesView) {
        this.categoriesView = categoriesView;
        categoriesModel = new CategoriesModel(this);
    }

    @Override
    public void getCategoryDetails(Activity activity, int pageNumber) {
        // Returns at once; the result comes back later through one of the three callbacks below.
        categoriesModel.getCategoriesListApi(activity, pageNumber);
    }

    @Override
    public void onApiFailure(String message) {
        categoriesView.onApiFailure(message);
    }

    @Override
    public void onInternetFailure(String message) {
        categoriesView.onInternetFailure(message);
    }

    @Override
    public void onSuccessModel(boolean b, Response<UserResponse> response) {
        try {
            categoriesView.onSuccessPresenter(b, response);
        } catch (IOException e) {
            // The view's handler declares IOException, and the model callback cannot throw it, so
            // it ends here.
            Logger.logError(e);
        }
    }
}

/*
 * Entry point the view calls to request one page of categories.
 */
package com.gartavia.blacksheepvalue.categories.presenter;

import android.app.Activity;

public interface ICategoriesPresenter {
    void getCategoryDetails(Activity activity, int pageNumber);
}

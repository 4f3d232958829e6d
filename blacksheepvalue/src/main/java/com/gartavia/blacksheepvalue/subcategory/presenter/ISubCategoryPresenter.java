/*
 * Entry points for starting sub-category loads: a first list whose boolean switches between two
 * variants, a paged load-more, and new and popular lists. None of them returns a value.
 */
package com.gartavia.blacksheepvalue.subcategory.presenter;

import android.content.Context;

public interface ISubCategoryPresenter {
    void getSubCategoryList(Context context, String subCategoryType, String categoryType, String subCatId, boolean isMovieCollectionSelected);

    void getVideosLoadMore(Context context, String subCategoryType, String categoryType, String subId, int currentPage, String type);

    void onGetSubcategoryNewList(Context context, String subCategoryType, String categoryType, String subCategoryId);

    void onGetSubcategoryPopularList(Context context, String subCategoryType, String categoryType, String subCategoryId);
}

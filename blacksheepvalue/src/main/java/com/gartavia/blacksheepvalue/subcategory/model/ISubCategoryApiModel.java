/*
 * Defines the sub-category network layer: one paged load-more request and three list fetches
 * (main, new, popular). Each takes a Context plus category and sub-category identifiers and
 * returns nothing.
 */
package com.gartavia.blacksheepvalue.subcategory.model;

import android.content.Context;

public interface ISubCategoryApiModel {
    void getVideosLoadMore(Context context, String subCategoryType, String categoryType, String subCategoryId, int currentPage, String catType);

    void onGetSubcategoryList(Context context, String categoryType, String subCategoryType, String subCategoryId, boolean isMovieCollectionSelected);

    void onGetSubcategoryNewList(Context context, String categoryType, String subCategoryType, String subCategoryId);

    void onGetSubcategoryPopularList(Context context, String categoryType, String subCategoryType, String subCategoryId);
}

/*
 * Declares the requests the web-series screens make: a category's sections and their later pages,
 * a series' detail, its seasons and related series, and one season's episodes. None of them
 * returns a value, so every result arrives asynchronously.
 */
package com.gartavia.blacksheepvalue.webseries.model;

import android.app.Activity;

/**
 * Web-series requests; results come back through IWebseriesResponsePresenter.
 */
public interface IWebSeriesModel {
    void onGetWebSeriesCategorySection(Activity activity, String categoryId, int pagination, String flag);

    void onLoadMoreWebSeriesCategorySection(Activity activity, String categoryId, int pagination, String flag, String typeData);

    void onGetWebseriesDetail(Activity activity, String seriesId);

    void onGetWebseriesSeason(Activity activity, String seriesId);

    void onGetWebseriesRelated(Activity activity, String seriesId);

    void onSeasonSelection(Activity activity, String seriesId, String seasonId, int position);
}

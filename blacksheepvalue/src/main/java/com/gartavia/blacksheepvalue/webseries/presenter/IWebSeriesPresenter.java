/*
 * Request side of the web series screens: each method names one load, covering paged category
 * sections, series detail, seasons, related items and a season picked by list position, and takes
 * the calling Activity.
 */
package com.gartavia.blacksheepvalue.webseries.presenter;

import android.app.Activity;

public interface IWebSeriesPresenter {

    void onGetWebSeriesCategorySection(Activity activity, String categoryId, int pagination, String flag);

    void onLoadMoreWebSeriesCategorySection(Activity activity, String categoryId, int pagination, String flag, String typeData);

    void onGetWebseriesDetail(Activity activity, String series_id);

    void onGetWebseriesSeason(Activity activity, String series_id);

    void onGetWebseriesRelated(Activity activity, String series_id);

    void onSeasonSelection(Activity activity, String series_id, String season_id, int position);
}

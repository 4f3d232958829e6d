/*
 * Entry points a view calls to start loading a page of purchased videos, or to buy one video by
 * slug and price.
 */
package com.gartavia.blacksheepvalue.purchasevideo.presenter;

import android.app.Activity;

public interface IPurchaseVideoPresenter {
    void getPurchasedVideoList(Activity mActivity, String filter, String intialRequest, String orderByFieldName, String page, String rowsPerPage);

    void purchaseVideo(Activity mActivity,String slug, String price);
}

/*
 * Declares the two requests a model must start: loading one page of purchased-video records, and
 * buying a video by slug and price.
 */
package com.gartavia.blacksheepvalue.purchasevideo.model;

import android.app.Activity;

public interface IPurchaseVideoModel {
    void getPurchaseVideoListFromApi(Activity mActivity, String filter, String initialRequest, String orderByFieldName, String page, String rowsPerPage);

    void purchaseVideoApi(Activity mActivity, String slug, String price);
}

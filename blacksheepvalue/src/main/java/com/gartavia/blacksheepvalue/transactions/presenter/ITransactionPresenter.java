/*
 * Entry point the view calls to load a page of transactions with filter, sort and paging
 * arguments.
 */
package com.gartavia.blacksheepvalue.transactions.presenter;

import android.app.Activity;

public interface ITransactionPresenter {

    void onGetTransactionsList (Activity activity, String filter, String initialRequest, String orderByFieldName, String page, String rowsPerPage);
}

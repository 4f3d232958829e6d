/*
 * Requests one page of transactions using the given filter, sort field and paging values.
 */
package com.gartavia.blacksheepvalue.transactions.model;

import android.app.Activity;

public interface ITransactionModel {

    void onGetTransactionList(Activity activity, String filter, String initialRequest, String orderByFieldName, String page, String rowsPerPage);

}

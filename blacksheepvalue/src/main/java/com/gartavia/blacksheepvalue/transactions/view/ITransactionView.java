/*
 * Callbacks a transactions screen receives from its presenter: a loaded page of transactions, a
 * server error, or no connection.
 */
package com.gartavia.blacksheepvalue.transactions.view;

import com.gartavia.blacksheepvalue.model.TransactionResponse;

import retrofit2.Response;

public interface ITransactionView {

    void onTransactionSuccess(Boolean append, Response<TransactionResponse> response);

    void onApiFailure(String message);

    void onInternetFailure(String message);
}

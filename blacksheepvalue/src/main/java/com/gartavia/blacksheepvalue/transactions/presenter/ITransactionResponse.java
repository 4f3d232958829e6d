/*
 * Callbacks from the transaction model: success carries the full response, while API and
 * connectivity failures carry only a message.
 */
package com.gartavia.blacksheepvalue.transactions.presenter;

import com.gartavia.blacksheepvalue.model.TransactionResponse;

import java.io.IOException;

import retrofit2.Response;

public interface ITransactionResponse {
    void onTransactionSuccess(Boolean isSuccess, Response<TransactionResponse> response) throws IOException;

    void onApiFailure(String message);

    void onInternetFailure(String message);
}

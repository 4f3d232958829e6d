/*
 * Adds a "data" object, read into a CategoryModel, to the fields inherited from ResponseStatus,
 * and exposes it only through a getter.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionResponse extends ResponseStatus {
    @Expose
    @SerializedName("data")
    private CategoryModel transactionData;

    public CategoryModel getTransactionData() {
        return transactionData;
    }
}

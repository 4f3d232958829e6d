/*
 * Gson model for an order API response. On top of the inherited status fields, it maps the
 * "response" object to nullable order details that are read through a getter.
 */
package com.gartavia.blacksheepvalue.razorpayment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gartavia.blacksheepvalue.model.ResponseStatus;

import org.jetbrains.annotations.Nullable;

public final class OrderResponse extends ResponseStatus {

    @SerializedName("response")
    @Expose
    @Nullable
    private Response orderDetails;

    @Nullable
    public final Response getOrderDetails() {
        return orderDetails;
    }

}

package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment order made for a purchase: its id and receipt, passed on to the checkout.
 */
public class OrderData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("receipt")
    @Expose
    private String receipt;

    public String getId() {
        return id;
    }

    public String getReceipt() {
        return receipt;
    }
}

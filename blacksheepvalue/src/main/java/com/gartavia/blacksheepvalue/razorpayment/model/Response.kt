/*
 * Wraps an Order under the key "data", next to a customerid string.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("data")
    val `data`: Order,
    @SerializedName("customerid")
    val customerid: String
)

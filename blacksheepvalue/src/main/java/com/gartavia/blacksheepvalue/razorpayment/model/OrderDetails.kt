/*
 * Mutable body that Gson turns into JSON. @Expose keeps every field in exposed-only output,
 * currency defaults to "INR" and upgrade to false.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderDetails {
    @Expose
    @SerializedName("amount")
    var amount: Int? = null

    @Expose
    @SerializedName("notes")
    var notes: Notes? = null

    @Expose
    @SerializedName("upgrade")
    var upgrade: Boolean = false

    @Expose
    @SerializedName("currency")
    var currency = "INR"
}

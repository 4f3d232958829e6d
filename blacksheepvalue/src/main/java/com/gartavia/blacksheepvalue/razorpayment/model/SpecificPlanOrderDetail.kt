/*
 * Body of amount, SpecificNotes and currency. amount and notes stay null until set, and currency
 * defaults to "INR".
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpecificPlanOrderDetail {
    @Expose
    @SerializedName("amount")
    var amount: Int? = null

    @Expose
    @SerializedName("notes")
    var notes: SpecificNotes? = null

    @Expose
    @SerializedName("currency")
    var currency = "INR"
}

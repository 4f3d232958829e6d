/*
 * Order body with an amount, a currency and CouponSpecificNotes, without an upgrade flag. Amount
 * and currency change only through setAmount and setCurrency.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponSpecificPlanOrderDetail {
    @SerializedName("amount")
    @Expose
    var amount: Int? = null
        private set

    @SerializedName("currency")
    @Expose
    private var currency: String = "INR"

    @SerializedName("notes")
    @Expose
    var notes: CouponSpecificNotes? = null

    fun setAmount(amount: Int) {
        this.amount = amount
    }

    fun setCurrency(currency: String) {
        this.currency = currency
    }
}

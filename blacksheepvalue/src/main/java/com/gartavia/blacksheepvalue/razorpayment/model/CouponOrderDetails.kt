/*
 * Order body made of an amount, an upgrade flag, a currency and CouponNotes. Outside code can
 * change amount, upgrade and currency only through the set methods below, while notes is public.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponOrderDetails {
    @SerializedName("amount")
    @Expose
    var amount: Int? = null
        private set

    @SerializedName("upgrade")
    @Expose
    private var upgrade: Boolean = false

    @SerializedName("currency")
    @Expose
    private var currency: String = "INR"

    @SerializedName("notes")
    @Expose
    var notes: CouponNotes? = null

    fun setAmount(amount: Int) {
        this.amount = amount
    }

    fun setUpgrade(upgrade: Boolean) {
        this.upgrade = upgrade
    }

    fun setCurrency(currency: String) {
        this.currency = currency
    }
}

/*
 * Has the same fields, JSON keys, defaults and set methods as CouponOrderDetails, so the two
 * serialize to the same shape.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponUpgradeNotes {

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

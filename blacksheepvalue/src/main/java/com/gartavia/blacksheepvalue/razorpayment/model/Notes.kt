/*
 * Classification and subscription id, the same as CouponNotes without coupon_text.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Notes (
    @SerializedName("classification")
    @Expose
    var classification: String,
    @SerializedName("subscription_id")
    @Expose
    var subscriptionId: String
)

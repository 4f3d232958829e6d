/*
 * Notes with a classification, a subscription id and coupon text, all non-null. @SerializedName
 * writes subscriptionId under the key subscription_id, and @Expose only matters if Gson skips
 * unannotated fields.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponNotes (
    @SerializedName("classification")
    @Expose
    var classification: String,
    @SerializedName("subscription_id")
    @Expose
    var subscriptionId: String,
    @SerializedName("coupon_text")
    @Expose
    var couponText: String
)

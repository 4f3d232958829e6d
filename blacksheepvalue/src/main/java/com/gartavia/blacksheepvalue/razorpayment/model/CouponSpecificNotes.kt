/*
 * Same shape as CouponNotes, but planId is written under the key master_details_id instead of a
 * name matching the property.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponSpecificNotes (
    @SerializedName("classification")
    @Expose
    var classification: String,
    @SerializedName("master_details_id")
    @Expose
    var planId: String,
    @SerializedName("coupon_text")
    @Expose
    var couponText: String
)

/*
 * Two strings for Gson, where planId is read and written under the JSON key "master_details_id".
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpecificNotes(@SerializedName("classification")
                    @Expose var classification: String,
                    @SerializedName("master_details_id")
                    @Expose var planId: String
)

/*
 * Holds one order record that Gson builds from JSON. Each property is bound by @SerializedName to
 * its wire key, so Kotlin names can differ from the keys: pid reads "_id" and v reads "__v". The
 * record nests a Notes object and a list of studio ids, and toString prints every field.
 */
package com.gartavia.blacksheepvalue.razorpayment.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class without calling its constructor. A key missing from the JSON can then
 * leave a non-null String, Notes or List property holding null, and leave an Int property at 0.
 */
data class Order(
    @SerializedName("id")
    val id: String,
    @SerializedName("entity")
    val entity: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("amount_paid")
    val amountPaid: Int,
    @SerializedName("amount_due")
    val amountDue: Int,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("receipt")
    val receipt: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("offer_id")
    val offerId: String,
    @SerializedName("attempts")
    val attempts: Int,
    @SerializedName("notes")
    val notes: Notes,
    @SerializedName("studio_id")
    val studioId: List<Int>,
    @SerializedName("_id")
    val pid: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("master_details_id")
    val masterDetailsId: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("payment_receipt")
    val paymentReceipt: String,
    @SerializedName("media_qty")
    val mediaQty: Int,
    @SerializedName("gudsho_receipt")
    val gudshoReceipt: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("classification")
    val classification: Int,
    @SerializedName("sponsered")
    val sponsered: Int,
    @SerializedName("transc_mode")
    val transcMode: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("transc_date")
    val transcDate: String,
    @SerializedName("__v")
    val v: Int,
){
    // Lists every property as name=value, in declaration order, in the same form a data class
    // generates. A property added to the constructor must also be added here, or it will not
    // appear in the string.
    override fun toString(): String {
        return "Order(id=$id, entity=$entity, amount=$amount, amountPaid=$amountPaid, amountDue=$amountDue, " +
                "currency=$currency, receipt=$receipt, status=$status, offerId=$offerId, attempts=$attempts, " +
                "notes=$notes, studioId=$studioId, pid=$pid, userId=$userId, masterDetailsId=$masterDetailsId, " +
                "price=$price, paymentReceipt=$paymentReceipt, mediaQty=$mediaQty, gudshoReceipt=$gudshoReceipt, " +
                "orderId=$orderId, classification=$classification, sponsered=$sponsered, transcMode=$transcMode, " +
                "createdAt=$createdAt, updatedAt=$updatedAt, transcDate=$transcDate, v=$v)"
    }
}

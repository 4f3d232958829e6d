/*
 * Holds an order response and exposes one lazily created LiveData of Resource-wrapped order
 * responses, which callers read through the getter.
 */
package com.mivavik.payment

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.gartavia.blacksheepvalue.app.Resource
import com.gartavia.blacksheepvalue.razorpayment.model.OrderResponse

class PaytmRepository(var orderResponse: OrderResponse) {
    /**
     * The lazy delegate builds this on first access, so every call to the getter returns the same
     * instance.
     */
    private val transactionRazorPayResponse: MutableLiveData<Resource<OrderResponse>> by lazy { MutableLiveData<Resource<OrderResponse>>() }

    fun hitSaveRazorPayTransaction(jsonObject: JsonObject) {
        jsonObject.toString()
    }

    fun getSaveRazorPayTransactionResponse(): MutableLiveData<Resource<OrderResponse>> {
        return transactionRazorPayResponse
    }
}

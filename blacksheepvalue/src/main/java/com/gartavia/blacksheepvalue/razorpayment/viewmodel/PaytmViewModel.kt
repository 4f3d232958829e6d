/*
 * Passes save-transaction requests to PaytmRepository and exposes the repository's result stream
 * to observers.
 */
package com.gartavia.blacksheepvalue.razorpayment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.JsonObject
import com.gartavia.blacksheepvalue.app.Resource
import com.gartavia.blacksheepvalue.razorpayment.model.OrderResponse
import com.mivavik.payment.PaytmRepository

class PaytmViewModel(
    var order: OrderResponse,
    var paytmRepository: PaytmRepository
) : ViewModel() {

    private var transActionRazorPayResponse = MutableLiveData<Resource<OrderResponse>>()

    /**
     * Each read replaces the backing field with whatever LiveData the repository returns at that
     * moment, so observers attach to the repository's instance.
     */
    val saveRazorPayTransactionResponse: LiveData<Resource<OrderResponse>>
    get() {
        transActionRazorPayResponse = paytmRepository.getSaveRazorPayTransactionResponse()
        return transActionRazorPayResponse
    }

    fun saveRazorPayTransaction(jsonObject: JsonObject){
        paytmRepository.hitSaveRazorPayTransaction(jsonObject)
    }
}

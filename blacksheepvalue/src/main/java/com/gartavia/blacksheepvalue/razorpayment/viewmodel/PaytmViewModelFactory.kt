/*
 * Builds a PaytmViewModel with a PaytmRepository made from the same order. It ignores the
 * requested class and casts the result unchecked.
 */
package com.gartavia.blacksheepvalue.razorpayment.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gartavia.blacksheepvalue.razorpayment.model.OrderResponse
import com.mivavik.payment.PaytmRepository

class PaytmViewModelFactory(
    var order: OrderResponse
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PaytmViewModel(order, PaytmRepository(order)) as T
    }
}

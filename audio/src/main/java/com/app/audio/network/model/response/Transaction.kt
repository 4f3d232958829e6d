/*
 * Order and payment bodies: order history and active subscriptions both use Transaction, and
 * creating an order returns its id, pgOrderId and total.
 */
package com.app.audio.network.model.response

/**
 * One order. The active subscriptions are orders too (ActiveSubscriptionResponse).
 */
data class Transaction(
    val movieOrderId: Long? = null,
    val subscriptionId: Int? = null,
    val orderDate: String? = null,
    val paymentStatus: String? = null,
    val totalRoundedValue: Double? = null,
    val bookingStartTime: String? = null,
    val bookingEndTime: String? = null,
    val subsDtls: SubsDtls? = null,
    val orderMovie: OrderMovie? = null
)

data class SubsDtls(val name: String? = null)

data class OrderMovie(val movieName: String? = null)

data class TransactionResponse(val content: List<Transaction>? = null)

data class ActiveSubscriptionResponse(val content: List<Transaction>? = null)

/**
 * movieOrderId defaults to 0 rather than null, unlike the other ids in these bodies.
 */
data class CreateOrderResponse(
    val movieOrderId: Long = 0,
    val pgOrderId: String? = null,
    val totalPrice: Double? = null
)

data class OrderPaymentResponse(val movieOrderId: Long? = null, val paymentStatus: String? = null)

package com.app.audio.datastore

/**
 * The last payment result, saved as JSON by UserPreferencesRepository.savePaymentListener.
 */
data class PaymentListenerModel(val isSuccess: Boolean, val data: String, val code: Int)

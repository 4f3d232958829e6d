package com.app.audio.enums

/** A movie's or order's paymentStatus as the server sends it. */
enum class PaymentStatus(val status: String) {
    Paid("PAID"),
    UnPaid("UNPAID")
}

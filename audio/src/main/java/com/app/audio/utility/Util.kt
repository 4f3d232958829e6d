package com.app.audio.utility

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.Timer

/** Holds the player's timer, so the activity can stop it when it is destroyed. */
object Util {
    var timer: Timer? = null

    fun removeTimer() {
        timer?.cancel()
        timer = null
    }
}

/**
 * The date picker's UTC millis as dd-MM-yyyy, the form Utility.isValidDOB and the server's dates
 * use.
 */
fun Long.formatToYearMonthDay(): String {
    val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(this)
}

// The call form some screens use for the String extensions in Extensions.kt.
fun imageFullPath(path: String) = path.imageFullPath()
fun dateToString(date: String) = date.dateToString()
fun dateToDaysAgo(date: String) = date.dateToDaysAgo()
fun formatPrice(price: String) = price.formatPrice()

/*
 * Extension helpers that turn stored values into display text: date strings in the "dd-MM-yyyy
 * HH:mm:ss" form, second and millisecond counts, prices, file sizes and image paths. They also
 * carry two UI helpers, a brightness filter for a TextureView and a text style without font
 * padding. dateToDaysAgo parses its receiver and passes the result to calculateTimeAgo, which
 * measures it against the current clock. All other functions stand alone.
 */
package com.app.audio.utility

import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.icu.util.Currency
import android.view.TextureView
import android.view.View

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle

import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * No separator is added, so the receiver must already start with whatever joins it to the base.
 */
fun String.imageFullPath(): String {
    val url = "https://cdn.example"
    return url + this
}
fun String.dateToString(): String {
    val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
    // parse throws ParseException when the start of the text does not match the pattern, so the
    // empty-string fallback below covers only a null result.
    var date = sdf.parse(this)

    return date?.let {
        val sdf1 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        sdf1.format(date)
    } ?: ""
}

fun String.dateToDaysAgo(): String {
    val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
    // Throws DateTimeParseException unless the whole string matches the pattern.
    val dateTime = LocalDateTime.parse(this, formatter)
    return calculateTimeAgo(dateTime)
}

/**
 * Zero-valued parts are left out. For example 3725 gives "1h 2m 5s", 3600 gives "1h " with a
 * trailing space, and 0 gives an empty string.
 */
fun Int.convertSecondsToDisplayTime(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60

    val displayTime = StringBuilder()

    if (hours > 0)
        displayTime.append("${hours}h ")

    if (minutes > 0)
        displayTime.append("${minutes}m ")

    if (seconds > 0)
        displayTime.append("${seconds}s")

    return displayTime.toString()
}

fun String.formatPrice(): String {
    // Prints the rupee symbol followed by a space and the receiver unchanged; no number formatting
    // is applied.
    val currency = Currency.getInstance("INR")
    return "${currency.symbol} $this"

}

fun String.fileSize(): String{

    val file= File(this)

    // A missing path reports "0.00 KB" rather than "0 B".
    return if(file.exists()){
        val size=file.length()
        val kb=1024L
        val mb=kb*1024
        val gb=mb*1024
        val tb=gb*1024

        val fileSize = size.toDouble()

        when{
            fileSize<kb->"$size B"
            fileSize<mb->String.format("%.2f KB", fileSize/kb)
            fileSize<gb->String.format("%.2f MB", fileSize/mb)
            fileSize<tb->String.format("%.2f GB", fileSize/gb)
            else->String.format("%.2f TB", fileSize/tb)
        }
    }else{
        "0.00 KB"
    }
}

fun TextureView.setBrightness(brightness: MutableFloatState) {
    val colorMatrix = ColorMatrix()
    // Scales red, green and blue by the same factor and keeps alpha, so 0.5 halves every channel.
    // The value is read once, so the filter changes only when this is called again.
    colorMatrix.setScale(brightness.floatValue, brightness.floatValue, brightness.floatValue, 1f)
    val paint = Paint()
    paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
    // The paint's color filter is applied when the hardware layer is drawn, which is what dims or
    // brightens the view.
    this.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

/**
 * Returns the largest unit with a positive whole count. For example, 3 hours 59 minutes ago has 0
 * days and 3 hours, giving "3 hours ago". A time in the future gives only negative counts and so
 * falls through to "Just now".
 */
fun calculateTimeAgo(dateTime: LocalDateTime): String {
    val now = LocalDateTime.now()
    val yearsBetween = ChronoUnit.YEARS.between(dateTime, now)
    if (yearsBetween > 0) {
        return if (yearsBetween == 1L) "1 year ago" else "$yearsBetween years ago"
    }
    val monthsBetween = ChronoUnit.MONTHS.between(dateTime, now)
    if (monthsBetween > 0) {
        return if (monthsBetween == 1L) "1 month ago" else "$monthsBetween months ago"
    }
    val daysBetween = ChronoUnit.DAYS.between(dateTime, now)
    if (daysBetween > 0) {
        return if (daysBetween == 1L) "1 day ago" else "$daysBetween days ago"
    }

    val hoursBetween = ChronoUnit.HOURS.between(dateTime, now)
    if (hoursBetween > 0) {
        return if (hoursBetween == 1L) "1 hour ago" else "$hoursBetween hours ago"
    }

    val minutesBetween = ChronoUnit.MINUTES.between(dateTime, now)
    return if (minutesBetween > 0) {
        if (minutesBetween == 1L) "1 minute ago" else "$minutesBetween minutes ago"
    } else {
        "Just now"
    }
}

@SuppressLint("DefaultLocale")
fun Long.formatDuration(): String {
    // Each smaller unit is taken from what remains after the larger ones. For example 3725000 ms
    // gives 1 hour, 2 minutes and 5 seconds, which prints as "01:02:05". Under one hour it prints
    // as "MM:SS".
    val hours = TimeUnit.HOURS.convert(this, TimeUnit.MILLISECONDS)
    val minutes =
        TimeUnit.MINUTES.convert(
            this - TimeUnit.MILLISECONDS.convert(hours, TimeUnit.HOURS),
            TimeUnit.MILLISECONDS
        )
    val seconds = TimeUnit.SECONDS.convert(
        this - TimeUnit.MILLISECONDS.convert(
            hours,
            TimeUnit.HOURS
        ) - TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES),
        TimeUnit.MILLISECONDS
    )

    return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds)
    else String.format("%02d:%02d", minutes, seconds)
}

fun removeFontPaddingTextStyle(): TextStyle {
    return TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
}

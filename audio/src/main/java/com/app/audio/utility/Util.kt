package com.app.audio.utility

import android.content.Context
import com.app.audio.R
import com.app.audio.enums.Gender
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

/**
 * The profile forms' field errors, in the order first name, last name, e-mail, mobile number,
 * gender, date of birth; an empty string is no error.
 */
fun profileFieldErrors(
    context: Context, firstName: String, lastName: String, email: String, mobile: String,
    countryCode: String, gender: String, dob: String
): List<String> {
    val utility = Utility()
    return listOf(
        if (firstName.isBlank()) context.getString(R.string.enter_first_name) else "",
        if (lastName.isBlank()) context.getString(R.string.enter_last_name) else "",
        if (!utility.isValidEmail(email)) context.getString(R.string.enter_valid_email) else "",
        if (!utility.isValidMobileNo(mobile, countryCode)) context.getString(R.string.enter_valid_mobile_number) else "",
        if (gender.isEmpty()) context.getString(R.string.select_gender) else "",
        if (!utility.isValidDOB(dob)) context.getString(R.string.enter_valid_dob) else ""
    )
}

/** The forms show a gender's label (Utility.getGender); the profile stores its id. */
fun genderId(context: Context, label: String): Int =
    Gender.entries.first { Utility().getGender(context, it.gender.toString()) == label }.gender

/*
 * Stateless helpers for screens: input validation, display strings for dates and durations, and
 * the device's country and id. Subscription end times are built by adding to a GMT calendar and
 * formatting in the same "dd-MM-yyyy HH:mm:ss" form that the String date extensions parse. It also
 * builds prices with tax, saves a captured image to the cache, and starts share, browser and toast
 * actions from the given Context. No member keeps state, so any instance serves all callers.
 */
package com.app.audio.utility

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.Toast

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

import com.app.audio.R
import com.app.audio.enums.Gender
import com.app.audio.enums.YesNoEnum

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class Utility {

    fun convertMileSecToDate(mileSec: Long): String {
        val date = Date(mileSec)
        // DateFormat.format accepts the Long itself as a Number of epoch milliseconds.
        return SimpleDateFormat("dd-MM-yyyy").format(mileSec).toString()
    }

    fun isPremiumContent(tvod: String?, svod: String?): Boolean{

        // Content is premium when either flag equals the Yes status.
        return tvod==YesNoEnum.Yes.status || svod==YesNoEnum.Yes.status
    }


    fun getDefaultLangCode(context: Context): String{

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val cCode = telephonyManager.networkCountryIso

        // Lower-cases the network country ISO and falls back to "in" when it is blank.
        return cCode.lowercase().ifBlank { "in" }

    }


    /**
     * Moves focus one step forward once a code box holds any text, so entry runs from box to box.
     * An empty box leaves focus where it is.
     */
    fun moveFocusToNextCode(code: String, focusManager: FocusManager){
        if(code.isNotEmpty()){
            focusManager.moveFocus(FocusDirection.Next)
        }
    }

    fun isValidEmail(email: String): Boolean{
        val emailRegex = Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")

        return emailRegex.matches(email)
    }

    fun isValidMobileNo(mobileNo: String, countryCode: String): Boolean{

        val isIndia = countryCode=="91" || countryCode=="+91"
        // For India the number must be exactly 10 digits starting with 6 to 9, as in "9876543210".
        // Other countries need 8 or more digits only, so "+", spaces or dashes fail.
        val regex = if(isIndia) Regex("^[6-9]\\d{9}\$") else Regex("\\d{8,}")

        return regex.matches(mobileNo)

    }

    fun isValidDOB(dob: String): Boolean{

        val inputFormat = DateTimeFormatter.ofPattern("dd-MM-yyyy")

        return try {
            val birthDate = LocalDate.parse(dob,inputFormat)
            val currentDate = LocalDate.now()
            // For example, a person born 15-06-2012 is 11 on 14-06-2024, so the result is false.
            val age = Period.between(birthDate,currentDate).years

            // Determine validation based on age and birthdate
            age >= 12 && birthDate.isBefore(currentDate)

        } catch (e: DateTimeParseException) {

            // Invalid input for birthdate or format mismatch
            false

        }

    }

    fun getDeviceId(context: Context): String {
       return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getGender(context: Context, genderId: String): String{

        // Ids are compared with the string form of each enum's value. Anything that does not
        // match, including a blank id, shows as other.
        return when(genderId) {
            Gender.Male.gender.toString() -> {
                context.getString(R.string.male)
            }

            Gender.Female.gender.toString() -> {
                context.getString(R.string.female)
            }

            else -> {
                context.getString(R.string.other)
            }
        }

    }

    /**
     * For example 125 gives "2h 5m " with a trailing space, and 0 gives an empty string.
     */
    fun convertMinutesToDisplayTime(totalMinutes: Int): String {
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        // Whole minutes carry no leftover seconds
        val seconds = (totalMinutes * 60) % 60

        val displayTime = StringBuilder()

        if (hours > 0)
            displayTime.append("${hours}h ")

        if (minutes > 0)
            displayTime.append("${minutes}m ")

        if (seconds > 0)
            displayTime.append("${seconds}s")

        return displayTime.toString()
    }

    fun getYesterdayDateTime(): String {
        // The GMT calendar is used only for the date arithmetic. The formatter uses the default
        // time zone, so the text shows device-local time.
        val calender = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        calender.time = Date()
        calender.add(Calendar.DATE, -1)
        return SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calender.time)
    }

    /**
     * The unit strings must match exactly, including case. Any other unit gives now plus 24 hours
     * and ignores subDuration. For example ("Months", 3) gives the date three months from now.
     */
    fun calculateEndTime(uom: String, subDuration: Int): String{
        return when(uom){
            "Years" -> getAddAfterNoOfYear(subDuration)
            "Months" -> getAddAfterNoOfMonth(subDuration)
            else -> getAdd24hours()
        }
    }

    private fun getAddAfterNoOfMonth(month: Int): String {
        val calender = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        calender.time = Date()
        // Calendar.add clamps to the end of a shorter month, so 31 January plus one month gives
        // the last day of February.
        calender.add(Calendar.MONTH, month)
        return SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calender.time)

    }

    private fun getAddAfterNoOfYear(year: Int): String {
        val calender = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        calender.time = Date()
        calender.add(Calendar.YEAR, year)
        return SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calender.time)

    }

    fun getAdd24hours(): String {
        val calender = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        calender.time = Date()
        calender.add(Calendar.HOUR_OF_DAY, 24)
        return SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calender.time)
    }

    fun getCurrentDateTime(): String {
        val calender = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault())
        return SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calender.time)
    }


    fun getGSTPrice(price: Double): String{
        val gstPercent=18
        // Adds 18%, so 100.0 gives "118.00". The default locale may print a comma as the decimal
        // separator.
        return String.format("%.2f",(price+(price*gstPercent)/100))
    }

    fun saveCapturedImageToFile(context: Context, bitmap: Bitmap): Uri {
        // The millisecond timestamp keeps file names apart between captures.
        val imageFile = File(context.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        try {
            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
            }
        } catch (e: Exception) {
            // A partly written file is removed before the error is passed on to the caller.
            imageFile.delete()
            throw e
        }
        return Uri.fromFile(imageFile)
    }

    fun shareMovie(context: Context, movieKey: String){

        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "https://share.example/v/$movieKey")
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share")
        context.startActivity(shareIntent)

    }

    fun getFileExtensionFromUrl(url: String): String {
        // Regular expression to match the file extension
        val regex = """\.([a-zA-Z0-9]+)$""".toRegex()

        // Find the match in the URL
        val matchResult = regex.find(url)

        // Return the matched extension if found, otherwise return an empty string
        return matchResult?.groups?.get(1)?.value ?: ""
    }


    fun showToast(context: Context, message: String?){
        Toast.makeText(context,message ?: "Unknown error occurred.Please contact support",Toast.LENGTH_LONG).show()
    }

    fun openExternalBrowser(context: Context, url: String) {
        val externalIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The cast throws ClassCastException if the caller passes a Context that is not an
        // Activity.
        val activity = context as Activity

        // Checking that some app can handle the intent keeps startActivity from throwing when none
        // can; in that case nothing happens.
        if (activity.packageManager.resolveActivity(externalIntent, 0) != null)
            activity.startActivity(externalIntent)

    }
}

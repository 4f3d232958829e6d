/*
 * Runs the app's start against the server: splash, login, and the main screen. Each test opens
 * screens through Screens and reads the OTP the server issued straight from its store. It then
 * checks the result in three places: the toast the app showed, the next screen started (none when
 * the app stays), and the logged_in preference. The Facebook test passes the SDK's cancel result
 * back by hand through each screen that started the next.
 */
package com.gartavia.blacksheepvalue

import android.app.Activity
import android.os.Looper
import android.view.View
import com.facebook.FacebookActivity
import com.gartavia.blacksheepvalue.Screens.enterOtp
import com.gartavia.blacksheepvalue.Screens.lastToast
import com.gartavia.blacksheepvalue.Screens.login
import com.gartavia.blacksheepvalue.Screens.next
import com.gartavia.blacksheepvalue.Screens.open
import com.gartavia.blacksheepvalue.Screens.otpScreen
import com.gartavia.blacksheepvalue.Screens.homeRails
import com.gartavia.blacksheepvalue.Screens.openTabs
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.login.view.LoginActivity
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.otp.view.OtpActivity
import com.gartavia.blacksheepvalue.sociallogin.FacebookLogIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.gartavia.GartaviaStore
import java.time.Duration

/** The start: splash, login (by phone and OTP, or by password) and the main screen, against the stand-in server. */
class StartJobTest : StandInServerTest() {
    /**
     * Fails with a null error when no OTP has been issued for that number.
     */
    private fun issuedOtp(number: String) = GartaviaStore.current().otps[number]!!.code

    @Test fun splashThenLoginByPhoneAndOtpThenTheHomeRailsAndEachTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The main looper is paused, so four seconds of its clock must pass before the splash
        // starts the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(LoginActivity::class.java.name, next(splash)!!.component!!.className)

        val otp = otpScreen(login(), "9876543210")
        assertEquals("Verify your mobile number and username", otp.signInText.text.toString())
        val toMain = enterOtp(otp, issuedOtp("9876543210"), expectMove = true)
        // The preference is already set once the app has started the main screen.
        assertTrue(AppController.getBooleanPreference("logged_in", false))

        val main = open(MainActivity::class.java, toMain!!)
        // homeRails scrolls the list and idles on each pass, so the rails are read again until
        // both titles have arrived.
        waitFor("the home rails") { homeRails(main).containsAll(listOf("New Videos", "Recommended For You")) }
        // Each tab's visible fragments must include the one that Screens.tabs names for it.
        openTabs(main) { tab, fragments -> assertTrue("$tab shows ${Screens.tabs[tab]}: $fragments", Screens.tabs[tab] in fragments) }
    }

    /** Types the code box by box, as a viewer does, and confirms. */
    private fun typeOtp(otp: OtpActivity, code: String) {
        // Box i gets character i of the code, so the code needs at least six characters. For the
        // code 123456, the third box gets "3".
        listOf(otp.etOtp, otp.etOtp1, otp.etOtp2, otp.etOtp3, otp.etOtp4, otp.etOtp5).forEachIndexed { i, box -> box.setText(code.substring(i, i + 1)) }
        otp.button_sign_up.performClick()
    }

    @Test fun aWrongOtpStaysWithTheServersMessageThenTheRightOneTypedOverItSignsIn() {
        val otp = otpScreen(login(), "9123456780")
        // Picks whichever of two codes differs from the issued one, so the typed code is always
        // wrong.
        typeOtp(otp, if (issuedOtp("9123456780") == "111111") "222222" else "111111")
        waitFor("the server's answer") { lastToast() == "The OTP is invalid." }
        // No screen was started, so the OTP screen stays.
        assertNull(next(otp))
        assertFalse(AppController.getBooleanPreference("logged_in", false))
        // setText replaces each box's wrong digit, so no box has to be cleared first.
        typeOtp(otp, issuedOtp("9123456780"))
        waitFor("the main screen") { next(otp) != null }
        assertTrue(AppController.getBooleanPreference("logged_in", false))
    }

    @Test fun facebookSignInEndsCancelledOnTheLoginScreenSignedOut() {
        val login = login()
        login.findViewById<View>(R.id.facebook_login).performClick()
        val toFacebook = next(login)!!
        val facebook = open(FacebookLogIn::class.java, toFacebook)
        // The SDK's login screen signs no one in here: the viewer leaves it and the SDK reports a cancel.
        val sdk = shadowOf(facebook).nextStartedActivityForResult
        val sdkScreen = open(FacebookActivity::class.java, sdk.intent)
        // Leaving the SDK screen with Back sets its result to cancelled.
        sdkScreen.onBackPressed()
        // Hands the SDK screen's result to FacebookLogIn, as the system would.
        shadowOf(facebook).receiveResult(sdk.intent, shadowOf(sdkScreen).resultCode, shadowOf(sdkScreen).resultIntent)
        assertTrue(facebook.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(facebook).resultCode)
        // Passes FacebookLogIn's cancelled result on to the login screen, which must stay open.
        shadowOf(login).receiveResult(toFacebook, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        assertFalse(login.isFinishing)
        assertFalse(AppController.getBooleanPreference("logged_in", false))
    }

    @Test fun aRefusedPasswordShowsTheServersMessage() {
        val login = login()
        login.etUserName.setText("nobody@example.com")
        login.editPassword.setText("secret1")
        login.login.performClick()
        // The toast must carry the server's refusal message word for word.
        waitFor("the server's answer") { lastToast() == "These credentials do not match our records." }
        // A refused login starts no screen.
        assertNull(next(login))
        assertFalse(AppController.getBooleanPreference("logged_in", false))
    }
}

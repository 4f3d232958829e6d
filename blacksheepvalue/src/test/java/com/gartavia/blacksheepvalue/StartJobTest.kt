package com.gartavia.blacksheepvalue

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.login.view.LoginActivity
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.otp.view.OtpActivity
import com.gartavia.blacksheepvalue.otp.view.PhoneNumberActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.gartavia.GartaviaStore
import java.time.Duration

/** The start: splash, login (by phone and OTP, or by password) and the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    companion object {
        private lateinit var server: StubServer

        /** The app reads the server's address when it starts, so the server comes first. */
        @BeforeClass @JvmStatic fun startServer() {
            server = StubServer.start(0)
            System.setProperty("api.base.url", server.baseUrl())
            System.setProperty("live.count.base.url", server.baseUrl())
        }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /** Runs the main looper until the condition holds (the server's replies arrive on it). */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
    }

    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** The text of the last toast, plain or the app's own (custom_toast). */
    private fun lastToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        toast.view?.findViewById<TextView>(R.id.custom_toast_message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Login, then the phone screen: a number and e-mail get an OTP (the server prints it, the store keeps it). */
    private fun otpScreen(number: String): OtpActivity {
        val login = open(LoginActivity::class.java, Intent().setClassName(RuntimeEnvironment.getApplication(), LoginActivity::class.java.name))
        login.findViewById<View>(R.id.sign_up_click).performClick()
        val phone = open(PhoneNumberActivity::class.java, next(login)!!)
        phone.binding.editMobileNo.setText(number)
        phone.binding.editEmail.setText("viewer@example.com")
        phone.binding.buttonLogin.performClick()
        var toOtp: Intent? = null
        waitFor("the OTP screen") { toOtp = next(phone); toOtp != null }
        return open(OtpActivity::class.java, toOtp!!)
    }

    @Test fun splashThenLoginByPhoneAndOtpThenTheHomeRails() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(LoginActivity::class.java.name, next(splash)!!.component!!.className)

        val otp = otpScreen("9876543210")
        otp.findViewById<EditText>(R.id.editOtp).setText(GartaviaStore.current().otps["9876543210"]!!.code)
        otp.findViewById<View>(R.id.button_sign_up).performClick()
        var toMain: Intent? = null
        waitFor("the main screen") { toMain = next(otp); toMain != null }
        assertTrue(AppController.getBooleanPreference("logged_in", false))

        val main = open(MainActivity::class.java, toMain!!)
        val rails = main.findViewById<RecyclerView>(R.id.main_recycler)
        val seen = mutableSetOf<String>()
        waitFor("the home rails") {
            // Scrolled through as a viewer would: the list only lays out the rows in view.
            for (row in 0 until (rails.adapter?.itemCount ?: 0)) {
                rails.scrollToPosition(row)
                shadowOf(Looper.getMainLooper()).idle()
                seen += texts(rails)
            }
            seen.containsAll(listOf("New Videos", "Recommended For You"))
        }
    }

    @Test fun aWrongOtpStaysWithTheServersMessage() {
        val otp = otpScreen("9123456780")
        val issued = GartaviaStore.current().otps["9123456780"]!!.code
        otp.findViewById<EditText>(R.id.editOtp).setText(if (issued == "111111") "222222" else "111111")
        otp.findViewById<View>(R.id.button_sign_up).performClick()
        waitFor("the server's answer") { lastToast() == "The OTP is invalid." }
        assertNull(next(otp))
        assertFalse(AppController.getBooleanPreference("logged_in", false))
    }

    @Test fun aRefusedPasswordShowsTheServersMessage() {
        val login = open(LoginActivity::class.java, Intent().setClassName(RuntimeEnvironment.getApplication(), LoginActivity::class.java.name))
        login.etUserName.setText("nobody@example.com")
        login.editPassword.setText("secret1")
        login.login.performClick()
        waitFor("the server's answer") { lastToast() == "These credentials do not match our records." }
        assertNull(next(login))
        assertFalse(AppController.getBooleanPreference("logged_in", false))
    }
}

/*
 * Drives the app from the splash screen through phone sign-in to the main screen, printing the
 * text of each screen it passes. Unlike the tests, it gets the OTP by polling the server's output
 * file while the main looper runs. It then waits for the main list to fill and renders the window
 * to a PNG. Last, it walks every tab through Screens.openTabs and prints what each tab shows.
 */
package com.gartavia.blacksheepvalue

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.Screens.enterOtp
import com.gartavia.blacksheepvalue.Screens.next
import com.gartavia.blacksheepvalue.Screens.open
import com.gartavia.blacksheepvalue.Screens.otpScreen
import com.gartavia.blacksheepvalue.Screens.homeRails
import com.gartavia.blacksheepvalue.Screens.openTabs
import com.gartavia.blacksheepvalue.Screens.texts
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.login.view.LoginActivity
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command's run (tools/start.sh blacksheepvalue), not a test: launches SplashActivity as
 * a user would, signs in by phone number with the OTP the stand-in server printed to its log
 * (-Dstub.server.log), prints what each screen shows, opens each tab of the main screen and saves
 * a PNG of the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartBlacksheepvalue {
    /**
     * This number is also matched against the server's output lines to find its OTP.
     */
    private val number = "9876543210"

    @Test fun start() {
        println("api.base.url = ${System.getProperty("api.base.url")}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show("splash", splash)
        // The main looper is paused, so its clock is moved four seconds ahead to run the splash
        // screen's posted work. After that, the splash must have started the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val login = open(LoginActivity::class.java, next(splash)!!)
        show("login", login)
        val otp = otpScreen(login, number) { name, activity -> show(name, activity) }
        val main = open(MainActivity::class.java, enterOtp(otp, otpFromServerLog(), expectMove = true)!!)
        // Waits for more than two items in the main list; an adapter that is not yet set counts as
        // zero.
        waitFor("the main screen's requests") { (main.findViewById<RecyclerView>(R.id.main_recycler).adapter?.itemCount ?: 0) > 2 }
        show("main screen", main)
        println("main screen, Home tab, rails: ${homeRails(main).joinToString(" | ")}")
        val png = File("target/start-blacksheepvalue.png").absoluteFile
        val view = main.window.decorView
        // The qualifiers make the screen 360 by 640 dp at xhdpi, which doubles each side to 720 by
        // 1280 pixels. Native graphics mode makes draw paint real pixels into the bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  PNG:  $png")
        // Each tab gets one more second of looper time before its text is printed.
        openTabs(main) { tab, fragments ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            show("tab $tab ${fragments.joinToString("+")}", main)
        }
    }

    private fun show(name: String, activity: Activity) {
        // Idling first lets posted layout and text updates finish before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(activity.window.decorView)
        println("$name (${activity.javaClass.simpleName}): ${shown.ifEmpty { listOf("(no text)") }.joinToString(" | ")}")
    }

    /** The server prints "OTP for <country code> <number>: <code>" for each OTP it issues. */
    private fun otpFromServerLog(): String {
        // Fails at once when the property is missing, instead of waiting out the timeout.
        val log = File(System.getProperty("stub.server.log") ?: error("-Dstub.server.log names the server's output"))
        var code: String? = null
        waitFor("the OTP in the server's output") {
            // Rereads the whole file on each poll. The last matching line wins, so a newer OTP for
            // the same number replaces an older one.
            code = log.readLines().lastOrNull { it.startsWith("OTP for") && it.contains(number) }?.substringAfterLast(": ")
            code != null
        }
        println("OTP from the server's output: $code")
        return code!!
    }
}

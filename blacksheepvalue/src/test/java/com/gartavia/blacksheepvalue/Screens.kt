package com.gartavia.blacksheepvalue

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.login.view.LoginActivity
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.otp.view.OtpActivity
import com.gartavia.blacksheepvalue.otp.view.PhoneNumberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.gartavia.GartaviaStore
import java.time.Duration

/** Steps through the app's screens as a user would, for the start job's test and the start command. */
object Screens {
    /**
     * Runs the main looper until the condition holds (the server's replies arrive on it). The condition is read under
     * the stand-in store's lock, under which the server's threads change the store.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!synchronized(GartaviaStore.current() ?: this) { condition() }) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Opens the activity the intent names, as the system would. */
    fun <T : Activity> open(type: Class<T>, intent: Intent): T {
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
    }

    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun login(): LoginActivity = open(LoginActivity::class.java,
        Intent().setClassName(RuntimeEnvironment.getApplication(), LoginActivity::class.java.name))

    /** The text shown under the view, in order, empty texts left out. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of every row of a list, scrolled through as a viewer would: only rows in view are laid out. */
    fun rows(list: RecyclerView): List<String> {
        val seen = LinkedHashSet<String>()
        for (row in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(row)
            shadowOf(Looper.getMainLooper()).idle()
            seen += texts(list)
        }
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        return seen.toList()
    }

    /** The text of the last toast, plain or the app's own (custom_toast). */
    fun lastToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        toast.view?.findViewById<TextView>(R.id.custom_toast_message)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** From login to the OTP screen: "sign up" leads to the phone screen, where a number and e-mail get an OTP. */
    fun otpScreen(login: LoginActivity, number: String, shown: (String, Activity) -> Unit = { _, _ -> }): OtpActivity {
        login.findViewById<View>(R.id.sign_up_click).performClick()
        val phone = open(PhoneNumberActivity::class.java, next(login)!!)
        shown("phone number", phone)
        phone.binding.editMobileNo.setText(number)
        phone.binding.editEmail.setText("viewer@example.com")
        phone.binding.buttonLogin.performClick()
        var toOtp: Intent? = null
        waitFor("the OTP screen") { toOtp = next(phone); toOtp != null }
        return open(OtpActivity::class.java, toOtp!!).also { shown("OTP", it) }
    }

    /** Signs in by phone and the OTP the stand-in server issued; returns the main screen it leads to. */
    fun signIn(number: String): MainActivity {
        val otp = otpScreen(login(), number)
        return open(MainActivity::class.java, enterOtp(otp, GartaviaStore.current().otps[number]!!.code, expectMove = true)!!)
    }

    /** On the main screen: the Home tab of the bottom bar, then its rails as the viewer scrolls them. */
    fun homeRails(main: MainActivity): List<String> {
        openTab(main, "Home")
        return rows(main.findViewById(R.id.main_recycler))
    }

    /**
     * The main screen's tabs, with the fragment each shows, in an order where each one's control is in view
     * (Search and Menu hide both icons) and Live TV, whose full-screen player goes on changing tabs, comes last.
     */
    val tabs = linkedMapOf("Home" to "HomeNewFragment", "Categories" to "CategoriesFragment", "Menu" to "MenuFragment",
        "Live Radio" to "LiveRadioFragment", "Search" to "SearchFragment", "Live TV" to "LiveChannelFragment")

    /**
     * Opens a tab as a user would (the bottom bar, the search icon, the profile icon); returns the fragments the
     * click shows, before the tab's requests and the live player's events come in.
     */
    fun openTab(main: MainActivity, tab: String): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the bar lays out its rows
        val control = when (tab) {
            "Search" -> main.findViewById(R.id.search_icon)
            "Menu" -> main.findViewById(R.id.ivProfileView)
            else -> main.findViewById<RecyclerView>(R.id.rvBottomMenu)
                .findViewHolderForAdapterPosition(listOf("Home", "Categories", "Live Radio", "Live TV").indexOf(tab))!!.itemView
        }
        assertTrue("$tab's control is shown", control.isShown)
        control.performClick()
        val shown = { main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName } }
        val end = System.currentTimeMillis() + 5_000 // a tab whose screen waits for the server's answer
        do shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) while (tabs[tab] !in shown() && System.currentTimeMillis() < end)
        return shown()
    }

    /** The Home tab, and the live channel, if it still shows, left for the home page (the bar's other tabs wait for that). */
    fun toHomePage(main: MainActivity) {
        openTab(main, "Home")
        main.liveChannelFragment?.view?.findViewById<View>(R.id.tvSkipToHomepage)?.performClick()
    }

    /**
     * Opens every tab, after leaving the live channel, if it still shows, for the home page (the bar's other
     * tabs wait for that, or for the channel to go).
     */
    fun openTabs(main: MainActivity, shown: (String, List<String>) -> Unit) {
        toHomePage(main)
        for (tab in tabs.keys) {
            shown(tab, openTab(main, tab))
            // The radio tab's stations, when they come, close the live channel: the next tabs wait for them.
            if (tab == "Live Radio") waitFor("the radio stations") { main.liveChannelFragment == null }
        }
    }

    /** Types the code and confirms; returns where the app goes next, or null if it stays. */
    fun enterOtp(otp: OtpActivity, code: String, expectMove: Boolean): Intent? {
        otp.findViewById<TextView>(R.id.editOtp).text = code
        otp.findViewById<View>(R.id.button_sign_up).performClick()
        if (!expectMove) return null
        var toMain: Intent? = null
        waitFor("the main screen") { toMain = next(otp); toMain != null }
        return toMain
    }
}

package com.gartavia.blacksheepvalue

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.otp.view.OtpActivity
import com.gartavia.blacksheepvalue.signup.presenter.ListAdapter
import com.gartavia.blacksheepvalue.signup.view.SignUpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.gartavia.blacksheepvalue.Screens.texts
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.payment.view.CheckOutActivity
import stubserver.gartavia.GartaviaStore

/** The account, library and payment tests: the stand-in server, the app's screens, and a viewer who signed up. */
abstract class ServerScreenTest : StandInServerTest() {
    val store: GartaviaStore get() = GartaviaStore.current()

    /** ButterKnife turns taps back on from the main looper; what a test leaves queued there is run before it ends. */
    @After fun settle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T {
        if (intent.component != null) assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get()
    }

    /** The screen the activity started, waiting for it when the server's reply starts it. */
    fun next(activity: Activity): Intent {
        var started: Intent? = null
        waitFor("a screen after ${activity.javaClass.simpleName}") { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /** Taps the view as a user would: after the last tap's work is done (ButterKnife ignores a tap that comes sooner). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
    }

    /** Waits until the checkout has the order the server made for it (it pays nothing before). */
    fun waitForOrder(checkout: CheckOutActivity) {
        val details = CheckOutActivity::class.java.getDeclaredField("videoDetails").apply { isAccessible = true }
        waitFor("the order") { (details.get(checkout) as Map<*, *>)["order_id"] != null }
    }

    /** The list of the app's last pop-up (layout_search_popup), if one was shown. */
    fun popupList(): ListView? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById(R.id.listItemContent)

    /** Taps the field until its pop-up list has rows (the server's list came), then picks the row that reads [name]. */
    fun choose(field: View, name: String) {
        waitFor("the list of $name") {
            tap(field)
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
            (popupList()!!.count > 0).also { if (!it) popup.dismiss() }
        }
        val list = popupList()!!
        list.performItemClick(null, (list.adapter as ListAdapter).listItem.indexOf(name), 0)
    }

    /** The row of the list that shows [text], waiting for the server's page to fill the list. */
    fun row(list: RecyclerView, text: String): View = row(list, "a row reading $text") { text in texts(it) }

    /** The first row of the list once it holds [count] items (rows that show only a picture). */
    fun firstRow(list: RecyclerView, count: Int): View = row(list, "$count rows") { list.adapter!!.itemCount == count }

    private fun row(list: RecyclerView, what: String, test: (View) -> Boolean): View {
        var found: View? = null
        waitFor(what) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            found = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(test)
            found != null
        }
        return found!!
    }

    /** Picks [label] in the menu (a list pop-up) that the app showed last. */
    fun pickFromMenu(label: String) {
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val list = popup as? ListView ?: popup.findViewById<ListView>(android.R.id.list)
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it) == label }, 0)
    }

    /** Fills the sign-up form (India, Karnataka, Bengaluru) and submits it; the OTP screen comes next. */
    fun signUpForm(name: String, email: String, phone: String): SignUpActivity {
        val signUp = open(SignUpActivity::class.java)
        signUp.etUserName.text = name
        signUp.etEmailId.text = email
        signUp.etMobileNumber.setText(phone)
        signUp.etPassword.setText("secret12")
        choose(signUp.etCountry, "India")
        choose(signUp.etState, "Karnataka")
        choose(signUp.etCity, "Bengaluru")
        tap(signUp.findViewById(R.id.button_sign_up))
        return signUp
    }

    /** Signs up through the form and the OTP the server issued; returns the new user, signed in. */
    fun signUp(name: String = "Asha Rao", email: String = "asha${System.nanoTime()}@example.com",
               phone: String = "9" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')): GartaviaStore.User {
        val form = signUpForm(name, email, phone)
        val otp = open(OtpActivity::class.java, next(form))
        waitFor("the OTP") { store.otps[phone] != null }
        otp.findViewById<TextView>(R.id.editOtp).text = store.otps[phone]!!.code
        tap(otp.findViewById(R.id.button_sign_up))
        next(otp)
        return store.users.values.first { it.email == email }
    }
}

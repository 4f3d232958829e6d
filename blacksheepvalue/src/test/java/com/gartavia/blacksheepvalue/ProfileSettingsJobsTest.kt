/*
 * Covers the profile, settings, feedback, purchases and transactions screens end to end against
 * the server's store. Each test signs up a user and drives the screens with taps, text and result
 * intents, then waits until the store's records and the screens agree. Activity results are
 * delivered by hand with receiveResult, in this order: read the intent the screen started, run or
 * fake the other side, then hand the result back. Some screens are rebuilt during a test. Checks
 * on those screens go through screen.get() or the application's open map rather than a reference
 * taken earlier.
 */
package com.gartavia.blacksheepvalue

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gartavia.blacksheepvalue.Screens.lastToast
import com.gartavia.blacksheepvalue.Screens.waitFor
import com.gartavia.blacksheepvalue.aboutus.FeedbackActivity
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.app.HostAppController
import com.gartavia.blacksheepvalue.app.Utils
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity
import com.gartavia.blacksheepvalue.detailpage.view.ViewCountAlertDialogFragment
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.otp.view.OtpActivity
import com.gartavia.blacksheepvalue.payment.view.CheckOutActivity
import com.gartavia.blacksheepvalue.profile.view.ProfileEditActivity
import com.gartavia.blacksheepvalue.purchasevideo.view.PurchaseVideoActivity
import com.gartavia.blacksheepvalue.razorpayment.view.ProceedToPayBottomSheet
import com.gartavia.blacksheepvalue.razorpayment.view.RazorPayWebView
import com.gartavia.blacksheepvalue.settings.view.SettingsActivity
import com.gartavia.blacksheepvalue.transactions.view.TransactionActivity
import com.razorpay.PaymentData
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.gartavia.GartaviaStore
import java.io.File

/** Profile (photo, phone by OTP, places), settings, feedback, pay-per-view and transactions, against the stand-in server. */
class ProfileSettingsJobsTest : ServerScreenTest() {

    /**
     * Opens the profile editor and waits until it shows the stored name and the city Bengaluru, so
     * edits start from loaded values and not from empty fields.
     */
    private fun profile(user: GartaviaStore.User) = open(ProfileEditActivity::class.java).also { p ->
        waitFor("the profile") { p.etUserName.text.toString() == user.name && p.etCity.text.toString() == "Bengaluru" }
    }

    @Test fun profileTakesAPickedAndCroppedPhotoAndANewNameAndCity() {
        val user = signUp()
        val profile = profile(user)
        profile.etUserName.setText("Asha R Rao")
        // The city is picked by its label, and the server keeps it as the id "2", as checked at
        // the end of the test.
        choose(profile.etCity, "Mysuru")
        tap(profile.findViewById(R.id.select_picture))
        // The picture button must start a chooser for a result.
        val pick = shadowOf(profile).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        val photo = File(profile.cacheDir, "photo.png")
        // A real 40 by 30 PNG is written to the cache, so the returned Uri points at readable
        // image data.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Returning the file Uri as the chooser's result must make the profile start the cropper
        // next.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(profile).nextStartedActivityForResult
        // The cropper is really run from that intent, and its own result code and data are handed
        // back, so the profile receives what the cropper produced.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(profile).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        tap(profile.findViewById(R.id.button_update_profile))
        // Saving must store the new name and the picture bytes and close the profile screen.
        waitFor("the saved profile") { user.name == "Asha R Rao" && user.pictureBytes != null && profile.isFinishing }
        assertEquals("2", user.city)
    }

    @Test fun phoneChangeRefusesAWrongOtpThenTakesTheNumberAndCity() {
        val user = signUp()
        val profile = profile(user)
        choose(profile.etCity, "Mysuru")
        profile.etMobileNumber.setText("9876501234")
        tap(profile.findViewById(R.id.button_update_profile))
        val otp = open(OtpActivity::class.java, next(profile))
        // The store holds the code it generated for the new number. The test reads that code to
        // enter a wrong one first and the right one after.
        val code = store.otps["9876501234"]!!.code
        // The test enters whichever of 111111 and 000000 differs from the real code, so the first
        // try is always wrong.
        otp.findViewById<TextView>(R.id.editOtp).text = if (code == "000000") "111111" else "000000"
        tap(otp.findViewById(R.id.button_sign_up))
        waitFor("the refusal") { lastToast() == "The OTP is invalid." }
        // After the refusal, the number is unchanged and the OTP screen stays open.
        assertTrue(user.phone != "9876501234" && !otp.isFinishing)
        otp.findViewById<TextView>(R.id.editOtp).text = code
        tap(otp.findViewById(R.id.button_sign_up))
        // The right code must change the phone and the city together and close the screen with
        // RESULT_OK.
        waitFor("the new number") { user.phone == "9876501234" && user.city == "2" && otp.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(otp).resultCode)
    }

    @Test fun settingsTogglesThemeAndLanguageAndTheRebuiltMainScreenShowsOneTabAtATime() {
        val user = signUp()
        val main = open(MainActivity::class.java)
        Screens.toHomePage(main)
        // Settings is reached as a row of the Menu tab, after going to the home page.
        Screens.openTab(main, "Menu")
        tap(row(main.findViewById(R.id.menu_recycler), "Settings"))
        // Settings is started for a result. Its intent is kept so the result can be handed back to
        // the main screen later.
        val opened = shadowOf(main).nextStartedActivityForResult
        // The controller is kept rather than the activity, so screen.get() can be read again after
        // each change.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, opened.intent).setup() // theme and language rebuild it
        val settings = screen.get()
        waitFor("the server's settings") { AppController.getStringPreference("notification_video", "") == "1" }
        assertEquals(View.GONE, settings.cancelSubscriptionParent.visibility) // nothing to cancel without a plan
        tap(settings.newVideosLayout)
        // Each toggle must set the server's value to "0" and also change the local preference.
        waitFor("new videos off") { user.settings["new_video"] == "0" && AppController.getStringPreference("notification_video", "") == "0" }
        tap(settings.autoPlayLayout)
        waitFor("autoplay off") { user.settings["auto_play"] == "0" && !AppController.getBooleanPreference("autoplay", true) }
        tap(settings.darkLayout)
        shadowOf(Looper.getMainLooper()).idle()
        // After the tap, both the stored theme flag and the current screen's switch must read off.
        assertFalse(Utils.isDarkThemeEnabled() || screen.get().darkThemeSwitch.isChecked) // dark is the default
        tap(screen.get().languageLayout)
        pickFromMenu("français")
        shadowOf(Looper.getMainLooper()).idle()
        // The language preference must become fr, and the button must show that language's name.
        assertEquals("fr" to "français", AppController.getStringPreference("language", "en") to screen.get().languageButton.text.toString())
        // Back on the main screen, which the change rebuilds: it holds one set of tabs and shows Home, then each tab, alone.
        screen.get().onBackPressed()
        // The main screen gets the result code that settings set. It then rebuilds, so main no
        // longer refers to the screen on view.
        shadowOf(main).receiveResult(opened.intent, shadowOf(screen.get()).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        // single(): exactly one MainActivity must be among the open activities after the rebuild.
        val rebuilt = (RuntimeEnvironment.getApplication() as HostAppController).open.keys.filterIsInstance<MainActivity>().single()
        // Lists the visible fragments in the main container by simple name. A single name means
        // one tab is shown.
        val pages = { rebuilt.supportFragmentManager.fragments.filter { it.id == R.id.main_fragment && it.isVisible }.map { it.javaClass.simpleName } }
        assertEquals(listOf("HomeNewFragment"), pages())
        Screens.toHomePage(rebuilt)
        Screens.openTab(rebuilt, "Categories")
        assertEquals(listOf("CategoriesFragment"), pages())
    }

    @Test fun settingsAsksToRevokeAnotherDeviceAndCancelsTheSubscription() {
        val user = signUp()
        // The second device is written straight into the store. setPaid then gives the user the
        // first plan, so settings has a subscription to cancel.
        user.devices["tv-1"] = GartaviaStore.Device().apply { id = "tv-1"; name = "Living Room"; os = "12"; type = "Android TV"; updatedAt = "2026-12-01 10:00:00" }
        store.setPaid(user.id, store.seed.plans[0].id)
        val settings = open(SettingsActivity::class.java)
        val devices = settings.findViewById<RecyclerView>(R.id.device_layout_recycler)
        tap(settings.findViewById(R.id.device_restriction_parent))
        // The device's row is found by its label text, and its revoke button opens the message
        // dialog.
        tap(row(devices, "TV: Living Room").findViewById(R.id.bt_revoke))
        val revoke = ShadowDialog.getLatestDialog()
        revoke.findViewById<EditText>(R.id.et_device_msg).setText("Not mine")
        revoke.findViewById<View>(R.id.bt_send).performClick()
        // Sending must store the message on that device and change the row's button to the pending
        // label.
        waitFor("the pending request") { user.devices["tv-1"]!!.revokeMessage == "Not mine" &&
            row(devices, "TV: Living Room").findViewById<TextView>(R.id.bt_revoke).text == settings.getString(R.string.pending_text) }
        waitFor("the cancel row") { settings.cancelSubscriptionParent.visibility == View.VISIBLE }
        tap(settings.cancelSubscriptionButton)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        // Answering yes must drop the plan on the server and hide the cancel row again.
        waitFor("the cancelled plan") { !user.subscribed() && settings.cancelSubscriptionParent.visibility == View.GONE }
    }

    @Test fun feedbackSendsTheServersDeviceAndIssueTypes() {
        val user = signUp()
        val main = open(MainActivity::class.java)
        Screens.toHomePage(main)
        Screens.openTab(main, "Menu")
        tap(row(main.findViewById(R.id.menu_recycler), "Feedback"))
        val feedback = open(FeedbackActivity::class.java, next(main))
        assertEquals("Feedback", feedback.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val device = feedback.findViewById<Spinner>(R.id.device_spinner)
        val issue = feedback.findViewById<Spinner>(R.id.category_spinner)
        // The issue spinner must hold the server's 5 types before any selection is made.
        waitFor("the server's types") { issue.adapter.count == 5 }
        // Positions 3 and 2 must send Android TV and Payment, as the store check below requires.
        device.setSelection(3)
        issue.setSelection(2)
        feedback.findViewById<EditText>(R.id.comment_edit_text).setText("Playback stops at times.")
        tap(feedback.findViewById(R.id.button_submit))
        // The screen must close, and the store must hold one entry that matches the user's email
        // and both types.
        waitFor("the feedback") { feedback.isFinishing && store.feedback.any { it["email"] == user.email && it["device_type"] == "Android TV" && it["issue_type"] == "Payment" } }
    }

    @Test fun payPerViewPurchaseShowsInPurchasesCountsViewsToItsLimitAndShowsInTransactions() {
        val user = signUp()
        // Buys the first priced video in the seed data, so the test does not depend on one fixed
        // id.
        val video = store.seed.videos.first { it.price > 0 }
        // Checkout is opened directly with the extras a detail page would pass. An empty thumbnail
        // and description are enough here.
        val checkout = open(CheckOutActivity::class.java, Intent().putExtra("amount", "49").putExtra("currency", "INR")
            .putExtra("video_id", "${video.id}").putExtra("live_video_title", video.title).putExtra("video_thumb_image", "").putExtra("live_video_desc", ""))
        waitForOrder(checkout)
        val order = store.orders.values.single { it.userId == user.id }
        tap(checkout.findViewById(R.id.creditdebit))
        waitFor("the pay sheet") { checkout.supportFragmentManager.fragments.any { it is ProceedToPayBottomSheet } }
        tap(checkout.supportFragmentManager.fragments.filterIsInstance<ProceedToPayBottomSheet>().single().requireView().findViewById(R.id.payment_pay_now))
        val razorpay = open(RazorPayWebView::class.java, next(checkout))
        // The order is paid in the store before the success callback, so the app accepts the
        // payment the first time.
        store.payOrder(order.id)
        razorpay.onPaymentSuccess("pay_1", PaymentData().apply {
            for ((setter, value) in listOf("setOrderId" to order.id, "setPaymentId" to "pay_1", "setSignature" to "signed"))
                PaymentData::class.java.getDeclaredMethod(setter, String::class.java).apply { isAccessible = true }.invoke(this, value)
        })
        // The purchase must be recorded on the user, and the Razorpay screen must close.
        waitFor("the purchase") { video.id in user.purchases && razorpay.isFinishing }

        val purchases = open(PurchaseVideoActivity::class.java)
        // The purchase row is found by its count text, with 0 of 3 views used so far.
        tap(row(purchases.mPurchaseRecycler, "0 of 3 views used"))
        val detail = open(DetailPageActivity::class.java, next(purchases))
        // paymentInfo is read by reflection. Seek reports start only once it has been loaded.
        val paymentInfo = DetailPageActivity::class.java.getDeclaredField("paymentInfo").apply { isAccessible = true }
        waitFor("the payment info") { paymentInfo.get(detail) != null }
        for (views in 1..3) { // the player passes half of it: one view each, up to the video's limit
            // Each report is 50 percent, and each one must raise the stored count by exactly one:
            // 1, then 2, then 3.
            detail.updateSeekPercent(50)
            waitFor("view $views") { user.purchases[video.id]!!.views == views }
        }
        // A fourth report must not count. Views stay at 3, and the limit dialog appears instead.
        detail.updateSeekPercent(50)
        waitFor("the limit") { detail.supportFragmentManager.fragments.any { it is ViewCountAlertDialogFragment } }
        assertEquals(3, user.purchases[video.id]!!.views)
        val transactions = open(TransactionActivity::class.java)
        tap(row(transactions.findViewById(R.id.transaction_recycler), "INR 49"))
        // The dialog for the INR 49 transaction must show the order's id as its transaction id.
        assertEquals(order.id, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.transaction_id_tv).text.toString())
    }
}

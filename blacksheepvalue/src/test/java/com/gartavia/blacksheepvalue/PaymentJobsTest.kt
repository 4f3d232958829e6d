/*
 * Walks the purchase flows from a plan or a video through the checkout screen, the pay sheet and
 * the Razorpay screen. It then checks what the server's store records: orders and their status,
 * the subscription, purchases and saved cards. Gateway results are fed in by calling the payment
 * callbacks directly with a PaymentData object filled in by reflection. The store's payOrder marks
 * an order as paid, so a test can show the app refusing a reported payment the server has not
 * captured and then accepting it. Each later screen is opened from next(...) of the screen before
 * it, so the steps follow the app's own navigation.
 */
package com.gartavia.blacksheepvalue

import com.gartavia.blacksheepvalue.Screens.waitFor
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity
import com.gartavia.blacksheepvalue.payment.view.CardActivity
import com.gartavia.blacksheepvalue.payment.view.CheckOutActivity
import com.gartavia.blacksheepvalue.payment.view.PaymentActivity
import com.gartavia.blacksheepvalue.razorpayment.view.ProceedToPayBottomSheet
import com.gartavia.blacksheepvalue.razorpayment.view.RazorPayWebView
import com.gartavia.blacksheepvalue.subscription.view.SubscriptionActivity
import com.razorpay.PaymentData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Plans and Razorpay checkout, pay-per-view and transactions, the card and net-banking screens, against the stand-in server. */
class PaymentJobsTest : ServerScreenTest() {

    /** What Razorpay's checkout hands back once it has taken a payment. */
    private fun captured(orderId: String) = PaymentData().apply {
        // Each setter is looked up by name with one String parameter and made accessible before it
        // is called. The order id links the result to the order the server created.
        for ((setter, value) in listOf("setOrderId" to orderId, "setPaymentId" to "pay_test1", "setSignature" to "signed"))
            PaymentData::class.java.getDeclaredMethod(setter, String::class.java).apply { isAccessible = true }.invoke(this, value)
    }

    @Test fun subscribeOpensRazorpayAndStaysUnpaidUntilThePaymentIsCaptured() {
        val user = signUp()
        val plans = open(SubscriptionActivity::class.java)
        tap(row(plans.subscriptionList, "Monthly").findViewById(R.id.subscribe_button))
        val checkout = open(CheckOutActivity::class.java, next(plans))
        waitForOrder(checkout)
        // single(): the checkout must have created exactly one order for this user.
        val order = store.orders.values.single { it.userId == user.id }
        // Amounts are stored as 100 times the price, as the pay-per-view test shows with INR 49
        // stored as 4900, so 19900 stands for 199.
        assertEquals(19900, order.amount)
        tap(checkout.findViewById(R.id.creditdebit))
        // The pay sheet is added as a fragment after the tap, so the test waits for it, and then
        // single() requires that there be just one.
        waitFor("the pay sheet") { checkout.supportFragmentManager.fragments.any { it is ProceedToPayBottomSheet } }
        val sheet = checkout.supportFragmentManager.fragments.filterIsInstance<ProceedToPayBottomSheet>().single()
        tap(sheet.requireView().findViewById(R.id.payment_pay_now))
        val razorpay = open(RazorPayWebView::class.java, next(checkout))
        // The Razorpay screen must itself start the library's checkout activity. Only the class
        // name is compared.
        assertEquals("com.razorpay.CheckoutActivity", next(razorpay).component!!.className)

        razorpay.onPaymentSuccess("pay_test1", captured(order.id)) // told so, but the gateway has not captured it
        waitFor("the refusal") { razorpay.findViewById<android.widget.TextView>(R.id.tvPaymentStatus).text.contains("Processing") }
        // The user stays unsubscribed while the store still holds the order as unpaid.
        assertFalse(user.subscribed())

        // Once the order is marked paid in the store, the same success callback sent again must
        // subscribe the user to Monthly.
        store.payOrder(order.id)
        razorpay.onPaymentSuccess("pay_test1", captured(order.id))
        waitFor("the subscription") { user.subscribed() && user.plan.name == "Monthly" }
    }

    @Test fun aPayPerViewVideosBuyButtonOpensItsCheckoutAndAnUnpaidOrderLeavesItUnbought() {
        val user = signUp()
        val page = open(DetailPageActivity::class.java, Intent().putExtra("video_id", "103"))
        // The buy button counts only once it is visible, and its label carries the currency and
        // the price.
        waitFor("the buy button") { page.buyButton.visibility == View.VISIBLE }
        assertEquals("Buy for INR 49", page.buyButton.text.toString())
        tap(page.buyButton)
        val checkout = open(CheckOutActivity::class.java, next(page))
        assertEquals("The Last Orchard", checkout.mPurchaseVideoName.text.toString())
        assertEquals("INR 49", checkout.mPurchaseAmountText.text.toString())
        waitForOrder(checkout)
        tap(checkout.findViewById(R.id.creditdebit))
        waitFor("the pay sheet") { checkout.supportFragmentManager.fragments.any { it is ProceedToPayBottomSheet } }
        tap(checkout.supportFragmentManager.fragments.filterIsInstance<ProceedToPayBottomSheet>().single().requireView().findViewById(R.id.payment_pay_now))
        val razorpay = open(RazorPayWebView::class.java, next(checkout))
        assertEquals("com.razorpay.CheckoutActivity", next(razorpay).component!!.className)
        val order = store.orders.values.single { it.userId == user.id }
        // The order is fetched as soon as the Razorpay screen opens, but its video and amount are
        // waited for. 4900 is INR 49 times 100.
        waitFor("the order to name the video") { order.videoId == 103 && order.amount == 4900 }

        razorpay.onPaymentError(0, "Payment cancelled", null) // the gateway closes unpaid
        // An error callback must mark the order as Failed, show a failure status and keep 103 out
        // of the user's purchases.
        waitFor("the failure") { order.status == "Failed" }
        assertTrue(razorpay.findViewById<android.widget.TextView>(R.id.tvPaymentStatus).text.startsWith("Payment Failed"))
        assertFalse(103 in user.purchases)
    }

    @Test fun cardScreensRefuseABadExpiryThenSaveACardListItPayWithItAndDeleteIt() {
        val user = signUp()
        val add = open(PaymentActivity::class.java)
        add.findViewById<EditText>(R.id.card_holder_name).setText("Asha Rao")
        // A 15-digit AMEX number passes; the expiry is what is refused.
        add.findViewById<EditText>(R.id.card_number_et).setText("378282246310005")
        // The number field formats an AMEX number in groups of 4, 6 and 5 digits, and the Visa
        // number below in four groups of 4.
        assertEquals("3782 822463 10005", add.findViewById<EditText>(R.id.card_number_et).text.toString())
        add.findViewById<EditText>(R.id.cvv_et).setText("123")
        val expiry = add.findViewById<EditText>(R.id.expire_et)
        // An expiry of "1" must be refused, with the invalid_month error set on the expiry field
        // itself.
        expiry.setText("1")
        tap(add.findViewById(R.id.confirm_payment))
        assertEquals(add.getString(R.string.invalid_month), expiry.error)
        add.findViewById<EditText>(R.id.card_number_et).setText("4111111111111111")
        assertEquals("4111 1111 1111 1111", add.findViewById<EditText>(R.id.card_number_et).text.toString())
        // 1230 is shown as 12/30 and must be saved as month 12 and two-digit year 30, with last4
        // 1111.
        expiry.setText("1230")
        assertEquals("12/30", expiry.text.toString())
        tap(add.findViewById(R.id.confirm_payment))
        // singleOrNull stays null, and the wait stays false, until exactly one card is stored.
        waitFor("the saved card") { user.cards.singleOrNull()?.let { it.last4 == "1111" && it.month == 12 && it.year == 30 } == true }

        // Paying with the saved card hands its CVV on whole, a leading zero included.
        val pick = open(CardActivity::class.java, Intent().putExtra(add.getString(R.string.isSubscription), true))
        // The pager must lay out exactly one page, the card saved above.
        val pages = pick.findViewById<ViewPager>(R.id.card_pager).also { p -> waitFor("the card to pick") { p.childCount == 1 } }
        tap(pages.getChildAt(0).findViewById(R.id.card_view))
        pages.getChildAt(0).findViewById<EditText>(R.id.cvv_et).setText("012")
        tap(pick.findViewById(R.id.confirm_payment))
        // The CVV is compared as text, because as a number "012" would become 12.
        assertEquals("012", open(PaymentActivity::class.java, next(pick)).findViewById<EditText>(R.id.cvv_et).text.toString())

        // A fresh card screen without the subscription extra is used for the deletion.
        val cards = open(CardActivity::class.java)
        val pager = cards.findViewById<ViewPager>(R.id.card_pager)
        // The adapter count and the laid-out child count must both be 1 before the page's delete
        // button is used.
        waitFor("the card's page") { pager.adapter!!.count == 1 && pager.childCount == 1 }
        tap(pager.getChildAt(0).findViewById(R.id.delete_card))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog must empty the server's card list and the pager's adapter.
        waitFor("the deletion") { user.cards.isEmpty() && pager.adapter!!.count == 0 }
    }
}

/*
 * Runs a Razorpay checkout for one video purchase or subscription plan and reports each outcome to
 * the backend through SubscriptionPresenter. onCreate reads the video_details map from the
 * launching intent, keeps its cost and currency, and initRazorPay opens the checkout and posts a
 * "created" status. The SDK then calls onPaymentSuccess or onPaymentError, which send either the
 * add or purchase request or a "failed" status. The isRestart flag is shared by all handlers:
 * while it is false, onRestart and onDestroy post a "failed" status, and onBackPressed chooses its
 * result code from it.
 */
package com.gartavia.blacksheepvalue.razorpayment.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import com.gartavia.blacksheepvalue.R
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.app.Utils
import com.gartavia.blacksheepvalue.model.UserResponse
import com.gartavia.blacksheepvalue.razorpayment.viewmodel.PaytmViewModel
import com.gartavia.blacksheepvalue.razorpayment.viewmodel.PaytmViewModelFactory
import com.gartavia.blacksheepvalue.subscription.presenter.SubscriptionPresenter
import com.gartavia.blacksheepvalue.subscription.view.ISubscriptionView
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import org.json.JSONObject
import retrofit2.Response

/**
 * Acts as both the Razorpay result listener and the presenter's view, so SDK callbacks and API
 * callbacks both land on this activity.
 */
class RazorPayWebView : AppCompatActivity(), PaymentResultWithDataListener,
    ISubscriptionView {
    val TAG: String = RazorPayWebView::class.toString()

    /**
     * Set to false once the checkout opens and to true after either payment callback. It gates the
     * failed-status posts in onRestart and onDestroy and the result chosen in onBackPressed.
     */
    private var isRestart = false

    private var razorpayPaymentId: String = ""
    private var razorpayOrderId: String = ""
    private var currency: String = ""
    private var cost: String = ""
    /**
     * Shown when a payment fails. onPaymentError replaces it with the gateway's error.description
     * when that can be parsed from the error text.
     */
    private var failedMessage: String = "Payment Failed.. Incase of amount debit please contact support or Retry Payment"
    /**
     * Shown when a status API call fails, or when the user comes back to the activity before any
     * payment callback has arrived.
     */
    private var progressMessage: String =
        "Thanks for making the Payment, your payment is still in Processing..  " +
                "Will notify once payment  success !!"
    private var transactionMode: String = "upi"

    private lateinit var activity: FragmentActivity
    private lateinit var context: Context

    private lateinit var paytmViewModel: PaytmViewModel
    private lateinit var paytmViewModelFactory: PaytmViewModelFactory

    private var subscriptionPresenter: SubscriptionPresenter? = null
    /**
     * Map passed in by the caller. The code reads the keys video_name, order_id, video_image,
     * key_id, currency, cost, video_id and SubscribeOrPurchase from it.
     */
    var videoDetails: HashMap<String, Any>? = null

    /**
     * Builds the checkout options from videoDetails. The order id is taken from the map, not from
     * the orderId parameter.
     */
    private fun initRazorPay(orderId: String, checkout: Checkout) {
        try {
            checkout.setImage(R.mipmap.ic_launcher)
            val jsObj = JSONObject()
            jsObj.put("name", videoDetails?.get("video_name"))
            jsObj.put(
                "description", "Order No. #" + videoDetails?.get("order_id")
            )
            jsObj.put("image", videoDetails?.get("video_image"))
            // If the order id or key_id is missing, the !! throws. The catch below swallows it, so
            // the checkout never opens.
            jsObj.put("order_id", videoDetails?.get("order_id")!!)
            jsObj.put("key_id", videoDetails?.get("key_id")!!)
            jsObj.put("currency", videoDetails?.get("currency"))
            // The amount is sent in the smallest currency unit, so a cost of "499" becomes 49900.
            // A non-integer cost such as "499.50" throws NumberFormatException and skips the
            // checkout.
            jsObj.put(
                "amount",
                videoDetails?.get("cost")!!.toString().toInt() * 100)
            jsObj.put(
                "prefill.contact",
                AppController.getStringPreference("user_mobile", "")
            )
            jsObj.put(
                "prefill.email",
                AppController.getStringPreference("user_email", "")
            )

            // Lets the checkout offer the user one retry after a failed attempt before it reports
            // an error.
            val retryObj: JSONObject = JSONObject()
            retryObj.put("enabled", true)
            retryObj.put("max_count", 1)
            jsObj.put("retry", retryObj)

            checkout.open(this, jsObj)
            // Reached only when open did not throw, so a failed open leaves the flag at its
            // initial false.
            isRestart = false
        } catch (e: Exception)
        {
            // The "created" status is reported below whether or not the checkout opened
        }
        finally {
            // Uses the cost and currency fields, so onCreate must set them before calling
            // initRazorPay.
            val hashMapOf = HashMap<String, String>()
            hashMapOf["razorpay_order_id"] = videoDetails?.get("order_id").toString()
            hashMapOf["amount"] = cost
            hashMapOf["currency"] = currency
            hashMapOf["paid_amount"] = cost
            hashMapOf["subscription_plan_id"] = videoDetails?.get("video_id").toString()
            hashMapOf["status"] = "created"

            subscriptionPresenter?.subscriptionStatusApi(activity, hashMapOf)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        activity = this
        // The theme is applied before setContentView, so the layout inflates with the dark or
        // light style.
        val themeId =
            if (Utils.isDarkThemeEnabled()) R.style.AppThemeDark else R.style.AppTheme
        setTheme(themeId)
        setContentView(R.layout.layout_payment_razorpay)
        val tvPaymentMessage: TextView = findViewById(R.id.tvPaymentMessage)
        val checkout = Checkout()
        subscriptionPresenter = SubscriptionPresenter(this)

        // The cast throws if the extra is missing, because a null value cannot be cast to the
        // non-null HashMap type.
        videoDetails =
            intent.extras?.getSerializable(VIDEO_DETAILS) as HashMap<String, Any>
        // A missing key yields the string "null" here, and that string is then sent in every
        // request.
        cost = videoDetails?.get(COST).toString()
        currency = videoDetails?.get(CURRENCY).toString()

        // Loads the checkout resources ahead of time so that open in initRazorPay starts faster.
        Checkout.preload(this)
        initRazorPay(razorpayOrderId, checkout)
    }

    /**
     * Tries three sources in turn: the payment id from PaymentData; then the JSON metadata in
     * description, for the payment and order ids; then error.description for the message. The
     * status text is set to failedMessage on every path.
     */
    override fun onPaymentError(code: Int, description: String?, paymentData: PaymentData?) {
        try {
            razorpayPaymentId = paymentData!!.paymentId
        } catch (e: Throwable) {
            try {
                // The description may carry an "&error=" prefix. Stripping it leaves a JSON
                // object, for example
                // {"error":{...},"metadata":{"payment_id":...,"order_id":...}}.
                val paymentDetails = description!!.replace("&error=", "")
                val json = JSONObject(paymentDetails)
                val metadata = json["metadata"] as JSONObject
                razorpayPaymentId = metadata["payment_id"] as String
                val metadata2 = json["metadata"] as JSONObject
                razorpayOrderId = metadata2["order_id"] as String

            } catch (e: Throwable) {
                try {
                    val paymentDetails1 = description!!.replace("&error=", "")
                    val json = JSONObject(paymentDetails1)
                    if (json.has("error")) {
                        val jsonObject2 = json["error"] as JSONObject
                        failedMessage = jsonObject2["description"] as String
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } finally {
                    findViewById<AppCompatTextView>(R.id.tvPaymentStatus).text =
                        failedMessage
                }
            } finally {
                findViewById<AppCompatTextView>(R.id.tvPaymentStatus).text =
                    failedMessage
            }
        }
        findViewById<AppCompatTextView>(R.id.tvPaymentStatus).text =
            failedMessage
        // Marks the payment as resolved, so a later onRestart or onDestroy does not post a second
        // "failed" status.
        isRestart = true

        val hashMapOf = HashMap<String, String>()
        hashMapOf["razorpay_order_id"] = videoDetails?.get("order_id").toString()
        hashMapOf["amount"] = cost
        hashMapOf["currency"] = currency
        hashMapOf["paid_amount"] = cost
        hashMapOf["subscription_plan_id"] = videoDetails?.get("video_id").toString()
        hashMapOf["status"] = "failed"

        subscriptionPresenter?.subscriptionStatusApi(activity, hashMapOf)
    }

    /**
     * The string "true" (any case) in SubscribeOrPurchase selects the subscription request. Any
     * other value, including a missing key, selects the video purchase request, which uses price
     * and slug instead.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        val id: String? = paymentData?.paymentId
        val swtichSubAndPurchase =videoDetails?.get("SubscribeOrPurchase").toString()
        if (swtichSubAndPurchase.toBoolean()) {
            val hashMapOf = HashMap<String,String>()

            hashMapOf["amount"] = cost
            hashMapOf["currency"] = currency
            hashMapOf["paid_amount"] = cost
            hashMapOf["payment_method_id"] = "2"
            // Throws if the SDK returns no order id, payment id or signature, and then no request
            // is sent.
            hashMapOf["razorpay_order_id"] = paymentData?.orderId!!
            hashMapOf["razorpay_payment_id"] = id!!
            hashMapOf["razorpay_signature"] = paymentData!!.signature
            hashMapOf["subscription_plan_id"] = videoDetails?.get("video_id").toString()
            subscriptionPresenter?.subscriptionAddApi(activity, hashMapOf)
        } else {
            val hashMapOf = HashMap<String,String>()
            hashMapOf["price"] = cost
            hashMapOf["currency"] = currency
            hashMapOf["payment_method_id"] = "2"
            hashMapOf["razorpay_order_id"] = paymentData?.orderId!!
            hashMapOf["razorpay_payment_id"] = id!!
            hashMapOf["razorpay_signature"] = paymentData!!.signature
            hashMapOf["slug"] = videoDetails?.get("video_id").toString()
            subscriptionPresenter?.purchaseVideoApi(activity, hashMapOf)
        }
        // Prevents onDestroy from posting a "failed" status after a successful payment.
        isRestart = true
    }

    /**
     * Also called by the timer from setTimer. With isRestart false it returns RESULT_OK with
     * is_pay_success set to true; otherwise it returns result code 504.
     */
    override fun onBackPressed() {
        if (!isRestart) {
            val state = Intent().apply {
                putExtra(getString(R.string.is_pay_success), true)
            }
            setResult(Activity.RESULT_OK, state)
        } else {
            setResult(504)
        }
        finish()
    }


    /**
     * Posts "failed" only when no payment callback ever arrived. Checkout user data is then
     * cleared on every path.
     */
    override fun onDestroy() {
        if (!isRestart) {
            val hashMapOf = HashMap<String, String>()
            hashMapOf["razorpay_order_id"] = videoDetails?.get("order_id").toString()
            hashMapOf["amount"] = cost
            hashMapOf["currency"] = currency
            hashMapOf["paid_amount"] = cost
            hashMapOf["subscription_plan_id"] = videoDetails?.get("video_id").toString()
            hashMapOf["status"] = "failed"

            subscriptionPresenter?.subscriptionStatusApi(activity, hashMapOf)

        }
        Checkout.clearUserData(context)
        super.onDestroy()
    }

    /**
     * A failed status request leaves the payment outcome unknown, so the processing message is
     * shown instead of an error.
     */
    override fun onApiFailure(message: String?) {
        findViewById<AppCompatTextView>(R.id.tvPaymentStatus).text =
            progressMessage
    }

    override fun onInternetFailure(message: String?) {
    }

    override fun getResponseMessage(responseMessage: Response<UserResponse>?) {
    }

    /**
     * Stores the display flag, then returns RESULT_OK with is_pay_success to the caller and closes
     * the activity.
     */
    override fun subscriptionSuccess(responseSuccess: Response<UserResponse>?, id: Int) {
        AppController.storeBooleanPreferences("subscription_status_display", true)

        val state = Intent().apply {
            putExtra(getString(R.string.is_pay_success), true)
        }
        setResult(Activity.RESULT_OK, state)
        finish()
    }

    override fun onSuccessSubscriptionStatus(responseSuccess: Response<UserResponse>?, id: Int) {
        AppController.storeBooleanPreferences("subscription_status_display", true)
    }

    /**
     * Runs when the user returns to this activity after it was stopped. isRestart is not changed
     * here, so onDestroy will still post its own "failed" status later.
     */
    override fun onRestart() {
        super.onRestart()
        if (!isRestart) {
            findViewById<AppCompatTextView>(R.id.tvPaymentStatus).text = progressMessage
            //Send Failed status
            val hashMapOf = HashMap<String, String>()
            hashMapOf["razorpay_order_id"] = videoDetails?.get("order_id").toString()
            hashMapOf["amount"] = cost
            hashMapOf["currency"] = currency
            hashMapOf["paid_amount"] = cost
            hashMapOf["status"] = "failed"
            hashMapOf["subscription_plan_id"] = videoDetails?.get("video_id").toString()

            subscriptionPresenter?.subscriptionStatusApi(activity, hashMapOf)
        }
        setTimer()
    }

    /**
     * Closes the screen 8 seconds after onRestart by calling onBackPressed. onTick does nothing,
     * and every onRestart starts a fresh, uncancelled timer.
     */
    fun setTimer() {
        val timer = object : CountDownTimer(8000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                onBackPressed()
            }
        }
        timer.start()
    }

    companion object {
        /**
         * VIDEO_DETAILS is the intent extra key. COST and CURRENCY are keys inside that map, and
         * they match the literals initRazorPay reads.
         */
        const val VIDEO_DETAILS = "video_details"
        const val CURRENCY = "currency"
        const val COST = "cost"
    }
}

/*
 * Shows a bottom sheet that sums up a video purchase, with the title, an optional image and the
 * price behind a currency symbol, and starts RazorPayWebView when the pay button is tapped.
 * Callers build it with one of two newInstance factories: three plain strings or one serialized
 * map. onCreate copies whichever arguments arrived into the title, currency and price fields, and
 * onViewCreated then binds them to the layout. After the dialog shows, a posted call opens the
 * sheet fully and dismisses the fragment when the sheet is swiped hidden.
 */
package com.gartavia.blacksheepvalue.razorpayment.view

import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartavia.blacksheepvalue.R
import com.gartavia.blacksheepvalue.app.Utils
import com.gartavia.blacksheepvalue.databinding.LayoutProceedToPayBinding
import com.gartavia.blacksheepvalue.views.ProgressDialogDarkBackground
import java.util.Currency

class ProceedToPayBottomSheet : BottomSheetDialogFragment() {
    private lateinit var proceedtopayBinding: LayoutProceedToPayBinding
    private var planPaymentBottomSheet: BottomSheetDialogFragment = BottomSheetDialogFragment()
    private lateinit var progressLoading: ProgressDialogDarkBackground
    private var defaultOrientationConfiguration: Int = Configuration.ORIENTATION_PORTRAIT //stores the default orentation config
    /**
     * Non-null only when the map factory was used; onPayNowClicked and updateCheckoutData test it
     * to choose between the map path and the plain-string path.
     */
    var videoDetails: HashMap<String,Any>? = null
    private var videoTitle : String? = null
    private var currency : String? = null
    private var price : String? = null

    companion object {
        /**
         * Plain-string form: the title goes under the "datas" key, and videoDetails stays null, so
         * no image is loaded later.
         */
        fun newInstance(videoTitle: String, currency : String, cost : String): ProceedToPayBottomSheet? {
            val args = Bundle().also {
                it.putString(PROCEEDTOPAYRESPONSE ,videoTitle)
                it.putString(CURRENCY ,currency)
                it.putString(COST ,cost)
            }
            val fragment = ProceedToPayBottomSheet()
            fragment.arguments = args
            return fragment
        }

        /**
         * Map form: onCreate reads "video_name", "currency" and "cost" from the map, and
         * updateCheckoutData also uses "video_image" if present.
         */
        fun newInstance(hashMap : HashMap<String,Any>): ProceedToPayBottomSheet? {
            val args = Bundle().also {
                it.putSerializable(VIDEO_DETAILS,hashMap)
            }
            val fragment = ProceedToPayBottomSheet()
            fragment.arguments = args
            return fragment
        }

        const val PROCEEDTOPAYRESPONSE = "datas"
        const val VIDEO_DETAILS = "video_details"
        const val CURRENCY = "currency"
        const val COST = "cost"

        /**
         * With a map, the whole map goes as one extra; otherwise separate order id, currency and
         * cost extras are sent. CLEAR_TOP with SINGLE_TOP brings an existing RazorPayWebView in
         * the task forward, closing activities above it, instead of creating another. Its result
         * returns to this fragment under request code 500.
         */
        private fun onPayNowClicked(fragment: ProceedToPayBottomSheet, view: View?) {
            val razorPayActivity = Intent(fragment.context, RazorPayWebView::class.java)
            if (fragment.videoDetails == null) {
                razorPayActivity.putExtra("orderid", "order_JbThKjykyLZGlv")
                razorPayActivity.putExtra("currency",fragment.currency)
                razorPayActivity.putExtra(COST,fragment.price)
            } else {
                 razorPayActivity.putExtra(VIDEO_DETAILS,fragment.videoDetails)
            }
            razorPayActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            fragment.startActivityForResult(razorPayActivity, 500)
        }

        private fun onMoreClicked(fragment: ProceedToPayBottomSheet, view: View?) {
            fragment.dismiss()
        }

        /**
         * Finds the Material dialog's design_bottom_sheet container; if the dialog or container is
         * missing, nothing happens. Setting STATE_EXPANDED opens the sheet at full height rather
         * than at its peek height.
         */
        private fun openBottomSheet(filmHubSingleActivity: ProceedToPayBottomSheet) {
            val dialog = filmHubSingleActivity.dialog as? BottomSheetDialog
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let { BottomSheetBehavior.from<FrameLayout?>(it).state = BottomSheetBehavior.STATE_EXPANDED }
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from<FrameLayout?>(it)
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                // When a drag starts, the container height is reset to
                                // WRAP_CONTENT, so the sheet's height follows its content during
                                // the drag.
                                val layoutParams = bottomSheet.layoutParams
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                bottomSheet.layoutParams = layoutParams
                            }
                            BottomSheetBehavior.STATE_COLLAPSED -> {}
                            BottomSheetBehavior.STATE_EXPANDED -> {}
                            // The hidden state means the sheet was swiped fully away, so the
                            // fragment is dismissed and the dialog closes with it.
                            BottomSheetBehavior.STATE_HIDDEN -> filmHubSingleActivity.dismiss()
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
                            BottomSheetBehavior.STATE_SETTLING -> {}
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        proceedtopayBinding =  LayoutProceedToPayBinding.inflate(inflater,container,false)
        // The listener fires once the dialog is shown. Posting to a Handler bound to this thread's
        // Looper runs openBottomSheet in a later message, after the show has been handled.
        dialog?.setOnShowListener {
            Handler().post { openBottomSheet(this) }
        }
        dialog?.setCanceledOnTouchOutside(true)
        return proceedtopayBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the orientation when the view is created, so onConfigurationChanged can tell a
        // rotation from other changes.
        defaultOrientationConfiguration = resources.configuration.orientation
        progressLoading = ProgressDialogDarkBackground(view.context)
        updateCheckoutData()
        proceedtopayBinding.ivMoreOption.setOnClickListener { onMoreClicked(this, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments must be set, so the fragment has to come from a newInstance factory; otherwise
        // !! throws. In the map branch, toString() on a missing entry yields the text "null", so a
        // map without "cost" shows a price of "null".
        arguments!!.apply {
            if(containsKey(VIDEO_DETAILS)) {
               val watchVideoData  = getSerializable(VIDEO_DETAILS) as HashMap<String,Any>
                videoDetails = watchVideoData
                videoTitle = videoDetails?.get("video_name").toString()
                currency = videoDetails?.get(CURRENCY).toString()
                price = videoDetails?.get(COST).toString()
            } else {
                videoTitle = getString(PROCEEDTOPAYRESPONSE)
                currency = getString(CURRENCY)
                price = getString(COST)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A change counts as a rotation only when the new orientation differs from the stored one
        // and is landscape or portrait; then only the stored value is updated. Any other change
        // whose night flag is YES or NO, that is, not UNDEFINED, detaches and reattaches the
        // fragment. This rebuilds the view and reruns onViewCreated with resources for the new
        // configuration.
        val newOrentation = newConfig.orientation
        val dayNightModeFlag = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // handle orientation change
        if (defaultOrientationConfiguration != newOrentation && (newOrentation == Configuration.ORIENTATION_LANDSCAPE || newOrentation == Configuration.ORIENTATION_PORTRAIT)) {
            defaultOrientationConfiguration = newOrentation
        } else if (dayNightModeFlag == Configuration.UI_MODE_NIGHT_YES || dayNightModeFlag == Configuration.UI_MODE_NIGHT_NO) {
            // Detach and attach are separate transactions that run in order, so the attach
            // recreates the view torn down by the detach. commitAllowingStateLoss lets both run
            // even after the state has been saved.
            fragmentManager?.beginTransaction()?.detach(this)?.commitAllowingStateLoss()
            fragmentManager?.beginTransaction()?.attach(this)?.commitAllowingStateLoss()
        }
    }

    /**
     * Relies on the title, currency and price fields that onCreate filled in. The image loads only
     * when the map form supplied "video_image".
     */
    private fun updateCheckoutData() {
        proceedtopayBinding.paymentMovieTitle.text = videoTitle

        if (videoDetails?.containsKey("video_image")== true) {
            Utils.glideLoadImageWithRoundedCorners(activity,videoDetails?.get("video_image").toString(),proceedtopayBinding.ivProfileImage)
        }

        setPrice()
        proceedtopayBinding.paymentPayNow.setOnClickListener { onPayNowClicked(this, it) }
        proceedtopayBinding.ivTypePayment.text = getString(R.string.video)
    }

    private fun setPrice() {
        // currency must be non-null, so a plain-string instance needs a currency argument. The
        // isolated symbol goes directly before the price, with no space.
        proceedtopayBinding.tvPrice.text = "${isolateCurrencySymbol(currency!!)}$price"
    }

    // Returns the first character of the currency symbol that is not an uppercase Latin letter
    fun isolateCurrencySymbol(price: String): String {
        // An empty code falls back to INR, and a code unknown to java.util.Currency makes
        // getInstance throw IllegalArgumentException. The symbol depends on the default locale:
        // for example, "US$" skips 'U' and 'S' and returns "$", while a symbol of capitals only,
        // such as "CHF", returns "", so the price shows with no prefix.
        val defaultCurrency: Currency = Currency.getInstance("INR")
        val selectedCurrency = if (price != "") {
            Currency.getInstance(price)
        } else {
            defaultCurrency
        }
        val localSymbol = selectedCurrency.symbol
        for (char in localSymbol) {
            if (!(char >= 'A' && char <= 'Z')) {
                return char.toString()
            }
        }
        return ""
    }
}

/*
 * Hosts a transparent screen that reads payment details from its arguments and at once opens
 * ProceedToPayBottomSheet over it. A companion factory packs either a video-details map or title,
 * currency and cost strings into a Bundle, and onCreateView picks the branch by checking for the
 * VIDEO_DETAILS key. onViewCreated then clears the background, shows the sheet on the activity's
 * fragment manager and wires the close button. onCreateView must run before onViewCreated, because
 * the sheet is built from the videoDetails that onCreateView stores.
 */
package com.gartavia.blacksheepvalue.razorpayment.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gartavia.blacksheepvalue.databinding.ActivityPaymentTransparentBinding
import com.gartavia.blacksheepvalue.views.ProgressDialogDarkBackground

class TransparentPaymentFragment() : Fragment(){
    private var mActivity: FragmentActivity? = null
    private lateinit var activityTransparentPayment:ActivityPaymentTransparentBinding

    var videoDetails: HashMap<String, Any>? = null
    private var videoTitle:String?=null
    private var price:String?=null
    private var currency:String?=null
    private var screenOrientation:Boolean=false
    private var isActivityDestroyRequired:Boolean=false
    private val TAG = "StandardCheckout"

    private var layout: FrameLayout? = null
    private var progressLoading: ProgressDialogDarkBackground? = null

    /**
     * Starts as a plain unshown sheet, so the isVisible check and dismiss() have an object to act
     * on before onPaymentOptions replaces it.
     */
    var detailPaymentCheckout: BottomSheetDialogFragment =BottomSheetDialogFragment()
    private var proceedtoPayBottomSheet: BottomSheetDialogFragment =BottomSheetDialogFragment()

    /**
     * Bundle keys written by the two newInstance methods and read back in onCreateView.
     */
    companion object {
        const val VIDEO_DETAILS = "video_details"
        const val DETAILSPAGERESPONSE="detailsresponse"
        const val VIDEO_IMAGE="video_image"
        const val VIDEO_DEC="video_dec"
        const val COST="cost"
        const val CURRENCY="currency"
        const val SCREENORIENTATION="orientation"
        const val ACTIVITYDESTROYED="isdestroyactivity"
        const val VIDEO_NAME="video_name"
        // Storing the map under VIDEO_DETAILS is what makes onCreateView take the map branch
        // instead of the string branch.
        @JvmStatic
        fun newInstance(videoDetails: HashMap<String, Any>, orientation: Boolean, isDestroyActivity:Boolean
        ): TransparentPaymentFragment {
            val mFragment = TransparentPaymentFragment()
            val bundle = Bundle()
            bundle.putSerializable(VIDEO_DETAILS, videoDetails)
            bundle.putBoolean(SCREENORIENTATION, orientation)
            bundle.putBoolean(ACTIVITYDESTROYED, isDestroyActivity)
            mFragment.arguments = bundle
            return mFragment
        }

        // The same title is written under DETAILSPAGERESPONSE, VIDEO_IMAGE and VIDEO_DEC. Of
        // these, onCreateView reads only DETAILSPAGERESPONSE, along with CURRENCY and COST.
        @JvmStatic
        fun newInstance(videoTitle: String, currency:String, cost:String, orientation: Boolean, isDestroyActivity:Boolean
        ): TransparentPaymentFragment {
            val mFragment = TransparentPaymentFragment()
            val bundle = Bundle()
            bundle.putString(DETAILSPAGERESPONSE, videoTitle)
            bundle.putString(VIDEO_IMAGE, videoTitle)
            bundle.putString(VIDEO_DEC, videoTitle)
            bundle.putString(CURRENCY, currency)
            bundle.putString(COST, cost)
            bundle.putBoolean(SCREENORIENTATION, orientation)
            bundle.putBoolean(ACTIVITYDESTROYED, isDestroyActivity)
            mFragment.arguments = bundle
            return mFragment
        }
    }





    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?
    ): View {
        mActivity = activity;
        activityTransparentPayment = ActivityPaymentTransparentBinding.inflate(inflater,container,false)
        val value: Bundle? = arguments
        // The arguments must have been set, as both newInstance methods do; without them the !!
        // throws.
        if (value!!.containsKey(VIDEO_DETAILS)) {
            videoDetails = value.getSerializable(VIDEO_DETAILS) as HashMap<String, Any>?
        }else {
            videoTitle = value.getString(DETAILSPAGERESPONSE)
            currency = value.getString(CURRENCY)
            price = value.getString(COST)
        }
        // If a flag is absent from the Bundle, it reads as false.
        screenOrientation = value.getBoolean(SCREENORIENTATION,false)
        isActivityDestroyRequired = value.getBoolean(ACTIVITYDESTROYED,false)
        return activityTransparentPayment.getRoot()
    }

    override fun onDestroy() {
    	super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Making the root view transparent leaves what lies behind this fragment visible
            // around the bottom sheet.
            this.view?.setBackgroundColor(ContextCompat.getColor(requireActivity(), android.R.color.transparent))
            onPaymentOptions()

            // The more-options button closes this fragment
            activityTransparentPayment.ivMoreOption.setOnClickListener {
                activity!!.supportFragmentManager.popBackStack()
            }
            progressLoading = ProgressDialogDarkBackground(view.context)
        } catch (e:Exception){

        }
    }
    /**
     * A new sheet is created and shown only while the current one is not visible, so calling this
     * again does not stack a second sheet. The sheet goes on the activity's fragment manager, not
     * this fragment's child manager.
     */
    private fun onPaymentOptions(){
        if(!proceedtoPayBottomSheet.isVisible)
        {
            proceedtoPayBottomSheet = ProceedToPayBottomSheet.newInstance(videoDetails!!)!!
            proceedtoPayBottomSheet?.show(activity?.supportFragmentManager!!,"tag")
        }
    }

    /**
     * The sheet is dismissed on every activity result, whatever the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        proceedtoPayBottomSheet.dismiss()
    }
}

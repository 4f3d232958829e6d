/*
 * Collects a feedback form (name, email, country code plus phone, device type, issue category and
 * message) and posts it to the server through a Retrofit call. On creation the screen requests the
 * device and issue lists; their response rebuilds both spinners, and when offline a
 * default-network callback repeats that request once a network appears. The submit button runs a
 * fixed chain of checks in which each step runs only after the previous one passed, and the first
 * failing field gets the focus and an error. When every check passes, the values are read again
 * and sent, and a successful response clears the form and leaves the screen.
 */
package com.gartavia.blacksheepvalue.aboutus

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StyleRes

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.gartavia.blacksheepvalue.R
import com.gartavia.blacksheepvalue.app.AppController
import com.gartavia.blacksheepvalue.app.Logger
import com.gartavia.blacksheepvalue.app.Utils
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity
import com.gartavia.blacksheepvalue.model.FeedbackCategoryList
import com.gartavia.blacksheepvalue.model.UserResponse
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog
import com.hbb20.CountryCodePicker

import kotlin.jvm.JvmField

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackActivity : BaseActivity() {

    /**
     * Request fields for submitFeedbackForm; the map is a member, so each submit overwrites the
     * same keys rather than starting from an empty map.
     */
    private var param: MutableMap<String, String> = HashMap()
    private var nameInput: EditText? = null
    private var phoneInput: EditText? = null
    private var emailInput: EditText? = null
    private var commentsInput: EditText? = null
    private val mobileNumber = ""
    private var categorySpinner: Spinner? = null
    private var deviceListSpinner: Spinner? = null
    @BindView(R.id.toolbar_title)
    @JvmField var toolbarTitle: TextView?=null
    /**
     * Stays null until the category request returns a body; setSpinner uses it to choose between
     * placeholder lists and the server lists.
     */
    private var feedbackCategoryList: FeedbackCategoryList? = null
    /**
     * Assigned in onCreate before getCategoryList, which needs it for the progress dialog and the
     * network check.
     */
    var context: Activity? = null
    @BindView(R.id.title_bar_back)
    @JvmField var backIv: ImageView?=null
    @BindView(R.id.cpp)
    @JvmField   var cpp: CountryCodePicker? = null
    private var toolbar: View? = null
    private var strTitle: String? = null
    /**
     * Non-null only while a callback is registered and waiting for a network; both onAvailable and
     * onDestroy unregister it and reset it to null.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onDestroy() {
        // Unregistering here stops a pending callback from calling getCategoryList after the
        // screen is gone.
        networkCallback?.let { (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it) }
        networkCallback = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so that the inflated views use it.
        val appTheme = if (Utils.isDarkThemeEnabled()) R.style.AppThemeDark else R.style.AppTheme
        setAppTheme(appTheme)
        setContentView(R.layout.activity_feedback)
        // Binds the annotated views and the title_bar_back click handler, so toolbarTitle is set
        // before the title is written into it.
        ButterKnife.bind(this)
        context = this
        // Starts the asynchronous list request; its callback runs setSpinner again later and
        // replaces the placeholder adapters set up below.
        getCategoryList()
        strTitle = intent.getStringExtra("title")
        toolbarTitle?.text = strTitle
        val button = findViewById<View>(R.id.button_submit) as Button
        toolbar = findViewById<View>(R.id.toolbar_layout)
        val titleBackTv = toolbar?.findViewById<ImageView>(R.id.title_bar_back)
        // Both this listener and the bound click handler end in onBackPress.
        titleBackTv?.setOnClickListener { onBackPress() }
        nameInput = findViewById<View>(R.id.edit_username) as EditText
        phoneInput = findViewById<View>(R.id.edit_mobile_no) as EditText
        emailInput = findViewById<View>(R.id.edit_email) as EditText
        commentsInput = findViewById<View>(R.id.comment_edit_text) as EditText
        categorySpinner = findViewById<View>(R.id.category_spinner) as Spinner
        deviceListSpinner = findViewById<View>(R.id.device_spinner) as Spinner
        cpp = findViewById(R.id.cpp)
        // Shows the placeholder entries until the category response arrives.
        setSpinner()
        // Caps phone input at 15 characters and comments at 250.
        phoneInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        commentsInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(250))
        Utils.setUpUi(findViewById(R.id.parent_layout), this)
        // Re-validates a preset mobile number when the country code changes
        cpp?.setOnCountryChangeListener {
            if (mobileNumber.isNotEmpty()) {
                checkValidMobileNumber(mobileNumber)
            }
        }
        // Order of checks: network, name, email, phone, device spinner, category spinner, message;
        // a failure stops the chain at that step.
        button.setOnClickListener {
            if (Utils.checkNetworkAndShowDialog(applicationContext)) {
                val name = nameInput?.text.toString().trim()
                if (validateName(name, this)) {
                    val email = emailInput?.text.toString().trim()
                    if (emailValidation(email, this)) {
                        val mNo = phoneInput?.text.toString().trim()
                        if (checkValidMobileNumber(mNo)) {
                            // Both spinners were looked up in onCreate above, so they are set by
                            // the time the button is clicked.
                            if (checkSpinner(deviceListSpinner!!)) {
                                if (checkSpinner(categorySpinner!!)) {
                                    val message = commentsInput?.text.toString().trim()
                                    checkMessage(message, this)
                                }
                            }
                        }
                    }
                }
            } else {
                Logger.showShortMessage(applicationContext, getString(R.string.check_internet))
            }
        }
        // Runs after the EditTexts are found, so the stored values land in the fields; a missing
        // preference gives an empty field.
        fillAvailableData()
    }

    fun setAppTheme(@StyleRes appTheme: Int) {
        setTheme(appTheme)
    }

    /**
     * Sends only a non-empty message; otherwise it marks the comment field. The phone value joins
     * the picker code and the typed digits, e.g. code "91" and "9876543210" give "919876543210".
     */
    private fun checkMessage(message: String, feedbackActivity: Activity) {
        if (!TextUtils.isEmpty(message)) {
               val mContext = context
            val mName = nameInput?.text.toString().trim()
            val mEmail = emailInput?.text.toString().trim()
            val mMNo = cpp?.selectedCountryCode.toString() + phoneInput?.text.toString().trim()
            val mDeviceListItem = deviceListSpinner?.selectedItem.toString()
            val mCategoryListItem = categorySpinner?.selectedItem.toString()
            val mMsg = commentsInput?.text.toString().trim()
            submitApi(mContext, mName, mEmail, mMNo, mDeviceListItem, mCategoryListItem, mMsg)

        } else {
            commentsInput?.requestFocus()
            commentsInput?.error = feedbackActivity.getString(R.string.message)
        }
    }

    /**
     * Returns true only for a non-empty selection other than the two "Choose ..." prompts;
     * selecting a prompt gives a toast and false.
     */
    private fun checkSpinner(spinner: Spinner): Boolean {
        var spinnerCheck = false
        if (!TextUtils.isEmpty(spinner.selectedItem.toString())) {
            if (spinner.selectedItem.toString() == "Choose Device Type") {
                spinner.requestFocus()
                Logger.showShortMessage(context, "Please Choose Valid Device")
            } else if (spinner.selectedItem.toString() == "Choose Issue Type") {
                spinner.requestFocus()
                Logger.showShortMessage(context,"Please Choose Valid Issue to Report")
            }else{
                spinnerCheck=true
            }
        }
        return spinnerCheck
    }

    /**
     * Uses the platform email pattern, so an empty string fails and the field shows the
     * valid_email_id error.
     */
    private fun emailValidation(email: String, activity: Activity): Boolean {
        val valid: Boolean
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            valid = true
        } else {
            emailInput?.requestFocus()
            emailInput?.error = activity.getString(R.string.valid_email_id)
            valid = false
        }
        return valid
    }

    /**
     * Empty names get the name_contact error, and one or two characters get the length error; "Al"
     * fails, while "Ana" (3 characters) passes.
     */
    private fun validateName(name: String, activity: Activity): Boolean {
        var result = false
        if (!TextUtils.isEmpty(name)) {
            if (name.length < 3) {
                nameInput?.requestFocus()
                nameInput?.error = activity.getString(R.string.usernamelength)
            } else {
                result = true
             }

        } else {
            nameInput?.requestFocus()
            nameInput?.error = activity.getString(R.string.name_contact)
        }
        return result
    }

    /**
     * Clears any earlier error first, then checks code "91" with validIndianNumber and all other
     * codes with isValidMobile; an empty number shows the mobile_number error and returns false.
     */
    private fun checkValidMobileNumber(mobileNo: String): Boolean {
        if (!TextUtils.isEmpty(mobileNo)) {
            phoneInput?.error = null
            if (cpp?.selectedCountryCode == "91") {
                if (!Utils.validIndianNumber(cpp?.selectedCountryCode, mobileNo)) {
                    phoneInput?.requestFocus()
                    phoneInput?.error = getString(R.string.valid_mobile_number)
                    return false
                }
            } else {
                if (!Utils.isValidMobile(mobileNo)) {
                    phoneInput?.requestFocus()
                    phoneInput?.error = getString(R.string.mobile_number)
                    return false
                }
            }
            phoneInput?.error = null
            return true
        } else {
            phoneInput?.requestFocus()
            phoneInput?.error = getString(R.string.mobile_number)
        }
        return false
    }

    private fun fillAvailableData() {
        nameInput?.setText(AppController.getStringPreference("name", ""))
        emailInput?.setText(AppController.getStringPreference("user_email", ""))
        phoneInput?.setText(AppController.getStringPreference("user_mobile", ""))
    }

    /**
     * Builds every request field; device_model joins manufacturer and model with a space, and the
     * three brwoser keys are always sent empty.
     */
    private fun submitApi(mContext: Context?, mName: String, mEmail: String, mMNo: String, deviceListItem: String, mCategoryListItem: String, mMsg: String) {
        param["name"] = mName
        param["phone"] = mMNo
        param["email"] = mEmail
        param["device_type"] = deviceListItem
        param["device_model"] = Build.MANUFACTURER + " " + Build.MODEL
        param["app_version"] = "3.1.2"
        param["os_version"] = Build.VERSION.RELEASE
        param["issue_type"] = mCategoryListItem
        param["brwoser_name"] = ""
        param["brwoser_version"] = ""
        param["brwoser_type"] = ""
        param["message"] = mMsg

        // The call object is built before the network check but is only enqueued when a network is
        // present.
        val submitFeedbackCall = AppController.getRestClient().vplayServices.submitFeedbackForm(param)
        val loadingProgressDialog = LoadingProgressDialog(mContext, R.style.DialogThemeProgress, true)
        if (Utils.checkNetworkAndShowDialog(mContext)) {
            loadingProgressDialog.showProgress()
            submitFeedbackCall.enqueue(object : Callback<UserResponse> {
                override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
                    // A null body goes to Utils.onSuccessError; the dialog is cancelled after
                    // either branch.
                    if (response.body() != null) {
                        try {
                            Toast.makeText(this@FeedbackActivity, R.string.feedback_thanks_message, Toast.LENGTH_LONG).show()
                            // Clearing the fields also closes the screen, because removeAll ends
                            // with onBackPress.
                            removeAll()
                        } catch (exception: Exception) {
                            Logger.logError(exception)
                        }

                    } else {
                        Utils.onSuccessError(mContext, response)
                    }
                    loadingProgressDialog.cancel()
                }

                // A transport failure only dismisses the dialog and shows no message.
                override fun onFailure(call: Call<UserResponse>, t: Throwable) {
                    loadingProgressDialog.cancel()
                }
            })
        } else {
            Logger.showShortMessage(mContext, mContext?.getString(R.string.check_internet))
        }
    }

    /**
     * Empties the four text fields and then navigates back.
     */
    private fun removeAll() {
        nameInput?.setText("")
        emailInput?.setText("")
        phoneInput?.setText("")
        commentsInput?.setText("")
        onBackPress()
    }

    @OnClick(R.id.title_bar_back)
    fun onBackPress() {
        onBackPressed()
    }

    /**
     * Without server data each spinner holds a single placeholder entry; with data it holds a
     * "Choose ..." prompt followed by the server's android_platform or feedback_issue_type
     * entries.
     */
    private fun setSpinner() {
        var deviceList: ArrayList<String>? = ArrayList()
        var categoryList: ArrayList<String>? = ArrayList()

        if (feedbackCategoryList == null) {
            deviceList = ArrayList<String>(listOf("Device Type"))
            categoryList = ArrayList<String>(listOf("Category Type"))
        } else {
            deviceList!!.add("Choose Device Type")
            // The response lists are dereferenced with !!, so a missing list throws here; the
            // exception is caught and logged by the caller in getCategoryList.
            deviceList.addAll(feedbackCategoryList!!.response.android_platform!!)

            categoryList!!.add("Choose Issue Type")
            categoryList.addAll(feedbackCategoryList!!.response.feedback_issue_type!!)
        }
        // New adapters are created on each call, so the second call replaces the placeholder
        // adapters entirely.
        val mCategoryAdapter: ArrayAdapter<String> = SpinnerAdapter(this, R.layout.custom_category_item, categoryList!!)
        mCategoryAdapter.setDropDownViewResource(R.layout.custom_category_list_item)
        categorySpinner?.adapter = mCategoryAdapter
        val mDeviceAdapter: ArrayAdapter<String> = SpinnerAdapter(this, R.layout.custom_category_item, deviceList!!)
        mDeviceAdapter.setDropDownViewResource(R.layout.custom_category_list_item)
        deviceListSpinner?.adapter = mDeviceAdapter
    }

    /**
     * Fetches the device and issue lists; when offline it registers a network listener, so this
     * method can run again from that callback.
     */
    private fun getCategoryList() {
        val feedbackCategoryListCall = AppController.getRestClient().vplayServices.feedbackCategoryList
        val dialog = LoadingProgressDialog(context, R.style.DialogThemeProgress, true)
        if (Utils.checkNetworkAndShowDialog(context)) {
            dialog.showProgress()
            feedbackCategoryListCall.enqueue(object : Callback<FeedbackCategoryList> {
                override fun onResponse(call: Call<FeedbackCategoryList>, response: Response<FeedbackCategoryList>) {
                    if (response.body() != null) {
                        try {
                            // The body is stored before setSpinner reads it, and a failure while
                            // building spinners is logged without skipping the dialog cancel
                            // below.
                            feedbackCategoryList = response.body()
                            setSpinner()
                        } catch (e: Exception) {
                            Logger.logError(e)
                        }
                    }
                    dialog.cancel()
                }

                override fun onFailure(call: Call<FeedbackCategoryList>, t: Throwable) {
                    dialog.cancel()
                }
            })
        } else {
            // Registers the retry before showing the offline message.
            networkListener()
            Logger.showShortMessage(context, context?.getString(R.string.check_internet))
        }
    }

    // Loads the categories again once a network becomes available
    private fun networkListener() {
        // registerDefaultNetworkCallback needs API 24 (N), so on older devices no automatic retry
        // is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // The callback unregisters itself before retrying, so it fires at most once
                    // per registration.
                    connectivityManager.unregisterNetworkCallback(this)
                    networkCallback = null
                    getCategoryList()
                }

                // Losing a network needs no action, because the retry is driven only by
                // onAvailable.
                override fun onLost(network: Network) {
                }
            }
            connectivityManager.registerDefaultNetworkCallback(networkCallback!!)
        }
    }
}

/*
 * Runs a contact form screen: a Submit tap runs a chain of checks and then posts the form to a
 * REST service. The click handler checks the network first, then name, email, phone and message in
 * that order. Each check stops the chain at the first failure and puts its error and the focus on
 * that field. Only a non-empty message lets checkMessage call submitApi, which fills the shared
 * param map and enqueues the call with a progress dialog shown until a callback arrives. A
 * response with a body clears the fields and closes the screen through the back path.
 */
package com.gartavia.blacksheepvalue.aboutus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends BaseActivity {
    /**
     * Set to this activity in onCreate so the anonymous click listener can pass it to the
     * validators as their Activity argument.
     */
    public Activity currentActivity;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.cpp)
    public CountryCodePicker cpp;

    private String strTitle;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText emailInput;
    private EditText commentsInput;
    /**
     * Request body shared across submits; each submitApi call overwrites the same four keys, so a
     * resubmit carries no leftover entries.
     */
    private Map<String, String> param;
    /**
     * Phone text captured at each Submit tap; it stays empty until the first tap, which is what
     * gates checkPendingMobile.
     */
    private String mobileNumber = "";

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so that the
        // inflated views take the dark or light styling.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Binding has to follow setContentView because the bound ids exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        currentActivity = this;
        // The title comes from the launching intent's "title" extra; if the extra is missing this
        // is null and the toolbar shows no text.
        strTitle = intent.getStringExtra("title");
        toolbarTitle.setText(strTitle);
        Button submitBtn = findViewById(R.id.button_submit);
        nameInput = findViewById(R.id.edit_username);
        phoneInput = findViewById(R.id.edit_mobile_no);
        emailInput = findViewById(R.id.edit_email);
        commentsInput = findViewById(R.id.comment_edit_text);

        // Limits the phone field to 15 characters and the comments field to 250; longer typed or
        // pasted input is cut off.
        phoneInput.setFilters(new InputFilter[]
                {new InputFilter.LengthFilter(15)});
        commentsInput.setFilters(new InputFilter[]
                {new InputFilter.LengthFilter(250)});
        param = new HashMap<>();
        Utils.setUpUi(findViewById(R.id.parent_layout), this);
        // Re-validate an already entered number when the country changes
        cpp.setOnCountryChangeListener(
                () -> checkPendingMobile()
        );

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before any check runs, so later country changes re-check the field even
                // when this tap fails on the network or on another field.
                mobileNumber = phoneInput.getText().toString().trim();
                if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
                    // Nested checks run name, email, phone, message; each one returns false after
                    // flagging its own field, so one tap flags at most one field.
                    if (validateName(nameInput.getText().toString().trim(), currentActivity)) {
                        if (emailValidation(emailInput.getText().toString().trim(), currentActivity)) {
                            if (checkValidMobileNumber(phoneInput.getText().toString().trim())) {
                                checkMessage(commentsInput.getText().toString().trim(), currentActivity);
                            }
                        }
                    }
                } else {
                    Logger.showShortMessage(getApplicationContext(), getString(R.string.check_internet));
                }
            }
        });
    }

    public void setAppTheme(@StyleRes int themeRes) {
        setTheme(themeRes);
    }

    /**
     * Picks the rule from the picker's selected code: "91" goes to Utils.validIndianNumber with
     * the valid_mobile_number message, and any other code goes to Utils.isValidMobile with the
     * mobile_number message. Empty text sets the mobile_number error and falls to the final false.
     * Example: code "44" with text "07700" is judged by isValidMobile.
     */
    private boolean checkValidMobileNumber(String mobileNo) {
        if (!TextUtils.isEmpty(mobileNo)) {
            phoneInput.setError(null);
            if ((cpp.getSelectedCountryCode()).equals("91")) {
                if (!Utils.validIndianNumber(cpp.getSelectedCountryCode(), mobileNo)) {
                    phoneInput.requestFocus();
                    phoneInput.setError(getString(R.string.valid_mobile_number));
                    return false;
                } else {
                    phoneInput.setError(null);
                    return true;
                }
            } else {
                if (!Utils.isValidMobile(mobileNo)) {
                    phoneInput.requestFocus();
                    phoneInput.setError(getString(R.string.mobile_number));
                    return false;
                } else {
                    phoneInput.setError(null);
                    return true;
                }
            }
        } else {
            phoneInput.requestFocus();
            phoneInput.setError(getString(R.string.mobile_number));
        }
        return false;
    }

    private void checkPendingMobile() {
        // Re-checks the field's current text once a number was saved at a Submit tap. It does
        // nothing before the first tap.
        if (!mobileNumber.isEmpty()) {
            this.checkValidMobileNumber(phoneInput.getText().toString().trim());
        }
    }

    /**
     * Empties every input and then leaves the screen; it is called only after a response with a
     * body.
     */
    private void removeAll() {
        nameInput.setText("");
        emailInput.setText("");
        phoneInput.setText("");
        commentsInput.setText("");
        onBackPress();
    }

    /**
     * Validate name length.
     *
     * @param name
     * @param mContext
     * @return true or false
     */
    // validation of name
    public boolean validateName(String name, Activity mContext) {
        if (!TextUtils.isEmpty(name)) {
            if (name.length() >= 3) {
                return true;
            } else {
                nameInput.requestFocus();
                nameInput.setError(mContext.getString(R.string.usernamelength));
                return false;
            }
        } else {
            nameInput.requestFocus();
            nameInput.setError(mContext.getString(R.string.name_contact));
            return false;
        }
    }

    /**
     * Validate email.
     *
     * @param email
     * @param mContext
     * @return true or false
     */
    public boolean emailValidation(String email, Activity mContext) {
        // An empty string does not match the platform email pattern, so a blank email gets the
        // valid_email_id error and no separate required-field message.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        } else {
            emailInput.requestFocus();
            emailInput.setError(mContext.getString(R.string.valid_email_id));
            return false;
        }
    }

    /**
     * Last step of the chain; it reads every field again from its input instead of using values
     * passed down by the earlier checks.
     */
    public void checkMessage(String message, Activity mContext) {
        if (!TextUtils.isEmpty(message)) {
            // The phone sent is the selected country code joined to the typed number with no
            // separator, e.g. "91" and "9876543210" give "919876543210".
            submitApi(currentActivity, nameInput.getText().toString().trim(), emailInput.getText().toString().trim(), cpp.getSelectedCountryCode() + phoneInput.getText().toString().trim(), commentsInput.getText().toString().trim());
        } else {
            commentsInput.requestFocus();
            commentsInput.setError(mContext.getString(R.string.message));
        }
    }


    /**
     * Submit contact us.
     *
     * @param activity
     * @param username
     * @param emailId
     * @param contact
     * @param comments
     */
    public void submitApi(final Context activity, String username, String emailId, String contact, String comments) {
        // The network is checked again here; when offline, only a toast is shown and the built
        // call is not enqueued. The dialog appears just before enqueue and is cancelled in both
        // callbacks.
        final LoadingProgressDialog dialog;
        dialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, true);

        param.put("email", emailId);
        param.put("message", comments);
        param.put("name", username);
        param.put("phone", contact);

        final Call<UserResponse> mcall = AppController.getRestClient().getVplayServices().submitContactForm(param);
        if (Utils.checkNetworkAndShowDialog(activity)) {
            dialog.showProgress();
            mcall.enqueue(new Callback<UserResponse>() {
                @Override
                public void onResponse(@NonNull Call<UserResponse> call, @NonNull Response<UserResponse> response) {
                    // With Retrofit, a non-success status gives a null body, which goes to
                    // Utils.onSuccessError instead of the thank-you path.
                    if (response.body() != null) {
                        try {
                            Toast.makeText(ContactUsActivity.this, R.string.thanks_message, Toast.LENGTH_LONG).show();
                            // The toast is queued first, then removeAll clears the inputs and
                            // closes the screen.
                            removeAll();
                        } catch (Exception e) {
                            Logger.logError(e);
                        }

                    } else {
                        Utils.onSuccessError(activity, response);
                    }
                    // Runs after either branch, since the try/catch keeps a toast or removeAll
                    // error from skipping it.
                    dialog.cancel();
                }

                @Override
                public void onFailure(@NonNull Call<UserResponse> call, @NonNull Throwable t) {
                    // A failure only dismisses the progress dialog; this callback shows no
                    // message.
                    dialog.cancel();
                }
            });
        } else {
            Logger.showShortMessage(activity, activity.getString(R.string.check_internet));
        }
    }


}

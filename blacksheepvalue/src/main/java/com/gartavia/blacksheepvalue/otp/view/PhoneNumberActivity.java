/*
 * Screen that collects a phone number, country and e-mail, validates them and asks the OTP
 * presenter to send a code. Clicks arrive through PhoneNumberClickListener instances that call the
 * static dispatch methods, which reach the private handlers. A successful request opens
 * OtpActivity with the entered values plus any extras this screen received, and a failure shows a
 * dialog. The sign-up link forwards the same extras to SignUpActivity and closes this screen.
 */
package com.gartavia.blacksheepvalue.otp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.google.firebase.auth.FirebaseAuth;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Constants;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.databinding.ActivityPhoneNumberBinding;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.otp.presenter.IOTPPresenter;
import com.gartavia.blacksheepvalue.otp.presenter.OTPPresenter;
import com.gartavia.blacksheepvalue.signup.view.SignUpActivity;
import com.razorpay.AppSignatureHelper;

import app.otp.ui.PhoneNumberClickListener;

import java.io.IOException;

import retrofit2.Response;

/**
 * Screen where the user enters a phone number and e-mail to request an OTP
 */
public class PhoneNumberActivity extends AppCompatActivity implements IOTPView {
    //Presenter class variable declaration for interface
    private IOTPPresenter iotpPresenter;
    private String verificationID;
    private FirebaseAuth mAuth;

    // Entry points used by PhoneNumberClickListener to reach the private click handlers
    public static void dispatchSignUpClick(PhoneNumberActivity activity, View view) {
        // Static wrappers let the listener reach private handlers; the view argument is passed
        // through but the handlers ignore it.
        activity.handleSignUpClick(view);
    }

    public static void dispatchBackArrowClick(PhoneNumberActivity activity, View view) {
        activity.handleBackArrowClick(view);
    }

    public static void dispatchGetOtpClick(PhoneNumberActivity activity, View view) {
        activity.handleGetOtpClick(view);
    }

    /**
     * Returns the first entry of the app signature list; List.get(0) throws
     * IndexOutOfBoundsException when the helper returns an empty list.
     */
    public static String getHashCode(Context context) {
        String hash = null;
        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(context);
        StringBuilder appCodes = new StringBuilder("");
        appCodes.append(appSignatureHelper.getAppSignatures());
        hash = appSignatureHelper.getAppSignatures().get(0);
        return hash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout picks up the dark or light
        // styles.
        setTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        // The validation helpers and failure dialog take activity, which is the same object as
        // this.
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_number);
        Utils.updateAnalyticsScreen("PhoneNumber Screen", "PhoneNumberActivity");
        iotpPresenter = new OTPPresenter(this);
        String message = "";
        // Builds the two-tone sign-up link text; the dark variant puts a space between the prompt
        // and the link word, the light one does not.
        if (Utils.isDarkThemeEnabled()) {
            message = "<medium><b>" + "<font color='#c7c7c7'>" + getString(R.string.sign_up_Text) + " " + "</font></b></medium>" + "<medium><b>" + "<font color='#ffffff'>" + getString(R.string.sign_up) + "</font></b></medium>";
        } else {
            message = "<medium><b>" + "<font color='#434343'>" + getString(R.string.sign_up_Text) + "</font></b></medium>" + "<medium><b>" + "<font color='#c7c7c7'>" + getString(R.string.sign_up) + "</font></b></medium>";
        }
        // The flags overload of Html.fromHtml exists from API 24 (N) on; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.signUpClick.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.signUpClick.setText(Html.fromHtml(message));
        }
        // Each listener receives this activity and a distinct index, 0, 1 or 2, for the sign-up
        // text, login button and back arrow.
        binding.signUpClick.setOnClickListener(new PhoneNumberClickListener(this, 0));
        binding.buttonLogin.setOnClickListener(new PhoneNumberClickListener(this, 1));
        binding.ivBackArrow.setOnClickListener(new PhoneNumberClickListener(this, 2));
    }

    private void handleSignUpClick(View view) {
        onSignUp();
    }

    /**
     * Validation stops at the first bad field: for dial code "91" the number is checked with
     * validIndianNumber, otherwise with isValidMobile, and then the e-mail must pass checkUserName
     * and checkValidEmailId in that order. For example, with code "91" and a failing number, the
     * number field gets focus and an error, and no request is sent.
     */
    private void handleGetOtpClick(View view) {

        if (binding.cpp.getSelectedCountryCode().equals("91")) {
            if (!Utils.validIndianNumber(binding.cpp.getSelectedCountryCode(), binding.editMobileNo.getText().toString())) {
                binding.editMobileNo.requestFocus();
                binding.editMobileNo.setError(getString(R.string.valid_mobile_number));
                return;
            }
            // The empty branch is the success path; only failures act, by focusing the e-mail
            // field and returning.
            if (Utils.checkUserName(binding.editEmail.getText().toString(), activity, binding.editEmail)) {
                if (Utils.checkValidEmailId(binding.editEmail.getText().toString(), activity, binding.editEmail)) {

                } else {
                    binding.editEmail.requestFocus();
                    return;
                }
            } else {
                binding.editEmail.requestFocus();
                return;
            }

        } else {
            if (!Utils.isValidMobile(binding.editMobileNo.getText().toString())) {
                binding.editMobileNo.requestFocus();
                binding.editMobileNo.setError(getString(R.string.mobile_number));
                return;
            }
            if (Utils.checkUserName(binding.editEmail.getText().toString(), activity, binding.editEmail)) {
                if (Utils.checkValidEmailId(binding.editEmail.getText().toString(), activity, binding.editEmail)) {

                } else {
                    binding.editEmail.requestFocus();
                    return;
                }
            } else {
                binding.editEmail.requestFocus();
                return;
            }
        }


        // Sends the picker's dial code and ISO name code separately; the answer comes back through
        // onSuccessPresenter or onFailurePresenter.
        iotpPresenter.onGetOTP(activity, binding.cpp.getSelectedCountryCode(), binding.cpp.getSelectedCountryNameCode(),
                binding.editMobileNo.getText().toString(), binding.editEmail.getText().toString());
    }

    private void handleBackArrowClick(View view) {
        onBackPressed();
    }


    @OnClick(R.id.sign_up_click)
    public void onSignUp() {
        Intent intent = new Intent(PhoneNumberActivity.this, SignUpActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivityForResult(intent, Constants.SIGN_UP_SET_REQUEST);
        // Calling finish() right after starting removes this screen, so going back from sign-up
        // does not return here.
        finish();
    }

    @Override
    public void onSuccessPresenter(boolean success, Response<UserResponse> response) throws IOException {
        UserResponse result = response.body();
        Toast.makeText(getApplicationContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(PhoneNumberActivity.this, OtpActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(this.getIntent().getExtras());
        }
        // Values are read from the fields when the response arrives, not when the request was
        // sent; the extra keys are case sensitive for the screen reading them.
        intent.putExtra("phoneNumber", binding.editMobileNo.getText().toString());
        intent.putExtra("CountryCode", binding.cpp.getSelectedCountryCode());
        intent.putExtra("ISO", binding.cpp.getSelectedCountryNameCode());
        intent.putExtra("email", binding.editEmail.getText().toString());

        startActivityForResult(intent, 111);
    }

    @Override
    public void onOtpVerifySuccess(boolean success, Response<UserResponse> response) throws IOException {
    }

    @Override
    public void onFailurePresenter(String jsonObject) throws IOException {
        // Every failure message, from a request or a verification, is shown under the fixed title
        // "Account Exists".
        Utils.customDialog(activity, "Account Exists", jsonObject);
    }

    @Override
    public void dismissProgress() {
    }

    /**
     * Assigned in onCreate and null before then, so the handlers and callbacks depend on onCreate
     * having run.
     */
    public ActivityPhoneNumberBinding binding;
    public FragmentActivity activity;


}

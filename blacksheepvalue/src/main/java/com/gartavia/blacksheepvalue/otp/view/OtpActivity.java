/*
 * Verifies a one-time code sent to the user's phone. Once the server accepts it, it stores the
 * returned account details and either opens the main screen or returns to the caller. On start it
 * asks the SMS user-consent API to watch for one incoming message; when the user grants consent,
 * the first six-digit run in that message is put into the first of six input fields. Six text
 * watchers spread a six-character paste or fill across the fields and step focus forward and back,
 * and the sign-up button joins the fields and hands the result to the presenter. The presenter
 * answers through the IOTPView callbacks, which either restart the resend countdown or finish the
 * login, while two flags keep receiver registration paired across onStart, onStop and onDestroy.
 */
package com.gartavia.blacksheepvalue.otp.view;

import builders.FileNameBuilder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.CastWebView;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.otp.presenter.IOTPPresenter;
import com.gartavia.blacksheepvalue.otp.presenter.OTPPresenter;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;
import com.gartavia.blacksheepvalue.views.TypefaceEditText;

import app.otp.ui.OtpTextUpdater;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Screen that collects and submits the code. The presenter calls back into it through IOTPView
 * once a code has been sent, verified or rejected.
 */
public class OtpActivity extends AppCompatActivity implements IOTPView {


    @BindView(R.id.button_sign_up) public Button button_sign_up;
    /**
     * The six fields hold one code character each, etOtp first and etOtp5 last; checkOtp joins
     * them in that order.
     */
    @BindView(R.id.editOtp) public TypefaceEditText etOtp;
    @BindView(R.id.editOtp1) public TypefaceEditText etOtp1;
    @BindView(R.id.editOtp2) public TypefaceEditText etOtp2;
    @BindView(R.id.editOtp3) public TypefaceEditText etOtp3;
    @BindView(R.id.editOtp4) public TypefaceEditText etOtp4;
    @BindView(R.id.editOtp5) public TypefaceEditText etOtp5;
    @BindView(R.id.resendText) public TextView resendText;
    @BindView(R.id.signInText) public TextView signInText;
    @BindView(R.id.timerText) public TextView timerText;
    @BindView(R.id.tvClickFurther)public TextView tvClickFurther;
    private String verificationID = "";
   private IOTPPresenter iotpPresenter;
   /**
    * Holds either the code last joined by checkOtp or the whole text of a field that received six
    * or more characters; OtpTextUpdater reads it through getOtpCode.
    */
   private String otpCode = "";
   /**
    * Country code, ISO and phone number come from the launching intent and are passed on to the
    * verify and resend calls.
    */
   private String countryCode;
   private String iso;
    private String code = "";
   private String phoneNumber="";

   /**
    * Request parameters from the "Map" extra, null when the caller sent none. A non-empty map
    * means a code is requested from this screen, and it also sets the last flag of onVerifyOTP.
    */
   public Map intentExtras;

    // Entry point used by OtpTextUpdater to read the code typed or pasted so far
    public static String getOtpCode(OtpActivity activity) {
        return activity.otpCode;
    }
    private String email="";
    /**
     * The value "edit_profile" sends both verification and exit down the profile-edit path; any
     * other value, including empty, takes the login path.
     */
    private String accessType="";
    private LoadingProgressDialog loadingDialog;


    @BindView(R.id.ivBackArrow) public ImageView ivBackArrow;
    public Activity activity;
    /**
     * Request code that routes the consent screen's result back into onActivityResult.
     */
    private static final int SMS_CONSENT_REQUEST = 2;

    private Handler h = new Handler();
    private CountDownTimer countDownTimer;
    /**
     * Set once the consent task succeeds; onStart uses it to re-register the receiver after onStop
     * removed it.
     */
    private boolean smsRetrieverStarted = false;
    /**
     * True while the receiver is registered, so it is unregistered only once.
     */
    private boolean smsReceiverRegistered = false;
    private final BroadcastReceiver smsVerificationReceiver;

    {
          // Built in an instance initializer so the final field exists before onCreate's task
          // callback registers it.
          smsVerificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                    Bundle extras = intent.getExtras();
                    Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                    // Only SUCCESS is handled; any other status, such as a timeout, leaves the
                    // fields for manual entry.
                    switch (smsRetrieverStatus.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            // Get consent intent
                            Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                            try {
                                // Shows the system consent prompt; its result arrives in
                                // onActivityResult under SMS_CONSENT_REQUEST with the message
                                // text.
                                startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout takes its attributes.
        setTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
         setContentView(R.layout.activity_otp);
        // Binding must come before any use of the annotated views below, including the text
        // watchers and HTML labels.
        ButterKnife.bind(this);
        activity = this;
        Utils.updateAnalyticsScreen("OTP Verify Screen", "OtpActivity");
        iotpPresenter = new OTPPresenter(this);

        SmsRetrieverClient client = SmsRetriever.getClient(activity);
        // Starts SmsRetriever, which waits for one matching SMS message
        Task<Void> task = client.startSmsUserConsent(null);
        // Listen for success/failure of the start Task
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
                IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
                // SEND_PERMISSION limits who may deliver this broadcast to holders of that
                // permission. The receiver is registered only after the task succeeds, so no
                // broadcast is expected before then.
                registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
                smsRetrieverStarted = true;
                smsReceiverRegistered = true;

            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failed to start retriever
                e.printStackTrace();
            }
        });

        // Three start-up cases follow. An access type means only the countdown starts; non-empty
        // request data means a code is requested; otherwise a prompt suffix is added and the
        // countdown starts.
        if (getIntent() != null) {
            intentExtras = new HashMap();
            // Replaces the map just created and may be null when no "Map" extra exists, which the
            // later checks allow for.
            intentExtras = (Map) getIntent().getSerializableExtra("Map");
            if (getIntent().hasExtra("phoneNumber")) {
               phoneNumber= getIntent().getStringExtra("phoneNumber");
            }
            if (getIntent().hasExtra("email")) {
                email= getIntent().getStringExtra("email");
            }
            countryCode = getIntent().getStringExtra("CountryCode");
            iso = getIntent().getStringExtra("ISO");
            // The key is spelled "acesstype" and must match the extra name the caller uses.
            if (getIntent().hasExtra("acesstype")) {
                accessType= getIntent().getStringExtra("acesstype");
                setTimer();
            } else {
                if ( intentExtras != null && !intentExtras.isEmpty()) {
                    // Asks the presenter to send a code; the countdown starts later in
                    // onSuccessPresenter or onFailurePresenter, whichever is called.
                    iotpPresenter.onGetOTP(activity, new HashMap<String,String>(intentExtras));
                } else {
                    // With no request data, the sign-in prompt gets " and <username hint>"
                    // appended and the countdown starts at once.
                    signInText.append(FileNameBuilder.newBuilder(" ").append(getString(R.string.and)).append(" ").append(getString(R.string.username_hint)).toString());
                    setTimer();
                }
            }

        }

        String resendOtpHtmlLiteral;
        if (Utils.isDarkThemeEnabled()) {
            // Dark-theme label, with an extra space before the resend part; the light-theme label
            // joins the two parts without a gap.
            resendOtpHtmlLiteral = FileNameBuilder.newBuilder("<medium><b><font color='#ffffff'>").append(getString(R.string.didn_t_receive_the_otp_resend_otp)).append(" ").append("</font></b></medium>").append("<medium><b><font color='#E2A432'>").append(getString(R.string.resend_otp)).append("</font></b></medium>").toString();
        } else {
            resendOtpHtmlLiteral =FileNameBuilder.newBuilder("<medium><b><font color='#434343'>").append(getString(R.string.didn_t_receive_the_otp_resend_otp)).append("</font></b></medium>").append("<medium><b><font color='#E2A432'>").append(getString(R.string.resend_otp)).append("</font></b></medium>").toString();
        }
        // The two-argument Html.fromHtml exists from API 24; older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resendText.setText(Html.fromHtml(resendOtpHtmlLiteral, Html.FROM_HTML_MODE_LEGACY));
        } else {
            resendText.setText(Html.fromHtml(resendOtpHtmlLiteral));
        }

        String clickFurtherHtmlLiteral;
        if (Utils.isDarkThemeEnabled()) {
            final String fontTag = "<medium><b><font color='#c7c7c7'>";
            clickFurtherHtmlLiteral = new StringBuilder(fontTag).append(getString(R.string.click_here_assistance)).append(" ").append("</font></b></medium>").append("<medium><b><font color='#E2A432'>").append(getString(R.string.click_here)).append("</font></b></medium>").append(" ").append(fontTag).append(getString(R.string.further_assitance)).toString();
        } else {
            final String fontTag = "<medium><b><font color='#434343'>";
            clickFurtherHtmlLiteral = new StringBuilder(fontTag).append(getString(R.string.click_here_assistance)).append(" ").append("</font></b></medium>").append("<medium><b><font color='#E2A432'>").append(getString(R.string.click_here)).append("</font></b></medium>").append(" ").append(fontTag).append(getString(R.string.further_assitance)).toString();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvClickFurther.setText(Html.fromHtml(clickFurtherHtmlLiteral, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvClickFurther.setText(Html.fromHtml(clickFurtherHtmlLiteral));
        }
        // The assistance link stays hidden until 60000 ms, one minute, after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvClickFurther.setVisibility(View.VISIBLE);
            }
        }, 60000);


        etOtp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six or more characters in one field means a paste or the consent fill. The whole
                // text becomes otpCode, and each field is handed the range 0–1, 1–2 and so on up
                // to 5–6, in field order.
                if (s.length() >= 6) {
                    otpCode = s.toString();
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 0, 1, etOtp);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 1, 2, etOtp1);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 2, 3, etOtp2);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 3, 4, etOtp3);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 4, 5, etOtp4);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 5, 6, etOtp5);

                }
                // Any character moves focus on. The first field has no earlier field, so deleting
                // here leaves focus in place.
                if (etOtp.getText().toString().trim().length() >= 1) {
                    etOtp.clearFocus();
                    etOtp1.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etOtp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same spread as the first field, so a paste into any field fills all six.
                if (s.length() >= 6) {
                    otpCode = s.toString();
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 0, 1, etOtp);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 1, 2, etOtp1);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 2, 3, etOtp2);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 3, 4, etOtp3);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 4, 5, etOtp4);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 5, 6, etOtp5);

                }
                if (etOtp1.getText().toString().trim().length() >= 1) {
                    etOtp1.clearFocus();
                    etOtp2.requestFocus();
                } else {
                    etOtp1.clearFocus();
                    etOtp.requestFocus();
                    etOtp.setSelection(etOtp.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etOtp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6) {
                    otpCode = s.toString();
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 0, 1, etOtp);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 1, 2, etOtp1);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 2, 3, etOtp2);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 3, 4, etOtp3);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 4, 5, etOtp4);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 5, 6, etOtp5);

                }
                if (etOtp2.getText().toString().trim().length() >= 1) {
                    etOtp2.clearFocus();
                    etOtp3.requestFocus();
                } else {
                    etOtp2.clearFocus();
                    etOtp1.requestFocus();
                    etOtp1.setSelection(etOtp1.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etOtp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6) {
                    otpCode = s.toString();
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 0, 1, etOtp);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 1, 2, etOtp1);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 2, 3, etOtp2);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 3, 4, etOtp3);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 4, 5, etOtp4);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 5, 6, etOtp5);

                }
                if (etOtp3.getText().toString().trim().length() >= 1) {
                    etOtp3.clearFocus();
                    etOtp4.requestFocus();
                } else {
                    etOtp3.clearFocus();
                    etOtp2.requestFocus();
                    etOtp2.setSelection(etOtp2.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etOtp4.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6) {
                    otpCode = s.toString();
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 0, 1, etOtp);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 1, 2, etOtp1);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 2, 3, etOtp2);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 3, 4, etOtp3);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 4, 5, etOtp4);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 5, 6, etOtp5);

                }
                if (etOtp4.getText().toString().trim().length() >= 1) {
                    etOtp4.clearFocus();
                    etOtp5.requestFocus();
                } else {
                    etOtp4.clearFocus();
                    etOtp3.requestFocus();
                    etOtp3.setSelection(etOtp3.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etOtp5.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 6) {
                    otpCode = s.toString();
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 0, 1, etOtp);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 1, 2, etOtp1);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 2, 3, etOtp2);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 3, 4, etOtp3);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 4, 5, etOtp4);
                    OtpTextUpdater.applyOtpSegment(OtpActivity.this, 5, 6, etOtp5);

                }
                // The last field has no next field, so filling it hides the keyboard instead of
                // moving focus.
                if (etOtp5.getText().toString().trim().length() >= 1) {
                    etOtp5.clearFocus();
                    Utils.hideSoftKeyboard(activity);
                } else {
                    etOtp5.clearFocus();
                    etOtp4.requestFocus();
                    etOtp4.setSelection(etOtp4.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The assistance link is clickable from the start but only visible once the one-minute
        // delay has passed.
        tvClickFurther.setOnClickListener(view -> showHelpPage(view));

        }



    @OnClick(R.id.ivBackArrow)
    public void backPress() {
        onBackPressed();
    }

    /**
     * Edit-profile mode sends a copy of the request map; the login path sends the phone details,
     * with a flag that is true only when this screen requested the code itself.
     */
    private void verifyCode(String code) {
        if (!TextUtils.isEmpty(accessType) && accessType.equals("edit_profile")) {
            iotpPresenter.onVerifyEditOTP(activity, code, new HashMap<String,String>(intentExtras));
        } else {
            iotpPresenter.onVerifyOTP(activity, code,countryCode,iso,phoneNumber,intentExtras != null && !intentExtras.isEmpty());
        }

    }
    @OnClick(R.id.button_sign_up)
    public void signUp() {
        // checkOtp overwrites otpCode with the joined fields, so a code stored earlier by a
        // watcher is replaced by what the fields now show.
        if(checkOtp()) {
            verifyCode(otpCode);
        }else{
            Toast.makeText(getApplicationContext(),getString(R.string.otp_alert),Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * The fields are joined on each tap, so the code they show is the one sent, whether typed,
     * typed over an earlier one or spread over them by a paste. Any non-empty result passes,
     * whatever its length.
     */
    private boolean checkOtp() {
           otpCode = etOtp.getText().toString() + etOtp1.getText().toString() + etOtp2.getText().toString() + etOtp3.getText().toString() + etOtp4.getText().toString() + etOtp5.getText().toString();
           if(!TextUtils.isEmpty(otpCode)){
               return true;
           }else{
               return false;
           }
    }

    private void hideProgress() {
        loadingDialog.hide();
    }

    private void showProgress() {
        loadingDialog = new LoadingProgressDialog(activity, R.style.DialogThemeProgress, false);
        loadingDialog.showProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-registers only after the consent task has succeeded and onStop has removed the
        // receiver, so a stopped and restarted screen still hears the message.
        if (smsRetrieverStarted && !smsReceiverRegistered) {
            registerReceiver(smsVerificationReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null);
            smsReceiverRegistered = true;
        }

    }



    /**
     * Returns the first run of six digits, or "" for null or no match. For example, "Your code
     * 482913 expires" gives "482913", and "1234567" gives "123456" because no word boundary is
     * required.
     */
    private String parseOneTimeCode(String messageBody) {
        if (messageBody != null) {
            Pattern pattern = Pattern.compile("(\\d{6})");  // match a 6 digit number "123456"
            Matcher matcher = pattern.matcher(messageBody);

            if (matcher.find()) {
                return matcher.group(0);  // match 6 digit number "123456"
            }
        }

        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code 111 takes the same exit as a verified login.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            setIntentValue();
        }

        // The consent prompt returns the full message text in EXTRA_SMS_MESSAGE.
        if (requestCode == SMS_CONSENT_REQUEST && resultCode == RESULT_OK) {
            String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
            String otp = parseOneTimeCode(message);
            // Setting the first field fires its watcher. A six-digit code is spread across all
            // fields, while an empty parse leaves the first field empty and focus unchanged.
            etOtp.setText(otp);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onSuccessPresenter(boolean isOTPSuccess, Response<UserResponse> response) throws IOException {
        setTimer();
    }

    @Override
    public void onOtpVerifySuccess(boolean isOTPSuccess, Response<UserResponse> response) throws IOException {
        User userDetails = response.body().getUserDetails();
        if (isOTPSuccess && userDetails != null) {
            AppController.storeBooleanPreferences("logged_in", true);
            if (!TextUtils.isEmpty(userDetails.getAccessToken())) {
                AppController.storeStringPreferences("login_user_access_token", userDetails.getAccessToken());
            }
            if (!TextUtils.isEmpty(userDetails.getPhone())) {
                AppController.storeStringPreferences("user_mobile", userDetails.getPhone());
            }
            if (!TextUtils.isEmpty(userDetails.getName())) {
                AppController.storeStringPreferences("name", userDetails.getName());
            } else {
                // The name is always written, with empty text when missing, so an earlier name is
                // cleared. Phone, email and picture are written only when present and otherwise
                // keep any earlier stored value.
                AppController.storeStringPreferences("name", "");
            }
            AppController.storeIntegerPreference("user_id", userDetails.getId());
            if (!TextUtils.isEmpty(userDetails.getEmail())) {
                AppController.storeStringPreferences("user_email", userDetails.getEmail());
            }
            if (!TextUtils.isEmpty(userDetails.getProfilePicture())) {
                AppController.storeStringPreferences("profile_picture", userDetails.getProfilePicture());
            }
            AppController.storeIntegerPreference("is_subscribed", userDetails.getIsSubscribed());
            AppController.storeIntegerPreference("is_vip", userDetails.getIs_vip());
            AppController.storeStringPreferences("country", userDetails.getCountry());
            AppController.storeStringPreferences("state", userDetails.getState());
            AppController.storeStringPreferences("city", userDetails.getCity());
            // The restriction type is written only when it differs, ignoring case, from the stored
            // one.
            if (!AppController.getStringPreference("restriction", "").equalsIgnoreCase(response.body().getDeviceRestrictionType())) {
                AppController.storeStringPreferences("restriction", response.body().getDeviceRestrictionType());
            }
            if (userDetails.getSubscribedPlan() != null) {
                // The plan name is stored under a key taken from a string resource, and the end
                // date comes from the plan's pivot.
                AppController.storeStringPreferences(getString(R.string.subscribed_plan), userDetails.getSubscribedPlan().getName());
                AppController.storeStringPreferences("end_date", userDetails.getSubscribedPlan().getPivot().getEndDate());
            }
            Utils.sendExtendedOneSignalTag(userDetails);
        } else {
            // When the code is rejected or no user details came back, only the entered phone
            // number, country code and ISO are kept.
            AppController.storeStringPreferences("user_mobile", phoneNumber);
            AppController.storeStringPreferences("country_code", countryCode);
            AppController.storeStringPreferences("iso", iso);
        }
        setIntentValue();
    }

    @Override
    public void dismissProgress() {

    }

    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    public void setTimer() {
        // Any previous countdown is cancelled first so two timers never write to the same text
        // views.
        SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");

        timerText.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 90000 ms in 1000 ms steps. Each tick shows the whole seconds left, truncated; for
        // example, 45500 ms remaining shows "00 : 45 Sec".
        countDownTimer = new CountDownTimer(90000, 1000) {

            public void onTick(long millisUntilFinished) {

                long diff = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                timerText.setText("00 : " + diff + " Sec");
                // During the countdown the resend label gets a listener that does nothing, so taps
                // are ignored.
                resendText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            // When time runs out the timer text hides and the resend label calls the presenter. A
            // successful resend comes back through onSuccessPresenter, which restarts this
            // countdown.
            public void onFinish() {
                timerText.setVisibility(View.INVISIBLE);
                resendText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        iotpPresenter.onResendOTP(activity,countryCode,iso,phoneNumber);
                    }
                });
            }
        }.start();
    }

    /**
     * Edit-profile mode returns -1, the value of RESULT_OK, to the caller. The login path opens
     * the main screen with "menu_page" set and finishAffinity closes the screens beneath this one
     * in its task.
     */
    private void setIntentValue(){
        if(!TextUtils.isEmpty(accessType) && accessType.equals("edit_profile")){
            setResult(-1);
            finish();
        }else{
            Intent intent = new Intent(activity,MainActivity.class);
            intent.putExtra("menu_page",true);
            startActivity(intent);
            finishAffinity();
        }


    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown stops its ticks from touching views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The flag guards against unregistering twice, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (smsReceiverRegistered) {
            unregisterReceiver(smsVerificationReceiver);
            smsReceiverRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The receiver is removed while the screen is stopped; onStart adds it back when
        // smsRetrieverStarted is set.
        if (smsReceiverRegistered) {
            unregisterReceiver(smsVerificationReceiver);
            smsReceiverRegistered = false;
        }


    }

    @Override
    public void onFailurePresenter(String errorMessage) throws IOException {
        setTimer();
        Toast.makeText(getApplicationContext(),errorMessage,Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onResume() {


        super.onResume();
    }

    /**
     * Opens the help page in CastWebView, passing the page address and this screen's requested
     * orientation as extras.
     */
    private void showHelpPage(View view) {
        String url = "https://portal.example/";
        Intent i = new Intent(this, CastWebView.class);
        i.putExtra("url", url);
        i.putExtra("orientation", getRequestedOrientation());
        startActivity(i);
    }
}

/*
 * The screen checks the typed credentials, or opens a Google or Facebook screen, and then hands
 * the request to LoginPresenter. Results come back through onSuccessPresenter, onFailurePresenter
 * or dismissProgress. For a social sign-in the screen shows loadingProgress itself, while a
 * password sign-in uses the model's own dialog. On success, the user's details are written to
 * AppController preferences. The screen then sets a result or starts MainActivity, and finishes.
 */
package com.gartavia.blacksheepvalue.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Constants;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.forgotpassword.views.ForgotPasswordActivity;
import com.gartavia.blacksheepvalue.login.presenter.ILoginPresenter;
import com.gartavia.blacksheepvalue.login.presenter.LoginPresenter;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;
import com.gartavia.blacksheepvalue.otp.view.PhoneNumberActivity;
import com.gartavia.blacksheepvalue.sociallogin.FacebookLogIn;
import com.gartavia.blacksheepvalue.sociallogin.GooglePlusSignIn;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import retrofit2.Response;

/**
 * Sign-in screen: e-mail or mobile number with a password, Google or Facebook, and the ways on to
 * the phone number (OTP) screen, which also registers new users, and to password recovery. Started
 * for a result (from the menu, the profile icon, a detail page), it returns 121 with the extras it
 * was given; otherwise it opens the main screen.
 */
public class LoginActivity extends AppCompatActivity implements ILoginView {

    /**
     * These views stay null until ButterKnife.bind in onCreate, which has to run after
     * setContentView.
     */
    @BindView(R.id.edit_username) public EditText etUserName;
    @BindView(R.id.edit_password) public EditText editPassword;
    @BindView(R.id.sign_up_click) public TextView signUp;
    @BindView(R.id.button_login) public Button login;
    @BindView(R.id.txt_forgotPassword) public TextView forgotPassword;
    @BindView(R.id.password_hide) public ImageView passwordHide;
    @BindView(R.id.img_login_logo) public ImageView appLogo;

    /**
     * Google and Facebook share this one request code, and onActivityResult does not tell them
     * apart.
     */
    private static final int SOCIAL_LOGIN_REQUEST = 321;
    private ILoginPresenter loginPresenter;
    /**
     * Created only in onActivityResult for a social sign-in. It stays null for a password sign-in.
     */
    private LoadingProgressDialog loadingProgress;
    /**
     * Starts as false to match the masking set in onCreate. onShowPassword flips it after each
     * switch.
     */
    private boolean isPasswordShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Utils.updateAnalyticsScreen("Login Screen", "LoginActivity");
        loginPresenter = new LoginPresenter(this);

        // Builds two bold spans: the prompt and then the sign-up word, in contrasting colors
        // chosen for the current theme.
        String signUpText;
        if (Utils.isDarkThemeEnabled()) {
            signUpText = "<medium><b><font color='#c7c7c7'>" + getString(R.string.sign_up_Text) + " </font></b></medium>"
                    + "<medium><b><font color='#ffffff'>" + getString(R.string.sign_up) + "</font></b></medium>";
            appLogo.setImageDrawable(getDrawable(R.drawable.logo_dark));
        } else {
            signUpText = "<medium><b><font color='#434343'>" + getString(R.string.sign_up_Text) + " </font></b></medium>"
                    + "<medium><b><font color='#c7c7c7'>" + getString(R.string.sign_up) + "</font></b></medium>";
            appLogo.setImageDrawable(getDrawable(R.drawable.logo));
        }
        signUp.setText(Html.fromHtml(signUpText, Html.FROM_HTML_MODE_LEGACY));

        // The password starts masked.
        editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordHide.setOnClickListener(view -> onShowPassword());
    }

    private void onShowPassword() {
        if (isPasswordShow) {
            editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordHide.setImageResource(R.drawable.ic_password_hide);
        } else {
            editPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordHide.setImageResource(R.drawable.ic_password_show);
        }
        // Switching the transformation can move the cursor, so it is put back after the last
        // character.
        editPassword.setSelection(editPassword.getText().length());
        isPasswordShow = !isPasswordShow;
    }

    /**
     * New users register, and known ones sign in, by phone number and OTP. The extras this screen
     * was started with travel on with them.
     */
    public void onSignUp() {
        Intent intent = new Intent(this, PhoneNumberActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
    }

    public void onSignIn() {
        // Only the user name is trimmed. Spaces in the password are sent as typed.
        String userName = etUserName.getText().toString().trim();
        String password = editPassword.getText().toString();
        // When Utils.checkUserName rejects the name, no request is sent.
        if (!Utils.checkUserName(userName, this, etUserName)) {
            return;
        }
        // An empty password gets focus and an inline error instead of a request.
        if (TextUtils.isEmpty(password)) {
            editPassword.requestFocus();
            editPassword.setError(getString(R.string.password_please));
            return;
        }
        Utils.hideSoftKeyboard(this);
        loginPresenter.onLogin(this, userName, password);
    }

    public void onForgotPasswordClick() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }

    public void onGoogleSignInClick() {
        // Without a network the social screen is never started.
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            startActivityForResult(new Intent(this, GooglePlusSignIn.class), SOCIAL_LOGIN_REQUEST);
        }
    }

    public void onFacebookSignInClick() {
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            startActivityForResult(new Intent(this, FacebookLogIn.class), SOCIAL_LOGIN_REQUEST);
        }
    }

    /**
     * The social screens answer 1 on success and leave what they learnt in the preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled social screen, is ignored and shows no message.
        if (requestCode == SOCIAL_LOGIN_REQUEST && resultCode == 1) {
            // The dialog is shown before the request. The model closes it through dismissProgress
            // on every outcome, including a failed network check.
            loadingProgress = new LoadingProgressDialog(this, R.style.DialogThemeProgress, false);
            loadingProgress.showProgress();
            // Any preference that is missing is sent as an empty string.
            loginPresenter.onSocialLogin(this, AppController.getStringPreference("email", ""),
                    AppController.getStringPreference("login_type", ""),
                    AppController.getStringPreference("social_user_id", ""),
                    AppController.getStringPreference("token", ""),
                    AppController.getStringPreference("profile_picture", ""),
                    AppController.getStringPreference("name", ""));
        }
    }

    /**
     * Stores the session as the OTP and sign-up screens do, then returns to the caller or opens
     * the main screen.
     */
    @Override
    public void onSuccessPresenter(boolean loginStatus, Response<UserResponse> response) {
        // The model only calls this with a non-null body, so body() is not checked here. A reply
        // without user details leaves the screen open and shows no message.
        User userDetails = response.body().getUserDetails();
        if (!loginStatus || userDetails == null) {
            return;
        }
        AppController.storeBooleanPreferences("logged_in", true);
        AppController.storeStringPreferences("login_user_access_token", userDetails.getAccessToken());
        // A missing name is stored as an empty string. The other fields are stored as the server
        // returned them.
        AppController.storeStringPreferences("name", userDetails.getName() == null ? "" : userDetails.getName());
        AppController.storeIntegerPreference("user_id", userDetails.getId());
        AppController.storeStringPreferences("user_email", userDetails.getEmail());
        AppController.storeStringPreferences("user_mobile", userDetails.getPhone());
        AppController.storeStringPreferences("profile_picture", userDetails.getProfilePicture());
        AppController.storeIntegerPreference("is_subscribed", userDetails.getIsSubscribed());
        AppController.storeIntegerPreference("is_vip", userDetails.getIs_vip());
        // The restriction type is written only when it differs from the stored one, ignoring case.
        if (!AppController.getStringPreference("restriction", "").equalsIgnoreCase(response.body().getDeviceRestrictionType())) {
            AppController.storeStringPreferences("restriction", response.body().getDeviceRestrictionType());
        }
        // The plan name and end date are stored only when the user has a plan. Otherwise this
        // method leaves any stored values untouched.
        if (userDetails.getSubscribedPlan() != null) {
            AppController.storeStringPreferences(getString(R.string.subscribed_plan), userDetails.getSubscribedPlan().getName());
            AppController.storeStringPreferences("end_date", userDetails.getSubscribedPlan().getPivot().getEndDate());
        }
        Utils.sendExtendedOneSignalTag(userDetails);
        Logger.showShortMessage(this, response.body().getMessage());
        // getCallingActivity is non-null only when this screen was started for a result. In that
        // case the original extras go back with the result, and the main screen is not opened.
        if (getCallingActivity() != null) {
            Intent result = new Intent();
            if (getIntent().getExtras() != null) {
                result.putExtras(getIntent().getExtras());
            }
            setResult(Constants.LOGIN_SET_RESULT, result);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        // The screen finishes in both cases, so it does not stay on the back stack.
        finish();
    }

    @Override
    public void onFailurePresenter(String message) {
        // The message is either the text from Utils.getErrorMessage or the model's fixed failure
        // text.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dismissProgress() {
        // Skips a dialog that was never created or is already closed.
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
    }
}

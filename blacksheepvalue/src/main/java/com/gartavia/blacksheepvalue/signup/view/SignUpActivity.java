/*
 * Drives the sign-up screen: it collects name, email, password, phone and a country, state and
 * city, checks them in a fixed order, and on success passes the fields as a map to OtpActivity
 * instead of registering here. Country, state and city lists arrive asynchronously through
 * SignUpPresenter callbacks into shared name and data lists. Picking a country fetches its states,
 * and picking a state fetches its cities; each pick clears the levels below it, both on screen and
 * in AppController preferences. Social sign-in goes through LoginPresenter, started in onCreate
 * when the social_login preference is set or after the Google activity returns. A successful login
 * or sign-up callback stores the user session in preferences and finishes with RESULT_OK.
 */
package com.gartavia.blacksheepvalue.signup.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Constants;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.login.presenter.ILoginPresenter;
import com.gartavia.blacksheepvalue.login.presenter.LoginPresenter;
import com.gartavia.blacksheepvalue.login.view.ILoginView;
import com.gartavia.blacksheepvalue.model.Cities;
import com.gartavia.blacksheepvalue.model.Countries;
import com.gartavia.blacksheepvalue.model.States;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.otp.view.OtpActivity;
import com.gartavia.blacksheepvalue.signup.presenter.ISignUpPresenter;
import com.gartavia.blacksheepvalue.signup.presenter.ListAdapter;
import com.gartavia.blacksheepvalue.signup.presenter.SignUpPresenter;
import com.gartavia.blacksheepvalue.sociallogin.FacebookLogIn;
import com.gartavia.blacksheepvalue.sociallogin.GooglePlusSignIn;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;
import com.hbb20.CountryCodePicker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Serves as the view for two presenters: ISignUpView receives location and sign-up callbacks, and
 * ILoginView receives social-login results and the progress-dismiss call.
 */
public class SignUpActivity extends AppCompatActivity implements ISignUpView, ILoginView {

    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null until
     * setContentView and bind have both run.
     */
    @BindView(R.id.edit_username)
    public TextView etUserName;
    @BindView(R.id.edit_email_id)
    public TextView etEmailId;
    @BindView(R.id.edit_password)
    public EditText etPassword;
    @BindView(R.id.sign_in_click)
    public TextView signinClick;
    @BindView(R.id.cpp)
    public CountryCodePicker ccp;
    @BindView(R.id.password_hide)
    public ImageView passwordHide;
    @BindView(R.id.edit_mobile_no)
    public EditText etMobileNumber;
    @BindView(R.id.edit_country)
    public EditText etCountry;
    @BindView(R.id.edit_state)
    public EditText etState;
    @BindView(R.id.edit_city)
    public EditText etCity;
    @BindView(R.id.edit_age)
    public EditText etAge;
    @BindView(R.id.titleCity)
    public AppCompatTextView titleCity;
    @BindView(R.id.city_layout)
    public CardView cityLayout;
    @BindView(R.id.img_login_logo)
    public ImageView appLogo;
    /**
     * Created in onCreate and used for the country, state and city requests and for the sign-up
     * callbacks.
     */
    private ISignUpPresenter signUpPresenter;
    /**
     * Index of the chosen country in countryNames, taken from the full list rather than the
     * filtered one; it is also passed to each ListAdapter created by the popups.
     */
    private int countryPosition;
    private int statePosition;
    private int cityPosition;
    /**
     * Stays empty until setSignUpClick copies the trimmed mobile number into it.
     */
    private String phone = "";
    private boolean isPasswordShow = false;
    /**
     * onCreate sets this to 91 with no plus sign, while the country listener stores the picker
     * code with a leading plus, so the country_code value sent depends on whether the picker was
     * ever changed.
     */
    private String countryCode;
    private String countryNameCode = "IN";
    private String selectedCountryId;
    /**
     * countryNames and countryDataList are parallel: entry i of one describes entry i of the
     * other, and indexOf on a name recovers the data index. With duplicate names, indexOf returns
     * the first match.
     */
    public List<String> countryNames = new ArrayList<>();
    /**
     * Array copy of countryNames, taken each time the country popup opens and read by position
     * when an item is tapped.
     */
    private String[] countryListName;
    public List<String> stateNames = new ArrayList<>();
    private String[] stateListName;
    public List<String> cityNames = new ArrayList<>();
    private String[] cityListName;
    public List<Countries.CountryData> countryDataList = new ArrayList<>();
    public List<States.StateData> stateDataList = new ArrayList<>();
    public List<Cities.CityData> cityDataList = new ArrayList<>();
    /**
     * The social* fields are loaded from preferences written by the sign-in activities and passed
     * unchanged to LoginPresenter.onSocialLogin.
     */
    private String socialLoginEmailSignUp;
    private String socialLoginTypeSignUp;
    private String socialLoginIdSignUp;
    private ILoginPresenter loginPresenter;
    private LoadingProgressDialog loadingProgress;
    private String socialLoginAccessSignUp;
    private String socialUserNameSignUp;
    private String socialLoginProfilePictureSignUp;
    /**
     * Value of the callingActivity extra; setIntentValue compares it with the detail-page string
     * to choose where to go next.
     */
    private String callingActivty;
    /**
     * These three hold the chosen ids as text, not display names. An empty string means nothing
     * has been chosen, which validationPhone and the state and city pickers test for.
     */
    private String selectedCountryName = "";
    private String selectedStateName = "";
    private String selectedCityName = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the inflated layout uses the light or dark
        // style attributes.
        setTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        setContentView(R.layout.activity_signup);
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        Utils.updateAnalyticsScreen("SignUp Screen", "MainActivity");

        String signUpText;
        // The sign-in prompt is built as two bold HTML spans in different colours, and the theme
        // chooses both the colours and the logo drawable.
        if (Utils.isDarkThemeEnabled()) {
            signUpText = "<medium><b><font color='#c7c7c7'>" + getString(R.string.sign_in_text) + "</font></b></medium>"
                    + "<medium><b><font color='#ffffff'>" + getString(R.string.sign_in) + "</font></b></medium>";
            appLogo.setImageDrawable(getDrawable(R.drawable.logo_dark));
        }else {
            signUpText = "<medium><b><font color='#434343'>" + getString(R.string.sign_in_text) + "</font></b></medium>"
                    + "<medium><b><font color='#c7c7c7'>" + getString(R.string.sign_in) + "</font></b></medium>";
            appLogo.setImageDrawable(getDrawable(R.drawable.logo));
        }

        // API 24 added the fromHtml overload that takes flags; older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            signinClick.setText(Html.fromHtml(signUpText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            signinClick.setText(Html.fromHtml(signUpText));
        }
        // Both presenters are created before getCountryList, which calls signUpPresenter.
        signUpPresenter = new SignUpPresenter(this);
        loginPresenter = new LoginPresenter(this);
        Utils.setUpUi(findViewById(R.id.parent_layout),this);
        // Starts the country fetch. Names arrive later in onCountriesSuccess, so a country popup
        // opened before then shows an empty list.
        getCountryList();

        callingActivty = getIntent().getStringExtra("callingActivity");

        // Password Configuration
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        passwordHide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onShowPassword();
            }
        });

        // Pan mode moves the window so the focused field stays above the keyboard, without
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Picks up credentials that a social sign-in flow stored before this screen opened, so
        // startSocialLogin can send them at once.
        socialLoginAccessSignUp = AppController.getStringPreference("token", "");
        socialLoginEmailSignUp = AppController.getStringPreference("email", "");
        socialLoginIdSignUp = AppController.getStringPreference("social_user_id", "");
        socialLoginTypeSignUp = AppController.getStringPreference("login_type", "");
        socialUserNameSignUp = AppController.getStringPreference("name", "");
        socialLoginProfilePictureSignUp = AppController.getStringPreference("profile_picture", "");

        // Social Login

        if (AppController.getBooleanPreference("social_login", false)){
            // Runs the login request while the screen is still being created; the progress dialog
            // stays up until the presenter calls dismissProgress.
            startSocialLogin();
        }
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Default dial code that setSignUpClick sends unless the country picker changes it.
        countryCode = "91";

        // Caps mobile input at 15 characters at entry time; format checks happen later in
        // validateMobileNumber.
        etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

        // Updates the dial code and ISO code whenever the user picks another country in the code
        // picker.
        ccp.setOnCountryChangeListener(() -> {
            countryCode = ccp.getSelectedCountryCodeWithPlus();
            countryNameCode = ccp.getSelectedCountryNameCode();

            // phone stays empty until the first sign-up attempt, so changing country re-validates
            // the field's current number only after a submit has been tried.
            if (!phone.isEmpty()) {
                validateMobileNumber(etMobileNumber.getText().toString().trim());
            }
        });
    }

    /**
     * Toggles between the masked and plain transformations and swaps the eye icon. Each branch
     * moves the cursor to the end of the text after the swap, so typing continues after the last
     * character.
     */
    private void onShowPassword() {
        if (isPasswordShow) {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordHide.setImageResource(R.drawable.ic_password_hide);
            etPassword.setSelection(etPassword.getText().length());
            isPasswordShow = false;
        } else {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordHide.setImageResource(R.drawable.ic_password_show);
            etPassword.setSelection(etPassword.getText().length());
            isPasswordShow = true;
        }
    }

    /**
     * Closes this screen and returns to the screen underneath it.
     */
    @OnClick(R.id.sign_in_click)
    public void setSigninClick() {


        finish();
    }

    /**
     * Empty input gets the "username" error, and one or two characters get the length error. For
     * example, "ab" fails with length 2 < 3 and "abc" passes. Either failure focuses the field.
     */
    private boolean checkUserName(String userName) {

        if (!TextUtils.isEmpty(userName)) {
            if (userName.length() < 3) {
                etUserName.requestFocus();
                etUserName.setError(getString(R.string.usernamelength));
                return false;
            }
        } else {
            etUserName.requestFocus();
            etUserName.setError(getString(R.string.username));
            return false;
        }
        return true;
    }

    /**
     * Checks only for presence; format is left to checkValidEmailId, which validation runs only
     * after this passes.
     */
    private boolean checkEmailId(String emailId) {
        boolean isEmail;
        if (!TextUtils.isEmpty(emailId)) {
            isEmail = true;
        } else {
            etEmailId.requestFocus();
            etEmailId.setError(getString(R.string.email_id));
            isEmail = false;
        }
        return isEmail;
    }

    /**
     * Matches against Android's EMAIL_ADDRESS pattern and sets the error without requesting focus.
     */
    private boolean checkValidEmailId(String emailId) {
        if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            etEmailId.setError(getString(R.string.valid_email_id));
            return false;
        }
        return true;
    }

    /**
     * Rejects only empty input; the caller has already trimmed it, so a value of spaces alone also
     * fails here.
     */
    private boolean checkPassword(String password) {
        if (!TextUtils.isEmpty(password))
            return true;
        else {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.password_please));
            return false;
        }
    }

    /**
     * Called only after checkPassword passes, so the input is non-empty. For example, "12345"
     * (length 5) fails and "123456" passes.
     */
    private boolean checkPasswordMinLengthValidation(String password) {
        if (password.length() < 6) {
            etPassword.requestFocus();
            etPassword.setError(getString(R.string.password_min_length));
            return false;
        }
        return true;
    }

    /**
     * The && chain short-circuits, so only the first failing check sets its error: username, then
     * email, then phone with location, then password presence, then length.
     */
    @OnClick(R.id.btn_sign_up)
    public void setSignUpClick() {
        String userNam = etUserName.getText().toString().trim();
        String email = etEmailId.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Saving the number into the field is what makes later country-code changes re-validate
        // the mobile field.
        phone = etMobileNumber.getText().toString().trim();

        if (checkUserName(userNam) && validation(email) && validationPhone(phone) && checkPassword(password) && checkPasswordMinLengthValidation(password)) {

            // The map collects the request parameters; some keys come from string resources and
            // the rest are literal.
            HashMap<String, String> map = new HashMap<>();
            map.put(getString(R.string.login_param_user_name), userNam);
            map.put(getString(R.string.login_param_email_id), email);
            map.put(getString(R.string.login_param_password), password);
            // The state, city and country entries carry the ids stored by the pickers, not the
            // text shown in the fields.
            map.put("state", selectedStateName);
            map.put("city", selectedCityName);
            map.put("country", selectedCountryName);
            map.put("phone", etMobileNumber.getText().toString().trim());
            map.put("country_code", countryCode);
            map.put("iso", countryNameCode);
            // Sign-up continues in OtpActivity, which receives the parameter map plus the raw
            // number and the picker's dial and ISO codes.
            Intent intent = new Intent(SignUpActivity.this, OtpActivity.class);
            intent.putExtra("phoneNumber", etMobileNumber.getText().toString());
            // Here the code comes straight from the picker without a plus sign, unlike the
            // country_code entry in the map.
            intent.putExtra("CountryCode", ccp.getSelectedCountryCode());
            intent.putExtra("ISO", ccp.getSelectedCountryNameCode());
            intent.putExtra("Map", map);
            startActivity(intent);
        }
    }

    private boolean validation(String emailId) {
        boolean b;
        b = checkEmailId(emailId) && checkValidEmailId(emailId);
        return b;
    }

    /**
     * Checks the number first and then the location in order: country, state, and city only when
     * the city card is visible. Each location failure shows a short message and returns false. If
     * every check passes, b is still true and is returned.
     */
    private boolean validationPhone(String phoneNumber) {
        boolean b;
        b = validateMobileNumber(phoneNumber);
        if (b) {
            if (TextUtils.isEmpty(selectedCountryName)) {
                Logger.showShortMessage(this, getString(R.string.country_error));
                return false;
            }else
            {
                if (TextUtils.isEmpty(selectedStateName)) {
                    Logger.showShortMessage(this, getString(R.string.state_error));
                    return false;
                }
                else
                {
                    // A hidden city card means no city is required, so an empty selectedCityName
                    // passes in that case.
                    if (cityLayout.getVisibility() == View.VISIBLE ){

                        if (TextUtils.isEmpty(selectedCityName)) {
                            Logger.showShortMessage(this, getString(R.string.city_error));
                            return false;
                        }

                    }
                }
            }
        }
        return b;

    }
    /**
     * Clears any old error first, then branches on the picker code. For code 91 it applies
     * Utils.validIndianNumber and shows the valid_mobile_number message on failure; any other code
     * uses Utils.isValidMobile and shows the mobile_number message. An empty number always fails
     * with mobile_number and takes focus.
     */
    private boolean validateMobileNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            etMobileNumber.setError(null);
            if (ccp.getSelectedCountryCode().equals("91")) {
                if (Utils.validIndianNumber(ccp.getSelectedCountryCode(), phoneNumber)) {
                    etMobileNumber.setError(null);
                    return true;
                } else {
                    etMobileNumber.requestFocus();
                    etMobileNumber.setError(getString(R.string.valid_mobile_number));
                    return false;
                }
            } else if (Utils.isValidMobile(phoneNumber)) {
                etMobileNumber.setError(null);
                return true;
            }
            else {
                etMobileNumber.requestFocus();
                etMobileNumber.setError(getString(R.string.mobile_number));
                return false;
            }
        }
         else {
            etMobileNumber.requestFocus();
            etMobileNumber.setError(getString(R.string.mobile_number));
            return false;
        }

    }

    /**
     * On success it shows the server message and passes the same response to onSuccessPresenter,
     * so a sign-up stores the session the same way a login does.
     */
    @Override
    public void onSignupPresenter(Boolean signUpStatus, Response<UserResponse> response) throws IOException {
        response.body().getUserDetails();
        if (signUpStatus) {
            Logger.showShortMessage(this, response.body().getMessage());
            onSuccessPresenter(signUpStatus, response);
        }
    }

    @Override
    public void onSignupFailure(String message) throws IOException {
        // Uses the application context, so the message does not depend on this activity's window.
        Logger.showShortMessage(getApplicationContext(), message);
    }

    /**
     * Saves the login flag, token, profile fields and subscription flags to preferences from the
     * returned user, then finishes with RESULT_OK. Nothing happens when loginStatus is false.
     */
    @Override
    public void onSuccessPresenter(boolean loginStatus, Response<UserResponse> response) throws IOException {
        User userDetails = response.body().getUserDetails();
        if (loginStatus) {
            AppController.storeBooleanPreferences("logged_in", true);
            AppController.storeStringPreferences("login_user_access_token", userDetails.getAccessToken());
            AppController.storeStringPreferences("name", userDetails.getName());
            AppController.storeIntegerPreference("user_id", userDetails.getId());
            AppController.storeStringPreferences("user_email", userDetails.getEmail());
            AppController.storeStringPreferences("user_mobile", userDetails.getPhone());
            AppController.storeStringPreferences("profile_picture", userDetails.getProfilePicture());
            AppController.storeIntegerPreference("is_subscribed", userDetails.getIsSubscribed());
            AppController.storeIntegerPreference("is_vip", userDetails.getIs_vip());
            // The restriction preference is rewritten only when the new value differs, ignoring
            // case, from the stored one.
            if (!AppController.getStringPreference("restriction", "").equalsIgnoreCase(response.body().getDeviceRestrictionType())) {
                AppController.storeStringPreferences("restriction", response.body().getDeviceRestrictionType());
            }

            // Plan name and end date are saved only when the user has a subscribed plan; otherwise
            // any previously stored values stay as they are.
            if (userDetails.getSubscribedPlan() != null) {
                AppController.storeStringPreferences(getString(R.string.subscribed_plan), userDetails.getSubscribedPlan().getName());
                AppController.storeStringPreferences("end_date", userDetails.getSubscribedPlan().getPivot().getEndDate());
            }
            Utils.sendExtendedOneSignalTag(userDetails);
            // Tells the launching screen that login completed before this activity closes.
            setResult(RESULT_OK);
            finish();
            Logger.showShortMessage(this, response.body().getMessage());
        }
    }

    @Override
    public void onFailurePresenter(String message) throws IOException {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /*
     * FB Login Authentication
     * */
    @OnClick(R.id.fb_sign_in)
    public void onFacebookSignInClick() {
        // Launches FacebookLogIn only when Utils.checkNetworkAndShowDialog reports a connection;
        // otherwise a short message is shown.
        if (!Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            Logger.showShortMessage(this, getString(R.string.check_internet));
        } else {
            startActivityForResult(new Intent(this, FacebookLogIn.class), Constants.FACEBOOK_SET_REQUEST);
        }
    }

    /*
     * Authenticating user with Google plus
     * */
    @OnClick(R.id.google_sign_in)
    public void onGoogleSignInClick() {
        if (!Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            Logger.showShortMessage(this, getString(R.string.check_internet));
        } else {
            // Request code 321 is the one onActivityResult matches to read the stored credentials
            // and start social login.
            startActivityForResult(new Intent(this, GooglePlusSignIn.class), 321);
        }
    }

    @Override
    public void onCountriesSuccess(Boolean signUpStatus, Response<Countries> response) {
        if (signUpStatus) {
            List<Countries.CountryData> countryDataListResponse = response.body().getResponse();
            for (Countries.CountryData countryData : countryDataListResponse) {
                countryNames.add(countryData.country_name);
            }
            countryDataList = countryDataListResponse;

        }
    }

    @Override
    public void onStateSuccess(Boolean signUpStatus, Response<States> response) throws IOException {
        if (signUpStatus) {
            List<States.StateData> statesResponse = response.body().getResponse();
            stateNames.clear();
            for (States.StateData stateData : statesResponse) {
                stateNames.add(stateData.state_name);
            }
            stateDataList = statesResponse;

        }
    }

    @Override
    public void onCitySuccess(Boolean signUpStatus, Response<Cities> response) throws IOException {
        if (signUpStatus) {
            List<Cities.CityData> citiesResponse = response.body().getData().getData();
            cityNames.clear();
            for (Cities.CityData cityData : citiesResponse) {
                cityNames.add(cityData.state_name);
            }
            cityDataList = citiesResponse;

        }
    }

    /**
     * When offline it shows a toast and finishes the whole activity. Otherwise it opens a
     * full-screen searchable popup over the names loaded so far.
     */
    @OnClick(R.id.country_name)
    public void onSelectCountry() {
        if (!Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            Toast.makeText(this, "Unable to connect internet. Please check your internet and try again", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The snapshot is taken at open time and indexed with positions from the full list
            // when an item is tapped.
            countryListName = countryNames.toArray(new String[countryNames.size()]);
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popUpViews = inflater.inflate(R.layout.layout_search_popup, null, true);

            PopupWindow pwindow = new PopupWindow(popUpViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            AppCompatTextView tvTitle = popUpViews.findViewById(R.id.tvTitle);
            EditText searchText = popUpViews.findViewById(R.id.searchEt);
            ListView listViews = popUpViews.findViewById(R.id.listItemContent);
            tvTitle.setText("Select Country");

            // The adapter holds the filtered view in its listItem field; the search box narrows it
            // on each text change.
            final ListAdapter adapter = new ListAdapter(countryNames, this, countryPosition);
            listViews.setAdapter(adapter);
            searchText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    adapter.getFilter().filter(s.toString());
                }

            });

            // The position refers to the filtered list, so the tapped name is mapped back to the
            // full list. If a search leaves two names and the second is tapped, position is 1, but
            // indexOf returns that name's index in countryNames, which also indexes
            // countryDataList.
            listViews.setOnItemClickListener((parent, view, position, id) -> {
                String selectedFromList = (adapter.listItem.get(position));
                countryPosition = (countryNames.indexOf(selectedFromList));
                // The id is read only when the data list is long enough for that index; otherwise
                // selectedCountryId keeps its earlier value.
                if (countryDataList.size() > countryPosition) {
                    selectedCountryId = countryDataList.get(countryPosition).country_id + "";
                }

                etCountry.setText(countryListName[countryPosition]);
                AppController.storeStringPreferences("country", selectedCountryId);
                AppController.storeStringPreferences("country_name", countryListName[countryPosition]);
                // A new country makes the earlier state and city invalid, so their ids, field text
                // and preferences are all cleared before the state list for the new id is
                // requested.
                selectedCountryName = selectedCountryId;
                selectedStateName = "";
                selectedCityName = "";
                AppController.storeStringPreferences("state", "");
                AppController.storeStringPreferences("state_name", "");
                etState.setText("");
                etCity.setText("");
                AppController.storeStringPreferences("city", "");
                AppController.storeStringPreferences("city_name", "");
                getStateList(selectedCountryId);
                pwindow.dismiss();
            });

            // The popup is shown centred and then made focusable so the search box can take the
            // keyboard; update() applies the flag changes to the window already on screen.
            pwindow.showAtLocation(popUpViews, Gravity.CENTER, 5, 5);
            pwindow.setOutsideTouchable(false);
            pwindow.setFocusable(true);
            pwindow.update();
        }
    }

    @OnClick(R.id.state_name)
    public void onSelectState() {
        if (!Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            Toast.makeText(this, "Unable to connect internet. Please check your internet and try again", Toast.LENGTH_SHORT).show();
        } else if (selectedCountryName == null || selectedCountryName.trim().isEmpty()) {
            Toast.makeText(this, "Please select your country", Toast.LENGTH_SHORT).show();
        } else {

            stateListName = stateNames.toArray(new String[stateNames.size()]);

            popUpSpinnerState("Select State");
        }
    }

    @OnClick(R.id.city_name)
    public void onSelectCity() {
        if (!Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            Toast.makeText(this, "Unable to connect internet. Please check your internet and try again", Toast.LENGTH_SHORT).show();
        } else if (selectedStateName == null || selectedStateName.trim().isEmpty()) {
            Toast.makeText(this, "Please select your State", Toast.LENGTH_SHORT).show();
        } else {
            cityListName = cityNames.toArray(new String[cityNames.size()]);

            popUpSpinnerCity("Select City");
        }
    }

    @OnClick(R.id.edit_age)
    public void onEditAge() {
        etAge.setError(null);
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR) - 30;
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.YEAR, -10);
        long selectedDay = calendar.getTimeInMillis();

        DatePickerDialog datePickerDialog = new DatePickerDialog(SignUpActivity.this, R.style.DialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Writes the chosen date into the same calendar that was shifted back ten
                        // years; only year, month and day change, and the time of day stays.
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Formats the date as dd-MM-yyyy, which is the fixed-position layout
                        // dobValidation reads with substring.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                        etAge.setText(dateFormat.format(calendar.getTime()));



                    }
                }, mYear, mMonth, mDay);

        View datePickerFirstElement = datePickerDialog.getDatePicker().getTouchables().get(0);
        datePickerFirstElement.performClick();
        datePickerDialog.getDatePicker().setMaxDate(selectedDay);
        datePickerDialog.show();
    }

    /**
     * Rejects text shorter than ten characters or containing a lowercase letter. It then needs two
     * things: the regex must match day, month and a 19xx or 20xx year, separated by dash, space,
     * slash or dot, and the date must be strictly before today's midnight. Day, month and year are
     * cut from positions 0-2, 3-5 and 6-10. For example, "31-12-1990" gives 31, 12 and 1990, the
     * regex matches, and the date is in the past, so it passes.
     */
    private boolean dobValidation() {
        boolean b = true;

        String date = etAge.getText().toString();
        if (date.length() < 10 || date.matches(".*[a-z].*")) {
            etAge.setFocusable(true);
            etAge.setFocusableInTouchMode(true);
            etAge.requestFocus();
            etAge.setError(getString(R.string.dob_is_valid));
            b = false;
            return b;

        } else {
            String regex = "^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d{2}$";
            Matcher matcher = Pattern.compile(regex).matcher(date);

            Calendar todayDate = Calendar.getInstance();
            // Clearing the time fields makes today start at midnight. inputDate keeps the current
            // time, so today's own date is not before midnight and fails.
            todayDate.set(Calendar.HOUR_OF_DAY, 0);
            todayDate.set(Calendar.MINUTE, 0);
            todayDate.set(Calendar.SECOND, 0);
            todayDate.set(Calendar.MILLISECOND, 0);

            Date today = todayDate.getTime();

            int days = Integer.parseInt(date.substring(0, 2));
            int months = Integer.parseInt(date.substring(3, 5));
            int years = Integer.parseInt(date.substring(6, 10));

            Calendar inputDate = Calendar.getInstance();
            inputDate.set(Calendar.YEAR, years);
            // Calendar months are zero-based, so a typed month of 12 is stored as 11.
            inputDate.set(Calendar.MONTH, months - 1);
            inputDate.set(Calendar.DAY_OF_MONTH, days);

            boolean isTodayDateBigger = inputDate.getTime().before(today);

            if (!(isTodayDateBigger && matcher.matches())) {
                etAge.setFocusable(true);
                etAge.setFocusableInTouchMode(true);
                etAge.requestFocus();
                etAge.setError(getString(R.string.dob_is_valid));
                b = false;
            }

        }
        return b;
    }

    /**
     * Creates and shows the progress dialog first so dismissProgress has something to close, then
     * sends the social credentials from the fields.
     */
    public void startSocialLogin() {
        loadingProgress = new LoadingProgressDialog(this, R.style.DialogThemeProgress, false);
        loadingProgress.showProgress();
        loginPresenter.onSocialLogin(this, socialLoginEmailSignUp, socialLoginTypeSignUp, socialLoginIdSignUp, socialLoginAccessSignUp, socialLoginProfilePictureSignUp, socialUserNameSignUp);
    }

    @Override
    public void dismissProgress() {
        // Guards against a call that arrives before any dialog was created or after it has already
        // closed.
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On request 321 with result code 1, it reloads the credentials that the Google sign-in
        // screen stored in preferences before starting social login, since the values read in
        // onCreate may be stale.
        if (requestCode == 321 && resultCode == 1) {

            // get value of login
            socialLoginAccessSignUp = AppController.getStringPreference("token", "");
            socialLoginEmailSignUp = AppController.getStringPreference("email", "");
            socialLoginIdSignUp = AppController.getStringPreference("social_user_id", "");
            socialLoginTypeSignUp = AppController.getStringPreference("login_type", "");
            socialUserNameSignUp = AppController.getStringPreference("name", "");
            socialLoginProfilePictureSignUp = AppController.getStringPreference("profile_picture", "");

            startSocialLogin();
        }
        // Request 111 with RESULT_OK sends the user on through setIntentValue.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            setIntentValue();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setIntentValue() {
        // When launched from the detail page, it reopens DetailPageActivity with this activity's
        // original extras and finishes. Otherwise it opens OtpActivity with the number and picker
        // codes, but without the parameter map that setSignUpClick sends.
        if (callingActivty.equals(getString(R.string.text_detailpage))) {
            Intent intentdetailPage = new Intent(SignUpActivity.this, DetailPageActivity.class);
            intentdetailPage.putExtras(getIntent().getExtras());
            startActivity(intentdetailPage);
            finish();
        } else {
            Intent intent = new Intent(SignUpActivity.this, OtpActivity.class);
            intent.putExtra("phoneNumber", etMobileNumber.getText().toString());
            intent.putExtra("CountryCode", ccp.getSelectedCountryCode());
            intent.putExtra("ISO", ccp.getSelectedCountryNameCode());
            startActivity(intent);
        }
    }

    private void getCountryList() {
        // Results arrive asynchronously in onCountriesSuccess; getStateList and getCityList
        // likewise feed onStateSuccess and onCitySuccess.
        signUpPresenter.getCountries(this);
    }

    private void getStateList(String id) {
        signUpPresenter.getStates(this, id);
    }

    private void getCityList(String id) {
        signUpPresenter.getCity(this, id);
    }

    /**
     * Builds the same searchable popup as the country picker, but filters in afterTextChanged. A
     * tap stores the chosen entry's id and name in the field and in preferences, and requests
     * nothing further.
     */
    private void popUpSpinnerCity(String title){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpViews = inflater.inflate(R.layout.layout_search_popup, null, true);

        PopupWindow pwindow = new PopupWindow(popUpViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppCompatTextView tvTitle = popUpViews.findViewById(R.id.tvTitle);
        EditText searchText = popUpViews.findViewById(R.id.searchEt);
        ListView listViews = popUpViews.findViewById(R.id.listItemContent);
        tvTitle.setText(title);

        final ListAdapter adapter = new ListAdapter(cityNames, SignUpActivity.this, countryPosition);
        listViews.setAdapter(adapter);
        searchText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });

        listViews.setOnItemClickListener((parent, view, position, id) -> {
            String selectedFromList = (adapter.listItem.get(position));
            cityPosition = (cityNames.indexOf(selectedFromList));
            // The index from indexOf is compared with the snapshot length before the data entry is
            // read.
            if (cityListName.length > cityPosition) {
                selectedCityName = cityDataList.get(cityPosition).state_id + "";
            }
            etCity.setText(cityListName[cityPosition]);
            AppController.storeStringPreferences("city", selectedCityName);
            AppController.storeStringPreferences("city_name", cityListName[cityPosition]);


            pwindow.dismiss();
        });

        pwindow.showAtLocation(popUpViews, Gravity.CENTER, 5, 5);
        pwindow.setOutsideTouchable(false);
        pwindow.setFocusable(true);
        pwindow.update();
    }
    /**
     * Builds the searchable state popup. A tap stores the state id and name, clears the chosen
     * city, and requests the cities for that state id.
     */
    private void popUpSpinnerState(String title){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpViews = inflater.inflate(R.layout.layout_search_popup, null, true);

        PopupWindow pwindow = new PopupWindow(popUpViews, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        AppCompatTextView tvTitle = popUpViews.findViewById(R.id.tvTitle);
        EditText searchText = popUpViews.findViewById(R.id.searchEt);
        ListView listViews = popUpViews.findViewById(R.id.listItemContent);
        tvTitle.setText(title);

        final ListAdapter adapter = new ListAdapter(stateNames, SignUpActivity.this, countryPosition);
        listViews.setAdapter(adapter);
        searchText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

        });

        listViews.setOnItemClickListener((parent, view, position, id) -> {
            String selectedFromList = (adapter.listItem.get(position));
            statePosition = (stateNames.indexOf(selectedFromList));
            if (stateListName.length > statePosition) {
                selectedStateName = stateDataList.get(statePosition).state_id + "";
            }
            etState.setText(stateListName[statePosition]);
            AppController.storeStringPreferences("state", selectedStateName);
            AppController.storeStringPreferences("state_name", stateListName[statePosition]);
            // The city belonged to the previous state, so it is cleared before the new city list
            // is fetched.
            selectedCityName = "";
            etCity.setText("");
            AppController.storeStringPreferences("city", "");
            AppController.storeStringPreferences("city_name", "");
            getCityList(selectedStateName);


                pwindow.dismiss();

        });

        pwindow.showAtLocation(popUpViews, Gravity.CENTER, 5, 5);
        pwindow.setOutsideTouchable(false);
        pwindow.setFocusable(true);
        pwindow.update();
    }
}

/*
 * Loads the user's profile into an edit screen and lets the user change name, phone, date of
 * birth, picture and a country, state and city location, then saves it. On create it asks
 * ProfilePresenter for the profile, and the onSuccess callback fills the fields before it attaches
 * the change watchers. It also starts a chain of SignUpPresenter requests in which each country,
 * state and city response matches the id saved in preferences and then requests the next level.
 * Saving checks name, phone and date of birth in that order. A phone equal to the stored
 * "user_mobile" goes straight to ProfilePresenter, while a different one first goes through
 * OTPPresenter and OtpActivity with the collected values. The isEditTextFieldChanged flag decides
 * whether leaving the screen asks to save first.
 */
package com.gartavia.blacksheepvalue.profile.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.features.ReturnMode;
import com.esafirm.imagepicker.model.Image;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Constants;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.model.Cities;
import com.gartavia.blacksheepvalue.model.Countries;
import com.gartavia.blacksheepvalue.model.Profile;
import com.gartavia.blacksheepvalue.model.States;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.otp.presenter.IOTPPresenter;
import com.gartavia.blacksheepvalue.otp.presenter.OTPPresenter;
import com.gartavia.blacksheepvalue.otp.view.IOTPView;
import com.gartavia.blacksheepvalue.otp.view.OtpActivity;
import com.gartavia.blacksheepvalue.profile.presenter.ProfilePresenter;
import com.gartavia.blacksheepvalue.signup.presenter.ISignUpPresenter;
import com.gartavia.blacksheepvalue.signup.presenter.ListAdapter;
import com.gartavia.blacksheepvalue.signup.presenter.SignUpPresenter;
import com.gartavia.blacksheepvalue.signup.view.ISignUpView;
import com.hbb20.CountryCodePicker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/*
 *   This Class deals with Showing of User's their profile details and also they can update their profile here.
 *   ProfilePresenter to call the api to get the user details and
 *   Logger is used for log out message which is used to debugging.
 *
 *   This Class used for method to edit the image from files and take the photo capture from the camera
 *
 */
public class ProfileEditActivity extends BaseActivity implements IProfileView, ISignUpView, IOTPView {

    @BindView(R.id.cpp)
    public CountryCodePicker ccp;
    @BindView(R.id.profile_image)
    public ImageView ivProfilePicture;
    @BindView(R.id.edit_username)
    public EditText etUserName;
    @BindView(R.id.edit_city)
    public EditText etCity;
    @BindView(R.id.edit_state)
    public EditText etState;
    @BindView(R.id.edit_country)
    public EditText etCountry;
    @BindView(R.id.edit_age)
    public EditText etAge;
    @BindView(R.id.edit_email_id)
    public EditText etEmailId;
    @BindView(R.id.edit_mobile_no)
    public EditText etMobileNumber;
    @BindView(R.id.linear_parent)
    public RelativeLayout parentLinear;
    /**
     * Values collected by profileUpdate. They are sent directly to the update request, or carried
     * to OtpActivity as the "Map" extra when the phone changed. Each save attempt rebuilds the
     * map.
     */
    public Map<String, String> profileValues;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.titleCity)
    public AppCompatTextView titleCity;
    @BindView(R.id.city_layout)
    public LinearLayout cityLayout;

    private ProfilePresenter profilePresenter;
    /**
     * File-system path of the cropped picture, resolved from the crop result URI. It stays null
     * until a crop succeeds.
     */
    private String profilePictureFilePath;
    /**
     * Picture value from the last profile or edit response, sent back unchanged when no new file
     * was chosen. It is still null when onCreate first draws the image.
     */
    private String profilePicture;
    /**
     * Lets the transaction-status snackbar show at most once while this activity lives. onSuccess
     * clears it after the first display.
     */
    private boolean isSubscribeStatus = true;
    /**
     * Set by the text watchers and by a successful crop. When true, back press opens the save
     * prompt instead of closing.
     */
    private boolean isEditTextFieldChanged = false;
    /**
     * Empty until profileUpdate copies the trimmed phone field into it. The country picker
     * listener uses that to re-validate only after a save has been tried.
     */
    private String mobileNumber = "";
    private ISignUpPresenter signUpPresenter;
    private IOTPPresenter iotpPresenter;
    public List<String> countryNames = new ArrayList<>();
    public List<String> stateNames = new ArrayList<>();
    public List<String> cityNames = new ArrayList<>();
    /**
     * Country, state and city ids read from preferences in onCreate. The list callbacks match them
     * against each response to preselect the saved entry.
     */
    private String country, state, city;
    public List<Countries.CountryData> countryDataList = new ArrayList<>();
    public List<States.StateData> stateDataList = new ArrayList<>();
    public List<Cities.CityData> cityDataList = new ArrayList<>();
    private FragmentActivity fragmentActivity;
    /**
     * Indexes into countryNames, stateNames and cityNames. They are passed to ListAdapter as the
     * highlighted row and are updated by each popup selection.
     */
    private int countryPosition, statePosition, cityPosition;
    private String countryCode;
    /**
     * Array snapshots of the name lists, taken when a popup opens. The item-click handlers index
     * into them with the resolved position.
     */
    private String[] cityListName;
    private String[] countryListName;
    private String[] stateListName;
    private String countryNameCode = "IN";
    /**
     * Despite their names these hold the selected country, state and city ids as strings, not
     * display names. They are what gets saved and sent as "country", "state" and "city".
     */
    private String selectedCountryName = "", selectedStateName = "", selectedCityName = "";

    /**
     * Profile EditActivity LifeCycle method of Android
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView, or the inflated
        // views keep the manifest theme.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        ButterKnife.bind(this);
        fragmentActivity = this;
        /*Presenter Class*/
        profilePresenter = new ProfilePresenter(this);
        // Asynchronous profile request. Its result arrives in onSuccess, which fills the fields
        // and attaches the change watchers.
        profilePresenter.sendGetProfileApiRequest(this, true);
        signUpPresenter = new SignUpPresenter(this);
        iotpPresenter = new OTPPresenter(this);
        profileValues = new HashMap<>();
        toolbarTitle.setText(getResources().getString(R.string.profile));
        // Saved location ids. Empty strings make the list callbacks select nothing and stop the
        // country → state → city request chain at that level.
        state = AppController.getStringPreference("state", "");
        country = AppController.getStringPreference("country", "");
        city = AppController.getStringPreference("city", "");
        //Shows the profile picture
        Utils.profileUpdate(this.getApplicationContext(), profilePicture, ivProfilePicture);
        Utils.setUpUi(findViewById(R.id.linear_parent), this);
        parentLinear.setVisibility(View.VISIBLE);
        etUserName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        // With no key listener the date-of-birth field cannot be typed into. Its text only comes
        // from the profile response or the date picker in onEditAge.
        etAge.setKeyListener(null);
        getCountryList();
        // Fires on every picker change. mobileNumber is filled only by profileUpdate, so the
        // field's current number is re-checked against the new code only after a save has been
        // tried at least once.
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                // The new dial code is stored in countryCode on every change, so the value saved
                // later matches the picker even if the number is not re-checked.
                setCountryCode(ProfileEditActivity.this, ccp.getSelectedCountryCode());
                if (!getMobileNumber(ProfileEditActivity.this).isEmpty()) {
                    validateMobileNumber(ProfileEditActivity.this, etMobileNumber.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Method used toSet Dynamic App theme
     *
     * @param themeResId set the custom theme
     */
    public void setAppTheme(@StyleRes int themeResId) {
        setTheme(themeResId);
    }

    /**
     * Method used to select Image from Image picker library
     */
    @OnClick(R.id.select_image)
    public void selectImage() {
        // Opens the single-image picker with a camera option. The chosen image comes back in
        // onActivityResult under Constants.REQUEST_CODE_PICKER and is then sent to the cropper.
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL)
                .folderMode(true)
                .toolbarFolderTitle(getResources().getString(R.string.select_picture))
                .toolbarImageTitle(getResources().getString(R.string.tap_to_select))
                .single()
                .showCamera(true)
                .imageDirectory(getResources().getString(R.string.camera))
                .start(Constants.REQUEST_CODE_PICKER);
    }

    /**
     * Method used to choose Image from Image picker library
     */
    @OnClick(R.id.profile_image)
    public void chooseImage() {
        // Same picker setup as selectImage, started by tapping the picture itself. Both routes end
        // in the same crop flow in onActivityResult.
        ImagePicker.create(this)
                .returnMode(ReturnMode.ALL)
                .folderMode(true)
                .toolbarFolderTitle(getResources().getString(R.string.select_picture))
                .toolbarImageTitle(getResources().getString(R.string.tap_to_select))
                .single()
                .showCamera(true)
                .imageDirectory(getResources().getString(R.string.camera))
                .start(Constants.REQUEST_CODE_PICKER);
    }

    /**
     * Method to handleActivity results .
     *
     * @param requestCode this is constants of pickUp options
     * @param resultCode  result code depends on cropping UI and OTpActivity
     * @param data        variable of intent data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the OtpActivity started in onSuccessPresenter. On success, the
        // field's number is stored as "user_mobile", so a later save with the same number skips
        // the OTP path in profileUpdate.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            AppController.storeStringPreferences("user_mobile", etMobileNumber.getText().toString());
        } else if (requestCode == Constants.REQUEST_CODE_PICKER && resultCode == RESULT_OK && data != null) {
            // Only the first image is used, since the picker was started in single mode.
            ArrayList<Image> images = (ArrayList<Image>) ImagePicker.getImages(data);
            Uri uri = Uri.fromFile(new File(images.get(0).getPath()));
            // The picked file is passed to the crop screen. Its result comes back under
            // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE in the branch below.
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).start(this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // Setting the flag here makes a new picture count as an unsaved change, so back
                // press will prompt to save it.
                profilePictureFilePath = getRealPathFromURI(result.getUri());
                isEditTextFieldChanged = true;
                Utils.glideLoadImageFileWithRoundedCorners(getApplicationContext(), profilePictureFilePath, ivProfilePicture);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is only printed. profilePictureFilePath keeps its previous value.
                Exception error = result.getError();
                error.printStackTrace();
            }
        }
    }

    /**
     * Method used to return  the File path(String) from the content URI
     *
     * @param contentUri This is variable of URIS that return the imageString
     *                   fromImageUri
     * @return image String paths
     */
    private String getRealPathFromURI(Uri contentUri) {
        // Queries the content resolver for the URI. When no cursor comes back, the URI's own path
        // is used as the file path.
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                // Reads the DATA column of the first row as the file path. The finally block
                // closes the cursor on both the return and any exception.
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(index);
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Method used to update the profile data
     */
    private void profileUpdate() {
        // Offline, nothing is validated or sent, and only a short message is shown.
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            String userName = etUserName.getText().toString().trim();
            // Stored in the field before validation, so from the first save attempt on the country
            // picker listener also re-checks the number.
            mobileNumber = etMobileNumber.getText().toString().trim();
            String age = etAge.getText().toString();
            String userMobile = AppController.getStringPreference("user_mobile", "");
            // The checks short-circuit in this order, so only the first failing field gets focus
            // and an error. An empty date of birth passes.
            if (checkUserName(userName) && checkValidMobileNumber(mobileNumber) && dobValidation(age)) {
                // Compares against the number stored after the last successful edit or OTP result.
                // A different number needs OTP verification before the profile is updated.
                if (!etMobileNumber.getText().toString().trim().equals(userMobile)) {
                    // In this branch the picture entries are added only when non-null. The map is
                    // kept in the field because onSuccessPresenter later passes it to OtpActivity.
                    profileValues = new HashMap<>();
                    profileValues.put(getString(R.string.usernamemap), userName);
                    profileValues.put("phone", mobileNumber);
                    if (profilePictureFilePath != null) {
                        profileValues.put(getString(R.string.profilePictureFilePath), profilePictureFilePath);
                    }
                    if (profilePicture != null) {
                        profileValues.put(getString(R.string.profilePicture), profilePicture);
                    }
                    profileValues.put(getString(R.string.useragemap), age);
                    profileValues.put(getString(R.string.usermailmap), etEmailId.getText().toString());
                    profileValues.put(getString(R.string.countryCode), countryCode);
                    profileValues.put("state", selectedStateName);
                    profileValues.put("city", selectedCityName);
                    profileValues.put("country", selectedCountryName);
                    // Asks for an OTP for the new number. On success onSuccessPresenter opens
                    // OtpActivity, and on failure onFailurePresenter shows a dialog.
                    iotpPresenter.onEditProfile(this, ccp.getSelectedCountryCode(), ccp.getSelectedCountryNameCode(), etMobileNumber.getText().toString());
                } else {
                    // Same number: both picture entries are put even when null, and the update
                    // request is sent directly without OTP.
                    profileValues = new HashMap<>();
                    profileValues.put(getString(R.string.usernamemap), userName);
                    profileValues.put("phone", mobileNumber);
                    profileValues.put(getString(R.string.profilePictureFilePath), profilePictureFilePath);
                    profileValues.put(getString(R.string.profilePicture), profilePicture);
                    profileValues.put(getString(R.string.useragemap), age);
                    profileValues.put(getString(R.string.usermailmap), etEmailId.getText().toString());
                    profileValues.put(getString(R.string.countryCode), countryCode);
                    profileValues.put("state", selectedStateName);
                    profileValues.put("city", selectedCityName);
                    profileValues.put("country", selectedCountryName);
                    // The response arrives in onSuccessEditProfile, which stores the returned user
                    // data and closes the screen.
                    profilePresenter.apiRequestUpdateProfile(this, profileValues);
                }
            }
        } else {
            Logger.showShortMessage(this, getString(R.string.check_internet));
        }
    }

    /**
     * Method used for validating the username
     */
    private boolean checkUserName(String username) {
        String pass = username;
        // Names shorter than 3 characters are rejected with the length message. For example, "ab"
        // fails while "abc" passes. The input is already trimmed by profileUpdate and limited to
        // 30 characters by the filter set in onCreate.
        if (pass.length() < 3) {
            etUserName.requestFocus();
            etUserName.setError(getString(R.string.usernamelength));
            return false;
        } else if (TextUtils.isEmpty(pass)) {
            etUserName.requestFocus();
            etUserName.setError(getString(R.string.username));
            return false;
        }
        return true;
    }

    /**
     * Validates the input and updates the profile
     */
    @OnClick(R.id.update_profile)
    public void updateProfile() {
        profileUpdate();
    }

    /*
     * Handles the toolbar back button
     */
    @OnClick(R.id.backbtn)
    public void onBackPress() {
        onBackPressed();
    }

    /**
     * Asks to save the changes if a field was edited, otherwise closes the screen.
     */
    @Override
    public void onBackPressed() {
        // With unsaved changes the dialog in updateProfileChanges decides: save and stay until the
        // response arrives, or discard and finish.
        if (isEditTextFieldChanged) {
            updateProfileChanges();
        } else {
            super.onBackPressed();

            finish();
        }
    }

    /**
     * Opens a date picker for the date of birth
     */
    @OnClick(R.id.edit_age)
    public void onEditAge() {
        etAge.setError(null);
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        // The picker opens on the current year minus 30, with today's month and day.
        int mYear1 = mYear - 30;
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Moving the calendar back 10 years gives the picker's maximum date, so no date less than
        // 10 years ago can be chosen. The same calendar is then reused by the listener to build
        // the picked date.
        calendar.add(Calendar.YEAR, -10);
        long dob = calendar.getTimeInMillis();
        // The chosen date is written as dd-MM-yyyy. That is the layout dobValidation parses by
        // fixed positions.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                etAge.setText(sdf.format(calendar.getTime()));

            }
        }, mYear1, mMonth, mDay);
        // Clicks the first touchable child of the date picker before the dialog is shown.
        View view = datePickerDialog.getDatePicker().getTouchables().get(0);
        view.performClick();
        datePickerDialog.getDatePicker().setMaxDate(dob);
        datePickerDialog.show();
    }

    /**
     * Date validation method
     *
     * @param dob date of birth in dd-MM-yyyy form
     * @return true if empty or a valid date before today
     */
    private boolean dobValidation(String dob) {
        if (!TextUtils.isEmpty(dob)) {
            // Anything under 10 characters or containing a lowercase letter fails at once. This
            // also keeps the fixed-position substring parsing below within the string's length.
            if ((dob.length() < 10) || (dob.matches(".*[a-z].*"))) {
                etAge.requestFocus();
                etAge.setError(getString(R.string.dob_is_valid));
                return false;
            }
            // Day 01–31, month 01–12 and a year from 1900 to 2099, separated by '-', space, '/' or
            // '.'. For example, a year of 2100 fails here even if it parses.
            Pattern pattern2 = Pattern.compile("^(0[1-9]|[12][0-9]|3[01])[- /.](0[1-9]|1[012])[- /.](19|20)\\d{2}$");
            Matcher matcher2 = pattern2.matcher(dob);
            // Today at midnight. The same calendar is then moved to the entered day, which
            // therefore also sits at midnight.
            Calendar currentCal = Calendar.getInstance();
            currentCal.set(Calendar.HOUR_OF_DAY, 0);
            currentCal.set(Calendar.MINUTE, 0);
            currentCal.set(Calendar.SECOND, 0);
            currentCal.set(Calendar.MILLISECOND, 0);
            Date currentDate = currentCal.getTime();
            // Fixed positions in dd-MM-yyyy: characters 0–1 are the day, 3–4 the month and 6–9 the
            // year. The month is converted to Calendar's 0-based month below.
            int date = Integer.parseInt(dob.substring(0, 2));
            int selectedMonth = Integer.parseInt(dob.substring(3, 5));
            int year = Integer.parseInt(dob.substring(6, 10));
            currentCal.set(Calendar.YEAR, year);
            currentCal.set(Calendar.MONTH, selectedMonth - 1);
            currentCal.set(Calendar.DATE, date);
            Date selectDate = currentCal.getTime();
            // The date must be strictly before today's midnight and also match the pattern.
            // Entering today's date therefore fails, because equal times are not "before".
            if (selectDate.before(currentDate) && matcher2.matches()) {
                return true;
            } else {
                etAge.requestFocus();
                etAge.setError(getString(R.string.dob_is_valid));
                return false;
            }
        }
        // An empty date of birth counts as valid, so the profile can be saved without one.
        return true;
    }

    /**
     * Method used for validating the validmobile number which is null(edit text)
     */
    private boolean checkValidMobileNumber(String mobileNumbers) {
        if (!TextUtils.isEmpty(mobileNumbers)) {
            etMobileNumber.setError(null);
            // Dial code 91 uses Utils.validIndianNumber with the code. Every other code uses
            // Utils.isValidMobile, which shows a different error text.
            if (ccp.getSelectedCountryCode().equals("91")) {
                if (Utils.validIndianNumber(ccp.getSelectedCountryCode(), mobileNumbers)) {
                    etMobileNumber.setError(null);
                    return true;
                } else {
                    etMobileNumber.requestFocus();
                    etMobileNumber.setError(getString(R.string.valid_mobile_number));
                    return false;
                }
            } else {
                if (Utils.isValidMobile(mobileNumbers)) {
                    etMobileNumber.setError(null);
                    return true;
                } else {
                    etMobileNumber.requestFocus();
                    etMobileNumber.setError(getString(R.string.mobile_number));
                    return false;
                }

            }

        } else {
            // An empty number always fails and focuses the phone field. The save cannot go ahead
            // without a phone number.
            etMobileNumber.requestFocus();
            etMobileNumber.setError(getString(R.string.mobile_number));
            return false;

        }
    }

    /**
     * Sets profile detail
     */
    @Override
    public void onSuccess(boolean isValid, Response<UserResponse> objResponse) throws IOException {
        // Both the profile details and the user come from the same response body. The plan, VIP
        // and subscription values are cached in preferences before the form is filled.
        Profile userInfo = objResponse.body().getUserDetails().getProfileDetails();
        User user = objResponse.body().getUserDetails();
        if (user.getSubscribedPlan() != null) {
            AppController.storeStringPreferences(getString(R.string.subscribed_plan), user.getSubscribedPlan().getName());
            AppController.storeStringPreferences("end_date", (user.getSubscribedPlan().getPivot().getEndDate()));
        }
        AppController.storeIntegerPreference("is_subscribed", userInfo.getIsSubscribed());
        AppController.storeIntegerPreference("is_vip", userInfo.getIs_vip());
        // The status snackbar appears only when a transaction status exists, this activity has not
        // shown it yet and the "subscription_status_display" preference is true. In every other
        // case the stored "subscription_status" is cleared.
        if (user.getTransactionData() != null && !TextUtils.isEmpty(user.getTransactionData().getStatus()) && isSubscribeStatus && AppController.getBooleanPreference("subscription_status_display", true)) {
            Utils.customSnack(parentLinear, this, user.getTransactionData().getStatus(), "");
            isSubscribeStatus = false;
        } else {
            AppController.storeStringPreferences("subscription_status", "");
        }
        profilePicture = userInfo.getProfilePicture();
        Utils.profileUpdate(this, profilePicture, ivProfilePicture);
        etUserName.setText(userInfo.getProfileName());
        etMobileNumber.setText(userInfo.getPhoneNumber());
        // A non-empty email from the server locks the email field. Otherwise the user can type
        // one, and it is sent under the email key on save.
        if (!TextUtils.isEmpty(userInfo.getEmail())) {
            etEmailId.setText(userInfo.getEmail());
            //this function to be disabled for the pre defined email Id
            etEmailId.setEnabled(false);
            etEmailId.setFocusable(false);
            etEmailId.setClickable(false);
        } else {
            etEmailId.setEnabled(true);
            etEmailId.setFocusable(true);
            etEmailId.setClickable(true);
        }
        etAge.setText(userInfo.getDateOfBirth());
        String country_code;
        // Spaces are removed and the rest is parsed as an integer dial code. A parse failure is
        // only logged and leaves the picker as it was. With no code, the picker defaults to "IN".
        if (userInfo.getCountryCode() != null) {
            country_code = userInfo.getCountryCode().replace(" ", "");
            try {
                ccp.setCountryForPhoneCode(Integer.parseInt(country_code));
            } catch (Exception e) {
                Logger.logError(e);
            }
        } else {
            ccp.setDefaultCountryUsingNameCode("IN");
        }
        // Taken after the picker has been set, so a save with no later picker change sends the
        // profile's own dial code.
        countryCode = ccp.getSelectedCountryCode();
        // The watchers are attached after the fields are filled above, so loading the profile does
        // not mark the form as changed. Only later edits do.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEditTextFieldChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The phone field is limited to 13 characters from this point.
        etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEditTextFieldChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isEditTextFieldChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onSuccessFollow(String stringValue, int position) {

    }

    @Override
    public void onSuccessUnFollow(String stringValue, int position) {

    }

    /**
     * Sets user profile information
     */
    @Override
    public void onSuccessEditProfile(boolean isValid, Response<UserResponse> objResponse) throws IOException {
        User userData = objResponse.body().getUserDetails();
        // An invalid result is ignored here, and the screen stays open with the changes still
        // flagged.
        if (isValid) {
            profilePicture = userData.getProfilePicture();
            AppController.storeStringPreferences("login_user_access_token", userData.getAccessToken());
            AppController.storeStringPreferences("name", userData.getName());
            AppController.storeIntegerPreference("user_id", userData.getId());
            AppController.storeStringPreferences("user_email", userData.getEmail());
            AppController.storeStringPreferences("user_mobile", userData.getPhone());
            AppController.storeStringPreferences("profile_picture", profilePicture);
            Logger.showShortMessage(this, objResponse.body().getMessage());
            // Result code 102 is returned to the activity that started this one, before it
            // finishes.
            setResult(102);
            finish();
            // A local "update_profile" broadcast is sent to receivers registered in this process.
            Intent intent = new Intent("update_profile");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            // The flag is cleared after finish so nothing on the way out treats the form as
            // changed.
            isEditTextFieldChanged = false;
        }

    }

    @Override
    public void onSuccessPresenter(boolean isValid, Response<UserResponse> objResponse) throws IOException {
        if (isValid) {
            // Runs after the OTP request for a changed number succeeds. The dial code, ISO code
            // and collected map go to OtpActivity, whose result returns under request code 111.
            Intent intent = new Intent(this, OtpActivity.class);
            intent.putExtra("phoneNumber", etMobileNumber.getText().toString());
            intent.putExtra("CountryCode", ccp.getSelectedCountryCode());
            intent.putExtra("ISO", ccp.getSelectedCountryNameCode());
            // The map is a HashMap, so the Serializable cast holds for what profileUpdate builds.
            intent.putExtra("Map", (Serializable) profileValues);
            intent.putExtra("acesstype", "edit_profile");
            startActivityForResult(intent, 111);
        }
    }

    @Override
    public void onOtpVerifySuccess(boolean isValid, Response<UserResponse> userResponse) throws IOException {

    }

    /**
     * Asks whether the unsaved profile changes should be saved before leaving
     */
    private void updateProfileChanges() {
        // The dialog can be cancelled, which leaves the screen open with the changes still
        // flagged.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        alertDialog.setTitle(getResources().getString(R.string.profile_update_changes_message));
        alertDialog.setCancelable(true);
        alertDialog.setMessage(getResources().getString(R.string.profile_update_changes));
        /*Positive button*/
        alertDialog.setPositiveButton(getResources().getString(R.string.logout_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // "OK" runs the full validation and save. A validation error keeps the screen open
                // with the field marked.
                updateProfile();
            }
        });
        /*Negative button*/
        alertDialog.setNegativeButton(getResources().getString(R.string.logout_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // "Cancel" discards the changes by finishing without saving.
                finish();
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void dismissProgress() {

    }

    /**
     * Starts the location chain. onCountriesSuccess requests states for the saved country, and
     * onStateSuccess requests cities for the saved state.
     */
    private void getCountryList() {
        signUpPresenter.getCountries(this);
    }

    private void getStateList(String countryId) {
        signUpPresenter.getStates(this, countryId);
    }

    @Override
    public void onCountriesSuccess(Boolean status, Response<Countries> countriesResponse) {
        if (status) {
            List<Countries.CountryData> countriesList = countriesResponse.body().getResponse();
            int index = 0;
            for (Countries.CountryData countriesDetails : countriesList) {
                countryNames.add(countriesDetails.country_name);
                // Ids are compared as strings against the preference value. A match fills the
                // field, keeps the id in selectedCountryName and records the row for the popup
                // highlight.
                if (country.equals((countriesDetails.country_id + ""))) {
                    etCountry.setText(countriesDetails.country_name);
                    selectedCountryName = "" + countriesDetails.country_id;
                    countryPosition = index;
                }
                index++;
            }
            countryDataList = countriesList;
            // States are requested only when a country id was saved, so a fresh profile stops
            // after the country list.
            if (!TextUtils.isEmpty(country)) {
                getStateList(country);
            }
        }
    }

    @Override
    public void onStateSuccess(Boolean status, Response<States> statesResponse) throws IOException {
        if (status) {
            List<States.StateData> statesList = statesResponse.body().getResponse();
            // The previous country's states are dropped before the new response is listed.
            this.stateNames.clear();
            int index = 0;
            for (States.StateData statesDetails : statesList) {
                this.stateNames.add(statesDetails.state_name);
                // Preselects the saved state the same way countries are matched, by comparing the
                // id as a string.
                if (state.equals((statesDetails.state_id + ""))) {
                    etState.setText(statesDetails.state_name);
                    selectedStateName = "" + statesDetails.state_id;
                    statePosition = index;
                }
                index++;
            }
            stateDataList = statesList;
            // This uses the state id from preferences, not one picked in a popup.
            // popUpSpinnerState requests cities on its own.
            if (!TextUtils.isEmpty(state)) {
                getCityList(state);
            }
        }
    }

    @Override
    public void onCitySuccess(Boolean status, Response<Cities> citiesResponse) throws IOException {
        if (status) {
            // City entries expose their name and id through the state_name and state_id fields.
            // Those are what fill cityNames and selectedCityName.
            List<Cities.CityData> citiesList = citiesResponse.body().getData().getData();
            this.cityNames.clear();
            int index = 0;
            for (Cities.CityData citiesDetails : citiesList) {
                this.cityNames.add(citiesDetails.state_name);
                if (city.equals((citiesDetails.state_id + ""))) {
                    etCity.setText(citiesDetails.state_name);
                    selectedCityName = "" + citiesDetails.state_id;
                    cityPosition = index;
                }
                index++;
            }
            cityDataList = citiesList;
        }
    }

    @Override
    public void onSignupPresenter(Boolean status, Response<UserResponse> userResponse) throws IOException {

    }

    @Override
    public void onSignupFailure(String errormessage) throws IOException {

    }

    @Override
    public void onFailurePresenter(String errormessage) throws IOException {
        // Failures from the OTP request show a dialog titled "Account Exists" with the server's
        // message.
        Utils.customDialog(fragmentActivity, "Account Exists", errormessage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button finishes directly, without the unsaved-changes prompt that
            // onBackPressed shows.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.edit_country)
    public void onSelectCountry() {
        // Offline, this shows a toast and also finishes the whole screen, unlike the state and
        // city pickers.
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            // Snapshot of the names at open time, used to index the displayed name in the click
            // handler.
            countryListName = countryNames.toArray(new String[countryNames.size()]);
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
            View customView = layoutInflater.inflate(R.layout.layout_search_popup, null, true);
            // Width and height of -1 equal LayoutParams.MATCH_PARENT, so the popup fills the
            // window.
            final PopupWindow popupWindow = new PopupWindow(customView, -1, -1);
            TextView title = customView.findViewById(R.id.tvTitle);
            EditText etSearch = customView.findViewById(R.id.searchEt);
            ListView listViewItem = customView.findViewById(R.id.listItemContent);
            title.setText("Select Country");
            ListAdapter listAdapter = new ListAdapter(countryNames, this, countryPosition);
            listViewItem.setAdapter(listAdapter);
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change in the search box re-filters the adapter's rows by the typed
                    // text.
                    listAdapter.getFilter().filter(s.toString());

                }
            });
            listViewItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String name = listAdapter.listItem.get(position);
                    // The clicked name is looked up in the full countryNames list by indexOf. This
                    // makes countryPosition index countryNames and countryDataList however the
                    // rows are filtered. If two countries share a name, the first one wins.
                    countryPosition = countryNames.indexOf(name);
                    // The id is only taken when the position is inside the snapshot array.
                    if (countryListName.length > countryPosition) {
                        selectedCountryName = "" + countryDataList.get(countryPosition).country_id;
                    }
                    etCountry.setText(countryListName[countryPosition]);
                    // The new country id and name are saved to preferences right away, before the
                    // profile itself is saved.
                    AppController.storeStringPreferences("country", selectedCountryName);
                    AppController.storeStringPreferences("country_name", countryListName[countryPosition]);
                    // Changing country clears the state and city selections, their ids in
                    // preferences and their fields. The city popup then stays blocked until a new
                    // state is picked.
                    selectedStateName = "";
                    selectedCityName = "";
                    state = "";
                    city = "";
                    AppController.storeStringPreferences("state", "");
                    AppController.storeStringPreferences("city", "");
                    etState.setText(getResources().getString(R.string.state));
                    etCity.setText(getResources().getString(R.string.city));
                    stateNames.clear();
                    cityNames.clear();
                    // States for the new country arrive in onStateSuccess. Because state is now
                    // empty, no city request follows.
                    getStateList(selectedCountryName);
                    popupWindow.dismiss();
                }
            });
            popupWindow.showAtLocation(customView, Gravity.CENTER, 5, 5);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.update();
        } else {
            Toast.makeText(this, "Unable to connect internet. Please check your internet and try again", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick(R.id.edit_state)
    public void onSelectState() {
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            // A state can only be picked after a country id is set, either preselected in
            // onCountriesSuccess or chosen in the country popup.
            if (selectedCountryName != null && !selectedCountryName.trim().isEmpty()) {
                stateListName = stateNames.toArray(new String[stateNames.size()]);
                popUpSpinnerState("Select State");
            } else {
                Toast.makeText(this, "Please select your country", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Unable to connect internet. Please check your internet and try again", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.edit_city)
    public void onSelectCity() {
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            // Cities need a selected state id first. The country popup clears it, so a new state
            // must be chosen after any country change.
            if (selectedStateName != null && !selectedStateName.trim().isEmpty()) {
                cityListName = cityNames.toArray(new String[cityNames.size()]);
                popUpSpinnerCity("Select City");
            } else {
                Toast.makeText(this, "Please select your State", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Unable to connect internet. Please check your internet and try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same searchable full-window popup as the country picker, built over stateNames and
     * highlighting statePosition.
     */
    private void popUpSpinnerState(String popUpTitle) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        View customView = layoutInflater.inflate(R.layout.layout_search_popup, null, true);
        final PopupWindow popupWindow = new PopupWindow(customView, -1, -1);
        TextView title = customView.findViewById(R.id.tvTitle);
        EditText etSearch = customView.findViewById(R.id.searchEt);
        ListView listViewItem = customView.findViewById(R.id.listItemContent);
        title.setText(popUpTitle);
        ListAdapter listAdapter = new ListAdapter(stateNames, this, statePosition);
        listViewItem.setAdapter(listAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listAdapter.getFilter().filter(s.toString());
            }
        });
        listViewItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = listAdapter.listItem.get(position);
                // The clicked name is mapped back to its index in the full stateNames list, so
                // stateDataList is read at the matching row.
                statePosition = stateNames.indexOf(name);
                if (stateListName.length > statePosition) {
                    selectedStateName = "" + stateDataList.get(statePosition).state_id;
                }
                etState.setText(stateListName[statePosition]);
                AppController.storeStringPreferences("state", selectedStateName);
                AppController.storeStringPreferences("state_name", stateListName[statePosition]);
                // A new state clears the city selection, the city field and the stored city id.
                selectedCityName = "";
                etCity.setText(getResources().getString(R.string.city));
                AppController.storeStringPreferences("city", "");
                // The new state's cities arrive in onCitySuccess. The city popup lists them once
                // that response has replaced cityNames.
                getCityList(selectedStateName);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(customView, Gravity.CENTER, 5, 5);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    /**
     * Same popup pattern over cityNames. Picking a city ends the chain and saves the city id and
     * name to preferences.
     */
    private void popUpSpinnerCity(String popUpTitle) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        View customView = layoutInflater.inflate(R.layout.layout_search_popup, null, true);
        final PopupWindow popupWindow = new PopupWindow(customView, -1, -1);
        TextView title = customView.findViewById(R.id.tvTitle);
        EditText etSearch = customView.findViewById(R.id.searchEt);
        ListView listViewItem = customView.findViewById(R.id.listItemContent);
        title.setText(popUpTitle);
        ListAdapter listAdapter = new ListAdapter(cityNames, this, cityPosition);
        listViewItem.setAdapter(listAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listAdapter.getFilter().filter(s.toString());
            }
        });
        listViewItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = listAdapter.listItem.get(position);
                // Mapped back by name into the full cityNames list, so cityDataList is read at the
                // matching index.
                cityPosition = cityNames.indexOf(name);
                if (cityListName.length > cityPosition) {
                    selectedCityName = "" + cityDataList.get(cityPosition).state_id;
                }
                etCity.setText(cityListName[cityPosition]);
                AppController.storeStringPreferences("city", selectedCityName);
                AppController.storeStringPreferences("city_name", cityListName[cityPosition]);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(customView, Gravity.CENTER, 5, 5);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    private void getCityList(String stateId) {
        signUpPresenter.getCity(this, stateId);
    }

    /**
     * Static getters and setters take the activity as a parameter and read or write its private
     * selection state directly. Writing them changes what the next save sends.
     */
    public static int getCountryPosition(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.countryPosition;
    }

    public static void setCountryPosition(ProfileEditActivity profileEditActivity, int position) {
        profileEditActivity.countryPosition = position;
    }

    public static int getCityPosition(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.cityPosition;
    }

    public static void setCityPosition(ProfileEditActivity profileEditActivity, int position) {
        profileEditActivity.cityPosition = position;
    }

    public static String[] getCountryListName(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.countryListName;
    }

    public static String[] getStateListName(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.stateListName;
    }

    public static String[] getCityListName(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.cityListName;
    }

    public static String getSelectedCountryName(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.selectedCountryName;
    }

    public static void setSelectedCountryName(ProfileEditActivity profileEditActivity, String selectedCountryName) {
        profileEditActivity.selectedCountryName = selectedCountryName;
    }

    public static String getSelectedStateName(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.selectedStateName;
    }

    public static void setSelectedStateName(ProfileEditActivity profileEditActivity, String selectedStateName) {
        profileEditActivity.selectedStateName = selectedStateName;
    }

    public static String getSelectedCityName(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.selectedCityName;
    }

    public static void setSelectedCityName(ProfileEditActivity profileEditActivity, String selectedCityName) {
        profileEditActivity.selectedCityName = selectedCityName;
    }

    /**
     * Runs the same phone check as a save, including setting the error and focus on the phone
     * field.
     */
    public static boolean validateMobileNumber(ProfileEditActivity profileEditActivity, String mobileNumber) {
        return profileEditActivity.checkValidMobileNumber(mobileNumber);
    }

    public static int getStatePosition(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.statePosition;
    }

    public static void setStatePosition(ProfileEditActivity profileEditActivity, int position) {
        profileEditActivity.statePosition = position;
    }

    /**
     * Writing false here means the next back press closes the screen without the save prompt.
     */
    public static void setEditTextFieldChanged(ProfileEditActivity profileEditActivity, boolean editTextFieldChanged) {
        profileEditActivity.isEditTextFieldChanged = editTextFieldChanged;
    }

    /**
     * Returns an empty string until profileUpdate has run once. The country picker listener relies
     * on this to skip re-validation.
     */
    public static String getMobileNumber(ProfileEditActivity profileEditActivity) {
        return profileEditActivity.mobileNumber;
    }

    public static void setCountryCode(ProfileEditActivity profileEditActivity, String countryCode) {
        profileEditActivity.countryCode = countryCode;
    }

    /**
     * Starts the same city request as a state selection. The result replaces cityNames in
     * onCitySuccess.
     */
    public static void requestCityList(ProfileEditActivity profileEditActivity, String state) {
        profileEditActivity.getCityList(state);
    }

    public static void requestStateList(ProfileEditActivity profileEditActivity, String country) {
        profileEditActivity.getStateList(country);
    }
}

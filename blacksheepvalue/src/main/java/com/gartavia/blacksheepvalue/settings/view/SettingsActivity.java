/*
 * Runs the settings screen: theme, language, new-video, reply-comment and auto-play toggles,
 * password change, subscription cancellation and a list of signed-in devices that can be revoked.
 * onCreate reads cached values from AppController preferences to fill the views. SettingsPresenter
 * calls back through the ISettingsView methods, which store server values in both fields and
 * preferences and update the views. A theme or language change saves a preference and recreates
 * the activity; onRestoreInstanceState then sets the recreate flag, so onResume refills switches
 * from preferences instead of calling the server, and result codes tell the caller what happened.
 * A language change also clears shared home singletons, refetches home data through HomePresenter
 * and broadcasts "home_api" when a banner arrives.
 */
package com.gartavia.blacksheepvalue.settings.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.home.model.HomeBannerResponse;
import com.gartavia.blacksheepvalue.home.presenter.HomePresenter;
import com.gartavia.blacksheepvalue.home.view.IHomeView;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponse;
import com.gartavia.blacksheepvalue.model.ContinuousWatchingResponses;
import com.gartavia.blacksheepvalue.model.DeviceResponse;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.settings.presenter.ISettingsPresenter;
import com.gartavia.blacksheepvalue.settings.presenter.SettingsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Fills four roles: click handler for the three expandable headers and the password submit button,
 * view for SettingsPresenter, revoke listener for DeviceListAdapter rows, and IHomeView so a
 * HomePresenter built here can report back after a language change; most IHomeView callbacks are
 * left empty.
 */
public class SettingsActivity extends AppCompatActivity implements View.OnClickListener,
        ISettingsView, DeviceListAdapter.RevokeListener, IHomeView {

    /**
     * Not bound by ButterKnife; onCreate assigns it with findViewById.
     */
    public SwitchCompat darkThemeSwitch;
    @BindView(R.id.reply_line)
    public View replyLine;
    @BindView(R.id.reply_comment_layout)
    public RelativeLayout replyCommentLayout;
    @BindView(R.id.new_videos_layout)
    public RelativeLayout newVideosLayout;
    @BindView(R.id.notify_line)
    public View notificationLine;
    @BindView(R.id.cancel_subscription_parent)
    public RelativeLayout cancelSubscriptionParent;
    @BindView(R.id.cancel_subscription_line)
    public View cancelSubscriptionLine;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.change_pwd_line)
    public View changePwdLine;
    @BindView(R.id.auto_play_layout)
    public RelativeLayout autoPlayLayout;
    @BindView(R.id.dark_layout)
    public RelativeLayout darkLayout;
    @BindView(R.id.language_layout)
    public RelativeLayout languageLayout;
    @BindView(R.id.language_button)
    public Button languageButton;
    @BindView(R.id.cancel_button)
    public Button cancelSubscriptionButton;
    @BindView(R.id.password_hide)
    public ImageView passwordHide;
    @BindView(R.id.password_hide_confirm)
    public ImageView passwordHideConfirm;
    @BindView(R.id.password_hide_current)
    public ImageView passwordHideCurrent;
    /**
     * Set to this activity in onCreate right after binding. The static helpers read it through
     * getActivityContext, so it is null before onCreate runs.
     */
    private Activity context;
    /**
     * Each of the three password flags records whether its field shows plain text; the matching
     * onShowPassword* method flips it on every eye-icon tap.
     */
    private boolean isPasswordShow = false;
    private EditText currentPassword, newPassword, conformPassword;
    private ImageView dropDownArrow, dropDownNotifyArrow, dropDownDeviceArrow;
    private RelativeLayout notificationParentLayout, deviceRestrictionParentLayout;
    private LinearLayout changePasswordParentLayout, notificationLinearLayout;
    private SwitchCompat notificationOnOff, replayCommentOnOff;
    public SwitchCompat autoPlaySwitch;
    /**
     * Snapshot of preferences taken in onCreate. onResume on a recreated instance rebuilds the
     * switches from these fields instead of asking the server.
     */
    private String newVideoPref, replyCommentPref, subscriptionPref;
    private boolean autoPlayPref;
    private ISettingsPresenter iSettingsPresenter;
    public DeviceResponse deviceResponse;
    private AppCompatTextView ivVersionName;
    /**
     * Current toggle values as the one_text or zero_text resource strings. These are sent to the
     * presenter, and they are replaced by server values in notificationFlagResponse.
     */
    private String newVideoStatus;
    private String replyCommentStatus;
    private String autoPlayStatus;
    private RecyclerView deviceRestrictionReycler;
    private DeviceListAdapter deviceListAdapter;
    private boolean autoPlayStatusBoolean;
    private String isSubscribedStatus;
    private Window window;
    /**
     * Becomes true only in onRestoreInstanceState. It chooses the onResume branch and makes back
     * navigation return result 101.
     */
    private boolean recreate = false;
    private String language;
    private Locale myLocale;
    private boolean isPasswordShowConfirm = false;
    private boolean isPasswordShowCurrent = false;
    /**
     * Filled by loadLocale with the "language" preference, or "en" when that preference is not
     * set.
     */
    private String languageSaved;
    private List<User> continueResponseList = new ArrayList<>();
    private boolean isDarkMode = false;
    /**
     * Boxed Boolean read from the "logged_in" preference in onCreate and unboxed in every
     * condition that uses it.
     */
    private Boolean isLogged;

    @Override
    public void onBackPressed() {
        // Result 101 replaces any result set earlier, such as 786 from onRestoreInstanceState or
        // 102 from a successful cancellation, but only on an instance that was restored.
        if (recreate) {
            setResult(101);
        }
        finish();
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each expander flips visibility and turns its arrow: 90 degrees when collapsed and 270
        // when expanded. The divider under the password header shows only while the section is
        // collapsed.
        if (view.getId() == R.id.change_password_parent) {
            if (changePasswordParentLayout.getVisibility() == View.VISIBLE) {
                changePasswordParentLayout.setVisibility(View.GONE);
                changePwdLine.setVisibility(View.VISIBLE);
                dropDownArrow.setRotation(90f);
            } else {
                changePasswordParentLayout.setVisibility(View.VISIBLE);
                changePwdLine.setVisibility(View.GONE);
                dropDownArrow.setRotation(270f);
            }
        } else if (view.getId() == R.id.live_button) {
            // Submit button for the password form; the network check and presenter call are in
            // getPasswords.
            getPasswords();
        } else if (view.getId() == R.id.notification_parent) {
            // The notification expander swaps which divider shows: notificationLine when
            // collapsed, replyLine when expanded.
            if (notificationLinearLayout.getVisibility() == View.VISIBLE) {
                notificationLinearLayout.setVisibility(View.GONE);
                notificationLine.setVisibility(View.VISIBLE);
                replyLine.setVisibility(View.GONE);
                dropDownNotifyArrow.setRotation(90f);
            } else {
                notificationLinearLayout.setVisibility(View.VISIBLE);
                notificationLine.setVisibility(View.GONE);
                replyLine.setVisibility(View.VISIBLE);
                dropDownNotifyArrow.setRotation(270f);
            }
        } else if (view.getId() == R.id.device_restriction_parent) {
            // The device section toggles only the recycler, with no divider. Whether the header
            // itself shows is decided by deviceListResponse.
            if (deviceRestrictionReycler.getVisibility() == View.VISIBLE) {
                deviceRestrictionReycler.setVisibility(View.GONE);
                dropDownDeviceArrow.setRotation(90f);
            } else {
                deviceRestrictionReycler.setVisibility(View.VISIBLE);
                dropDownDeviceArrow.setRotation(270f);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so every view inflated
        // afterwards takes its attributes.
        if (Utils.isDarkThemeEnabled()) {
            setAppTheme(R.style.AppThemeDark);
        } else {
            setAppTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);

        // The saved language is applied before setContentView, so layout strings resolve in that
        // language.
        loadLocale();
        Utils.changeLocale(languageSaved, getApplicationContext(), this);
        setContentView(R.layout.fragment_settings);
        // Binding must come before any use of a @BindView field; toolbarTitle is used on the very
        // next statement.
        ButterKnife.bind(this);
        context = this;
        isLogged = AppController.getBooleanPreference("logged_in", false);

        toolbarTitle.setText(context.getString(R.string.settings));

        notificationOnOff = findViewById(R.id.new_videos_toggle);
        replayCommentOnOff = findViewById(R.id.reply_comment_toggle);
        autoPlaySwitch = findViewById(R.id.auto_play_toggle);
        darkThemeSwitch = findViewById(R.id.switch_theme);
        // This local header view has the same name as the field; unqualified uses later in
        // onCreate mean this header, while the this-qualified uses mean the expanding password
        // body found below.
        RelativeLayout changePasswordParentLayout = findViewById(R.id.change_password_parent);
        deviceRestrictionReycler = findViewById(R.id.device_layout_recycler);
        deviceRestrictionParentLayout = findViewById(R.id.device_restriction_parent);

        currentPassword = findViewById(R.id.edt_current_password);
        newPassword = findViewById(R.id.edt_new_password);
        conformPassword = findViewById(R.id.edt_confirm_password);
        window = getWindow();
        // Drawing system bar backgrounds and clearing the translucent flag lets setStatusBarColor
        // in the theme-switch listener take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        this.changePasswordParentLayout = findViewById(R.id.change_password_animating_layout);
        notificationLinearLayout = findViewById(R.id.notify_layout);
        notificationParentLayout = findViewById(R.id.notification_parent);
        Button liveButton = findViewById(R.id.live_button);

        ivVersionName = findViewById(R.id.ivVersionName);

        dropDownArrow = findViewById(R.id.right_arrow);
        dropDownNotifyArrow = findViewById(R.id.right_arrow_notify);
        dropDownDeviceArrow = findViewById(R.id.device_right_arrow);

        liveButton.setOnClickListener(this);
        changePasswordParentLayout.setOnClickListener(this);
        deviceRestrictionParentLayout.setOnClickListener(this);
        notificationParentLayout.setOnClickListener(this);

        // The password body always starts collapsed, whatever visibility the layout XML declares.
        this.changePasswordParentLayout.setVisibility(View.GONE);
        iSettingsPresenter = new SettingsPresenter(this);

        ivVersionName.setText("10048 (3.1.2)");

        // Guests see no notification, auto-play, subscription or password sections; the device
        // section is hidden just below.
        if (!isLogged) {
            notificationParentLayout.setVisibility(View.GONE);
            autoPlayLayout.setVisibility(View.GONE);
            cancelSubscriptionParent.setVisibility(View.GONE);
            cancelSubscriptionLine.setVisibility(View.GONE);
            changePasswordParentLayout.setVisibility(View.GONE);
        }

        // Defaults apply when a preference is absent: empty strings for the three text values and
        // true for auto-play.
        newVideoPref = AppController.getStringPreference("notification_video", "");
        replyCommentPref = AppController.getStringPreference("notification_comment", "");
        autoPlayPref = AppController.getBooleanPreference("autoplay", true);
        subscriptionPref = AppController.getStringPreference("subscription_cancel", "");

        // The toggle statuses start from cached values, so a row click before the server replies
        // sends the cached values.
        newVideoStatus = newVideoPref;
        replyCommentStatus = replyCommentPref;
        if (!isLogged) {
            deviceRestrictionParentLayout.setVisibility(View.GONE);
        }
        // Example: a logged-in user whose "subscription_cancel" preference is empty gets the
        // device section hidden here. This is only the starting state; deviceListResponse later
        // shows or hides it based on whether the server list has entries.
        if (isLogged && !subscriptionPref.equalsIgnoreCase(context.getString(R.string.one_text))) {
            deviceRestrictionParentLayout.setVisibility(View.GONE);
        }
        setLanguageChosen();
        // The presenter takes strings, so the boolean preference is turned into the one_text or
        // zero_text string and the switch is set to match.
        if (autoPlayPref) {
            autoPlayStatus = context.getString(R.string.one_text);
            autoPlaySwitch.setChecked(true);
        } else {
            autoPlayStatus = context.getString(R.string.zero_text);
            autoPlaySwitch.setChecked(false);
        }

        // The device list is requested on every launch here. onResume may request it again for a
        // logged-in user on a non-restored instance.
        iSettingsPresenter.deviceListDetails(SettingsActivity.this);

        // The switch is set to the current theme before its listener is attached further down, so
        // this setChecked does not trigger the save-and-recreate path.
        if (Utils.isDarkThemeEnabled()) {
            setAppTheme(R.style.AppThemeDark);
            darkThemeSwitch.setChecked(true);
        } else {
            setAppTheme(R.style.AppTheme);
            darkThemeSwitch.setChecked(false);
        }

        // Accounts flagged as social login never see the password section or its divider.
        if (AppController.getBooleanPreference("social_login", false)) {
            changePasswordParentLayout.setVisibility(View.GONE);
            changePwdLine.setVisibility(View.GONE);
        }

        passwordHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowPassword();
            }
        });

        passwordHideConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowPasswordConfirm();
            }
        });

        passwordHideCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowPasswordCurrent();
            }
        });

        // The saved locale is applied again so the confirmation dialog inflates in the chosen
        // language. Only "yes" calls the presenter, and the outcome arrives in
        // cancelSubscribeResponse.
        cancelSubscriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLocale();
                Utils.changeLocale(languageSaved, getApplicationContext(), SettingsActivity.this);

                final Dialog dialog = new Dialog(SettingsActivity.this);
                dialog.setContentView(R.layout.activity_custom_dialog);
                dialog.show();

                TextView yesButton = dialog.findViewById(R.id.yes);
                TextView noButton = dialog.findViewById(R.id.no);

                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        iSettingsPresenter.cancelSubscription(context);
                        dialog.dismiss();
                    }
                });

                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // A click on the whole row flips the switch and its status string together, then sends all
        // three current statuses. Example: the switch is on, so new-video becomes zero_text, the
        // switch turns off, and the presenter gets (zero_text, current reply status, current
        // auto-play status).
        newVideosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getNotificationSwitch(SettingsActivity.this).isChecked()) {
                    setNewVideoStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.zero_text));
                    getNotificationSwitch(SettingsActivity.this).setChecked(false);
                } else {
                    setNewVideoStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.one_text));
                    getNotificationSwitch(SettingsActivity.this).setChecked(true);
                }
                updateNotificationValues(SettingsActivity.this, getNewVideoStatus(SettingsActivity.this), getReplyCommentStatus(SettingsActivity.this),
                        getAutoPlayStatus(SettingsActivity.this));
            }
        });

        // Same flow as the new-video row, applied to the reply-comment switch and status.
        replyCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getReplyCommentSwitch(SettingsActivity.this).isChecked()) {
                    setReplyCommentStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.zero_text));
                    getReplyCommentSwitch(SettingsActivity.this).setChecked(false);
                } else {
                    setReplyCommentStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.one_text));
                    getReplyCommentSwitch(SettingsActivity.this).setChecked(true);
                }
                updateNotificationValues(SettingsActivity.this, getNewVideoStatus(SettingsActivity.this), getReplyCommentStatus(SettingsActivity.this),
                        getAutoPlayStatus(SettingsActivity.this));
            }
        });

        // This row only flips the switch; saving, theming and recreation happen in the switch's
        // change listener.
        darkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (darkThemeSwitch.isChecked()) {
                    darkThemeSwitch.setChecked(false);
                } else {
                    darkThemeSwitch.setChecked(true);
                }
            }
        });

        // Same flow as the notification rows. Once notificationFlagResponse has attached a change
        // listener, that listener sets the same status again, so the result is unchanged.
        autoPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoPlaySwitch.isChecked()) {
                    autoPlaySwitch.setChecked(false);
                    setAutoPlayStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.zero_text));
                } else {
                    autoPlaySwitch.setChecked(true);
                    setAutoPlayStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.one_text));
                }
                updateNotificationValues(SettingsActivity.this, getNewVideoStatus(SettingsActivity.this), getReplyCommentStatus(SettingsActivity.this),
                        getAutoPlayStatus(SettingsActivity.this));
            }
        });

        // Saves the dark_theme preference, sets the matching theme, clears system UI flags and
        // colours the status bar, then recreates. The new instance picks its theme in onCreate
        // from Utils.isDarkThemeEnabled.
        darkThemeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                applyNightMode(SettingsActivity.this, isChecked);
                if (isChecked) {
                    applyAppTheme(SettingsActivity.this, R.style.AppThemeDark);
                    getActivityWindow(SettingsActivity.this).getDecorView().setSystemUiVisibility(0);
                    getActivityWindow(SettingsActivity.this).setStatusBarColor(ContextCompat.getColor(SettingsActivity.this, R.color.home_toolbar_color_dark));
                } else {
                    applyAppTheme(SettingsActivity.this, R.style.AppTheme);
                    getActivityWindow(SettingsActivity.this).getDecorView().setSystemUiVisibility(0);
                    getActivityWindow(SettingsActivity.this).setStatusBarColor(ContextCompat.getColor(SettingsActivity.this, R.color.home_toolbar_color));
                }
                recreate();
                setDarkMode(SettingsActivity.this, true);
            }
        });

        // Opens the language picker anchored under languageButton.
        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLanguagePopup(SettingsActivity.this);
            }
        });

    }

    /**
     * Must run before setLanguageChosen or Utils.changeLocale reads languageSaved.
     */
    private void loadLocale() {
        languageSaved = AppController.getStringPreference("language", "en");
    }

    /**
     * Compares the saved code with the code resources, ignoring case, and shows each language's
     * own label. A code that matches none leaves the button text as set by the layout.
     */
    private void setLanguageChosen() {
        if (context.getString(R.string.english_code).equalsIgnoreCase(languageSaved)) {
            languageButton.setText("English");
        } else if (context.getString(R.string.hindi_code).equalsIgnoreCase(languageSaved)) {
            languageButton.setText("\u0939\u093f\u0902\u0926\u0940");
        } else if (context.getString(R.string.french_code).equalsIgnoreCase(languageSaved)) {
            languageButton.setText("fran\u00e7ais");
        }
    }

    /**
     * Swapping the transformation method switches between masked and plain text. The selection is
     * then moved to the end, so the cursor stays after the last character, and the flag records
     * the new mode.
     */
    private void onShowPassword() {

        if (isPasswordShow) {
            newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordHide.setImageResource(R.drawable.ic_password_hide);
            newPassword.setSelection(newPassword.getText().length());
            isPasswordShow = false;
        } else {
            newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordHide.setImageResource(R.drawable.ic_password_show);
            newPassword.setSelection(newPassword.getText().length());
            isPasswordShow = true;
        }
    }

    /**
     * Same toggle as onShowPassword, for the current-password field and its icon.
     */
    private void onShowPasswordCurrent() {

        if (isPasswordShowCurrent) {
            currentPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordHideCurrent.setImageResource(R.drawable.ic_password_hide);
            currentPassword.setSelection(currentPassword.getText().length());
            isPasswordShowCurrent = false;
        } else {
            currentPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordHideCurrent.setImageResource(R.drawable.ic_password_show);
            currentPassword.setSelection(currentPassword.getText().length());
            isPasswordShowCurrent = true;
        }
    }

    /**
     * setTheme only affects views inflated after the call, so callers that use it after
     * setContentView must recreate to see the change.
     */
    private void setAppTheme(@StyleRes int style) {
        setTheme(style);
    }

    /**
     * The static helpers from here on take the activity as an explicit argument and reach its
     * private fields and methods. The anonymous listeners above call them with
     * SettingsActivity.this.
     */
    public static void applyAppTheme(SettingsActivity settingsActivity, int style) {
        settingsActivity.setAppTheme(style);
    }

    public static void applyNightMode(SettingsActivity settingsActivity, boolean isNightModeEnable) {
        settingsActivity.setIsNightModeEnabled(isNightModeEnable);
    }

    public static void openLanguagePopup(SettingsActivity settingsActivity) {
        settingsActivity.showlanguagePopup();
    }

    public static void loadSavedLocale(SettingsActivity settingsActivity) {
        settingsActivity.loadLocale();
    }

    public static void applyLocale(SettingsActivity settingsActivity, String value) {
        settingsActivity.changeLocale(value);
    }

    /**
     * Forwards to getNotificationValues, which sends nothing when the network check fails.
     */
    public static void updateNotificationValues(SettingsActivity settingsActivity, String newVideoStatus, String replyCommentStatus, String autotPlayStatus) {
        settingsActivity.getNotificationValues(newVideoStatus, replyCommentStatus, autotPlayStatus);
    }

    /**
     * Clears the cached home data and starts new home requests; see getHomeBannerResponse.
     */
    public static void refreshHomeBanner(SettingsActivity settingsActivity) {
        settingsActivity.getHomeBannerResponse();
    }

    public static void toggleNewPasswordVisibility(SettingsActivity settingsActivity) {
        settingsActivity.onShowPassword();
    }

    public static void toggleConfirmPasswordVisibility(SettingsActivity settingsActivity) {
        settingsActivity.onShowPasswordConfirm();
    }

    public static void toggleCurrentPasswordVisibility(SettingsActivity settingsActivity) {
        settingsActivity.onShowPasswordCurrent();
    }

    /**
     * Status getters and setters only read or write the string fields. Nothing is sent until
     * updateNotificationValues is called.
     */
    public static String getAutoPlayStatus(SettingsActivity settingsActivity) {
        return settingsActivity.autoPlayStatus;
    }

    public static void setAutoPlayStatus(SettingsActivity settingsActivity, String status) {
        settingsActivity.autoPlayStatus = status;
    }

    public static String getReplyCommentStatus(SettingsActivity settingsActivity) {
        return settingsActivity.replyCommentStatus;
    }

    public static void setReplyCommentStatus(SettingsActivity settingsActivity, String status) {
        settingsActivity.replyCommentStatus = status;
    }

    public static void setNewVideoStatus(SettingsActivity settingsActivity, String status) {
        settingsActivity.newVideoStatus = status;
    }

    public static String getNewVideoStatus(SettingsActivity settingsActivity) {
        return settingsActivity.newVideoStatus;
    }

    public static SwitchCompat getNotificationSwitch(SettingsActivity settingsActivity) {
        return settingsActivity.notificationOnOff;
    }

    public static SwitchCompat getReplyCommentSwitch(SettingsActivity settingsActivity) {
        return settingsActivity.replayCommentOnOff;
    }

    public static String getLanguage(SettingsActivity settingsActivity) {
        return settingsActivity.language;
    }

    public static void setLanguage(SettingsActivity settingsActivity, String value) {
        settingsActivity.language = value;
    }

    public static String getSavedLanguage(SettingsActivity settingsActivity) {
        return settingsActivity.languageSaved;
    }

    /**
     * Returns the context field, which is null until onCreate assigns it.
     */
    public static Activity getActivityContext(SettingsActivity settingsActivity) {
        return settingsActivity.context;
    }

    public static ISettingsPresenter getSettingsPresenter(SettingsActivity settingsActivity) {
        return settingsActivity.iSettingsPresenter;
    }

    public static Window getActivityWindow(SettingsActivity settingsActivity) {
        return settingsActivity.window;
    }

    public static void setDarkMode(SettingsActivity settingsActivity, boolean value) {
        settingsActivity.isDarkMode = value;
    }

    /**
     * Example: lang "fr" builds Locale("fr"), saves "fr" under "language", and sets language and
     * layout direction on both the activity's and the application's resources. recreate then
     * re-inflates views, and the new onCreate reads "fr" through loadLocale.
     */
    private void changeLocale(String lang) {

        myLocale = new Locale(lang);//Set Selected Locale
        saveLocale(lang);//Save the selected language

        Resources res = getResources();//get Resources object
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        conf.setLayoutDirection(myLocale);
        res.updateConfiguration(conf, dm);

        Resources res2 = getApplicationContext().getResources();//get Resources object
        DisplayMetrics dm2 = res2.getDisplayMetrics();
        Configuration conf2 = res2.getConfiguration();
        conf2.setLocale(myLocale);
        conf2.setLayoutDirection(myLocale);
        res2.updateConfiguration(conf2, dm2);

        recreate();
    }

    private void saveLocale(String lang) {
        AppController.storeStringPreferences("language", lang);
    }

    /**
     * Items come from R.array.languages. Positions 0, 1 and 2 map to "en", "hi" and "fr" and each
     * triggers changeLocale, which schedules recreation. The home refresh and dismiss still run
     * afterwards on this instance, and also for any other position, which changes no locale.
     */
    private void showlanguagePopup() {

        String[] starting_module_sort_items = context.getResources().
                getStringArray(R.array.languages);

        ArrayAdapter<String> dateSortAdapter = new ArrayAdapter<>(context,
                R.layout.popup_menu,
                R.id.details,
                starting_module_sort_items);

        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        listPopupWindow.setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setAdapter(dateSortAdapter);

        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setModal(true);
        listPopupWindow.setAnchorView(languageButton);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                if (itemPosition == 0) {
                    setLanguage(SettingsActivity.this, "en");
                    applyLocale(SettingsActivity.this, getLanguage(SettingsActivity.this));
                } else if (itemPosition == 1) {
                    setLanguage(SettingsActivity.this, "hi");
                    applyLocale(SettingsActivity.this, getLanguage(SettingsActivity.this));
                } else if (itemPosition == 2) {
                    setLanguage(SettingsActivity.this, "fr");
                    applyLocale(SettingsActivity.this, getLanguage(SettingsActivity.this));
                }
                refreshHomeBanner(SettingsActivity.this);
                listPopupWindow.dismiss();
            }
        });
        listPopupWindow.show();
    }

    /**
     * Saves only the preference; the theme and status bar are handled by the switch listener.
     */
    private void setIsNightModeEnabled(boolean isEnabled) {
        AppController.storeBooleanPreferences("dark_theme", isEnabled);
    }

    /**
     * The three statuses go to the presenter only when Utils.checkNetworkAndShowDialog returns
     * true; otherwise the change stays local in the fields and switches.
     */
    private void getNotificationValues(String newVideo, String replyCommentStatus, String autoPlay) {
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            iSettingsPresenter.notificationStatus(SettingsActivity.this, newVideo,
                    replyCommentStatus, autoPlay);
        }
    }

    @Override
    public void onInternetFailure(String errorMessage) {

    }

    /**
     * Sends trimmed text and the three EditText views themselves to the presenter. Offline, only a
     * check_internet toast appears. A result message comes back through getResponseMessage.
     */
    private void getPasswords() {
        if (Utils.checkNetworkAndShowDialog(SettingsActivity.this)) {
            iSettingsPresenter.changePasswordValues(SettingsActivity.this, currentPassword.
                            getText().toString().trim(),
                    newPassword.getText().toString().trim(),
                    conformPassword.getText().toString().trim(), currentPassword, newPassword,
                    conformPassword);
        } else {
            Logger.showShortMessage(SettingsActivity.this, getApplicationContext().getString(R.string.check_internet));
        }
    }

    /**
     * Clears all three fields and collapses the password section into the same state the header
     * click produces, then shows the server message.
     */
    @Override
    public void getResponseMessage(String message) {
        currentPassword.getText().clear();
        newPassword.getText().clear();
        conformPassword.getText().clear();
        changePasswordParentLayout.setVisibility(View.GONE);
        changePwdLine.setVisibility(View.VISIBLE);
        dropDownArrow.setRotation(90f);
        Logger.showShortMessage(SettingsActivity.this, message);
    }

    /**
     * Both branches read the same four server values into fields and preferences. The success
     * branch only updates subscription visibility; the other branch also syncs the three switches
     * and attaches their change listeners.
     */
    @Override
    public void notificationFlagResponse(boolean success, Response<UserResponse> response) {
        if (success) {
            newVideoStatus = response.body().getUserDetails().getNotificationSetting().getNewVideo();
            replyCommentStatus = response.body().getUserDetails().getNotificationSetting().getReplyComment();
            autoPlayStatus = response.body().getUserDetails().getNotificationSetting().getAutoPlay();
            isSubscribedStatus = response.body().getUserDetails().getNotificationSetting().getIsSubscribed();

            if (isSubscribedStatus.equalsIgnoreCase(context.getString(R.string.one_text))) {
                cancelSubscriptionParent.setVisibility(View.VISIBLE);
                cancelSubscriptionLine.setVisibility(View.VISIBLE);
            } else {
                cancelSubscriptionParent.setVisibility(View.GONE);
                cancelSubscriptionLine.setVisibility(View.GONE);
            }
            // Auto-play is stored as false only when the value equals the zero_text string
            // exactly. Any other value, including a different case, is stored as true.
            if (response.body().getUserDetails().getNotificationSetting().getAutoPlay().equals(context.getString(R.string.zero_text))) {
                autoPlayStatusBoolean = false;
            } else {
                autoPlayStatusBoolean = true;
            }

            AppController.storeStringPreferences("notification_video", newVideoStatus);
            AppController.storeStringPreferences("notification_comment", replyCommentStatus);
            AppController.storeBooleanPreferences("autoplay", autoPlayStatusBoolean);
            AppController.storeStringPreferences("subscription_cancel", isSubscribedStatus);
        } else {
            newVideoStatus = response.body().getUserDetails().getNotificationSetting().getNewVideo();
            replyCommentStatus = response.body().getUserDetails().getNotificationSetting().getReplyComment();
            autoPlayStatus = response.body().getUserDetails().getNotificationSetting().getAutoPlay();
            isSubscribedStatus = response.body().getUserDetails().getNotificationSetting().getIsSubscribed();

            if (response.body().getUserDetails().getNotificationSetting().getAutoPlay().equals(context.getString(R.string.zero_text))) {
                autoPlayStatusBoolean = false;
            } else {
                autoPlayStatusBoolean = true;
            }

            AppController.storeStringPreferences("notification_video", newVideoStatus);
            AppController.storeStringPreferences("notification_comment", replyCommentStatus);
            AppController.storeBooleanPreferences("autoplay", autoPlayStatusBoolean);
            AppController.storeStringPreferences("subscription_cancel", isSubscribedStatus);

            if (isSubscribedStatus.equalsIgnoreCase(context.getString(R.string.one_text))) {
                cancelSubscriptionParent.setVisibility(View.VISIBLE);
                cancelSubscriptionLine.setVisibility(View.VISIBLE);
            } else {
                cancelSubscriptionParent.setVisibility(View.GONE);
                cancelSubscriptionLine.setVisibility(View.GONE);
            }

            // Each switch is checked when its status matches R.string.text_one ignoring case, and
            // unchecked otherwise.
            if (newVideoStatus.equalsIgnoreCase(getString(R.string.text_one))) {
                notificationOnOff.setChecked(true);
            } else {
                notificationOnOff.setChecked(false);
            }

            if (replyCommentStatus.equalsIgnoreCase(getString(R.string.text_one))) {
                replayCommentOnOff.setChecked(true);
            } else {
                replayCommentOnOff.setChecked(false);
            }

            if (autoPlayStatus.equalsIgnoreCase(getString(R.string.text_one))) {
                autoPlaySwitch.setChecked(true);
            } else {
                autoPlaySwitch.setChecked(false);
            }

            // These listeners only update the status fields and send nothing. Row clicks and
            // setChecked calls both go through them, and each onCheckedChanged writes the same
            // value the caller set.
            notificationOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setNewVideoStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.one_text));
                    } else {
                        setNewVideoStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.zero_text));
                    }
                }
            });

            replayCommentOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setReplyCommentStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.one_text));
                    } else {
                        setReplyCommentStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.zero_text));
                    }
                }
            });

            autoPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setAutoPlayStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.one_text));
                    } else {
                        setAutoPlayStatus(SettingsActivity.this, getActivityContext(SettingsActivity.this).getString(R.string.zero_text));
                    }
                }
            });
        }
        // Runs after either branch. "notification" is true only when newVideoStatus equals the
        // one_text string exactly; a null status gives false.
        AppController.storeBooleanPreferences("notification", getString(R.string.one_text).equals(newVideoStatus));
    }

    /**
     * The section shows only when the body, its device list and at least one entry exist. Each
     * response builds a new adapter with this activity as revoke listener, and nested scrolling is
     * off so the list scrolls with the page.
     */
    @Override
    public void deviceListResponse(Response<DeviceResponse> response) {
        if (response.body() != null && response.body().getDeviceList() != null && response.body().getDeviceList().getDeviceResponses().size() != 0) {
            deviceRestrictionParentLayout.setVisibility(View.VISIBLE);
            deviceResponse = response.body();
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                    false);
            deviceListAdapter = new DeviceListAdapter(context, deviceResponse.getDeviceList().
                    getDeviceResponses(), this);
            deviceRestrictionReycler.setLayoutManager(llm);
            deviceRestrictionReycler.setAdapter(deviceListAdapter);
            deviceRestrictionReycler.setNestedScrollingEnabled(false);
        } else {
            deviceRestrictionParentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A failed cancellation changes nothing. On success the subscription preferences are cleared,
     * the section is hidden, the server message is shown and result 102 is set for the caller.
     */
    @Override
    public void cancelSubscribeResponse(boolean success, Response<UserResponse> response) {
        if (success) {
            AppController.storeIntegerPreference("is_subscribed", 0);
            AppController.storeStringPreferences("subscription_cancel", "0");
            cancelSubscriptionParent.setVisibility(View.GONE);
            cancelSubscriptionLine.setVisibility(View.GONE);
            Logger.showShortMessage(context, response.body().getMessage());
            setResult(102);
        }
    }

    /**
     * Revocation is sent only when online. revokeApiResponse then shows the message and reloads
     * the list, which rebuilds the adapter.
     */
    @Override
    public void onRevokeClick(String serialID, String deviceType) {
        if (Utils.checkNetworkAndShowDialog(getApplicationContext())) {
            iSettingsPresenter.revokeApi(context, serialID, deviceType);
        }
    }

    @Override
    public void revokeApiResponse(Response<UserResponse> response) {
        // The list is reloaded only when the network check passes again and the user is logged in.
        Logger.showLongMessage(context, response.body().getMessage());
        if (Utils.checkNetworkAndShowDialog(getApplicationContext()) && isLogged) {
            iSettingsPresenter.deviceListDetails(SettingsActivity.this);
        }
    }

    /**
     * Same toggle as onShowPassword, for the confirm field and its icon.
     */
    private void onShowPasswordConfirm() {

        if (isPasswordShowConfirm) {
            conformPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordHideConfirm.setImageResource(R.drawable.ic_password_hide);
            conformPassword.setSelection(conformPassword.getText().length());
            isPasswordShowConfirm = false;
        } else {
            conformPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordHideConfirm.setImageResource(R.drawable.ic_password_show);
            conformPassword.setSelection(conformPassword.getText().length());
            isPasswordShowConfirm = true;
        }
    }

    /**
     * On a recreated instance the switches and subscription row come back from the preference
     * snapshot read in onCreate; auto-play was already set there. Otherwise, a logged-in user
     * online triggers a status request with empty strings plus a device list reload.
     */
    @Override
    public void onResume() {
        if (recreate) {
            if (context.getString(R.string.one_text).equalsIgnoreCase(newVideoPref)) {
                notificationOnOff.setChecked(true);
            } else {
                notificationOnOff.setChecked(false);
            }

            if (context.getString(R.string.one_text).equalsIgnoreCase(replyCommentPref)) {
                replayCommentOnOff.setChecked(true);
            } else {
                replayCommentOnOff.setChecked(false);
            }

            if (context.getString(R.string.one_text).equalsIgnoreCase(subscriptionPref)) {
                cancelSubscriptionParent.setVisibility(View.VISIBLE);
                cancelSubscriptionLine.setVisibility(View.VISIBLE);
            } else {
                cancelSubscriptionParent.setVisibility(View.GONE);
                cancelSubscriptionLine.setVisibility(View.GONE);
            }
        } else {
            if (Utils.checkNetworkAndShowDialog(getApplicationContext()) && isLogged)
                iSettingsPresenter.notificationStatus(SettingsActivity.this, "",
                        "", "");

            if (Utils.checkNetworkAndShowDialog(getApplicationContext()) && isLogged) {
                iSettingsPresenter.deviceListDetails(SettingsActivity.this);
            }
        }
        super.onResume();
    }

    /**
     * Runs only when there is saved state, such as after recreate(). It is called before onResume,
     * so the flag is already true when onResume checks it. 786 is the result unless back
     * navigation later replaces it with 101.
     */
    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        recreate = true;
        setResult(786);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onApiFailure(String errorMessage, Response<UserResponse> response) {

    }

    @Override
    public void onApiRecommendedSuccess(boolean success, UserResponse response) {

    }

    @Override
    public void onApiHomeNewSuccess(boolean success, UserResponse response) {

    }

    /**
     * The banner payload is stored and announced to listeners in setHomeBannerResponse.
     */
    @Override
    public void onSuccessLoadBanner(boolean success, UserResponse userResponses) {
        setHomeBannerResponse(userResponses);
    }

    @Override
    public void onSuccessShortStories(boolean success, UserResponse response) {

    }

    @Override
    public void onSendToModel(boolean success, UserResponse userResponses) {

    }

    @Override
    public void onPromotionalAdsSuccess(boolean success, UserResponse response) {

    }

    @Override
    public void onFavouriteSuccess(String contentId, boolean success, int adapterPosition) {

    }

    @Override
    public void onSuccessPlaylist(boolean success, UserResponse response) {

    }

    @Override
    public void onUnFollowSuccess(String contentId, int adapterPosition) {

    }

    @Override
    public void onFollowSuccess(String contentId, int adapterPosition) {

    }

    /**
     * The singleton gets the list only when it is non-empty. A null or empty list leaves the value
     * set by getHomeBannerResponse, which is null.
     */
    @Override
    public void onSuccessContinuousWatching(boolean success, ContinuousWatchingResponse continuousWatchingResponse) {
        continueResponseList = new ArrayList<>();
        continueResponseList = continuousWatchingResponse.getUserDetailsList();

        if (continueResponseList != null && continueResponseList.size() > 0) {
            ContinuousWatchingResponses continuousWatchingResponses = ContinuousWatchingResponses.getInstance();
            continuousWatchingResponses.setUserDetailsList(continuousWatchingResponse.getUserDetailsList());
        }

    }

    /**
     * Both home singletons are emptied first so stale data is not shown in the new language. A new
     * HomePresenter with this activity as its view then requests continuous watching and short
     * stories, and results come back through the IHomeView callbacks above.
     */
    private void getHomeBannerResponse() {
        ContinuousWatchingResponses continuousWatchingResponses = ContinuousWatchingResponses.getInstance();
        continuousWatchingResponses.setUserDetailsList(null);
        HomeBannerResponse homeBannerResponses = HomeBannerResponse.getInstance();
        homeBannerResponses.setUser(null);
        HomePresenter homePresenter = new HomePresenter(this);
        homePresenter.onGetContinuousWatching(this);
        homePresenter.getShortStories(this);
    }

    /**
     * Stores the user details and a "Success" status on the shared banner object, then sends a
     * local "home_api" broadcast so receivers registered with LocalBroadcastManager can refresh.
     */
    private void setHomeBannerResponse(UserResponse userResponses) {
        HomeBannerResponse homeBannerResponses = HomeBannerResponse.getInstance();
        homeBannerResponses.setUser(userResponses.getUserDetails());
        HomeBannerResponse status = HomeBannerResponse.getInstance();
        status.setStatus("Success");

        Intent intent = new Intent("home_api");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}

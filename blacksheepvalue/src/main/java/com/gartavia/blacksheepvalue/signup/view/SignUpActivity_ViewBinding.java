/*
 * Binds a SignUpActivity's layout to its fields and click handlers. The constructor looks up each
 * view by id under a root view and casts it to the field's type. For clickable views it attaches a
 * debouncing listener that calls the matching activity method. Those views are kept here so that
 * unbind can detach every listener and null every bound field. unbind works once; a second call
 * throws because target is already null.
 */
package com.gartavia.blacksheepvalue.signup.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;
import com.hbb20.CountryCodePicker;

public class SignUpActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it as the marker that bindings were already cleared.
     */
    private SignUpActivity target;

    /**
     * Each clickable view is held only so unbind can remove its listener; the sign-up and social
     * buttons have no activity field, so this is their only reference.
     */
    private View signInClickView;

    private View editAgeView;

    private View editCountryView;

    private View editStateView;

    private View editCityView;

    private View buttonSignUpView;

    private View facebookLoginView;

    private View googleLoginView;

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity layout; the content view must already be set or the required lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable binding finds the view once, casts it to the field's type and registers
        // the listener; the description string names the field and method in the error thrown if
        // the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.sign_in_click, "field 'signinClick' and method 'setSigninClick'");
        target.signinClick = Utils.castView(view, R.id.sign_in_click, "field 'signinClick'", TextView.class);
        signInClickView = view;
        // Butter Knife's debouncing listener drops clicks that arrive before the previous one has
        // been handled, so rapid taps run the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSigninClick();
            }
        });
        // Views with no click handler are found and cast in one step and need no stored reference.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'etUserName'", TextView.class);
        target.etEmailId = Utils.findRequiredViewAsType(source, R.id.edit_email_id, "field 'etEmailId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.edit_age, "field 'etAge' and method 'onEditAge'");
        target.etAge = Utils.castView(view, R.id.edit_age, "field 'etAge'", EditText.class);
        editAgeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditAge();
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'etPassword'", EditText.class);
        target.passwordHide = Utils.findRequiredViewAsType(source, R.id.password_hide, "field 'passwordHide'", ImageView.class);
        target.appLogo = Utils.findRequiredViewAsType(source, R.id.img_login_logo, "field 'appLogo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.edit_country, "field 'etCountry' and method 'onSelectCountry'");
        target.etCountry = Utils.castView(view, R.id.edit_country, "field 'etCountry'", EditText.class);
        editCountryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCountry();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_state, "field 'etState' and method 'onSelectState'");
        target.etState = Utils.castView(view, R.id.edit_state, "field 'etState'", EditText.class);
        editStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectState();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_city, "field 'etCity' and method 'onSelectCity'");
        target.etCity = Utils.castView(view, R.id.edit_city, "field 'etCity'", EditText.class);
        editCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelectCity();
            }
        });
        target.titleCity = Utils.findRequiredViewAsType(source, R.id.titleCity, "field 'titleCity'", AppCompatTextView.class);
        target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", CardView.class);
        target.ccp = Utils.findRequiredViewAsType(source, R.id.cpp, "field 'ccp'", CountryCodePicker.class);
        target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.edit_mobile_no, "field 'etMobileNumber'", EditText.class);
        // Bound only to a method, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.button_sign_up, "method 'setSignUpClick'");
        buttonSignUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSignUpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook_login, "method 'onFacebookSignInClick'");
        facebookLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFacebookSignInClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.google_login, "method 'onGoogleSignInClick'");
        googleLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoogleSignInClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing, so a repeated call hits
        // the exception instead of clearing twice.
        SignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.signinClick = null;
        target.etUserName = null;
        target.etEmailId = null;
        target.etAge = null;
        target.etPassword = null;
        target.passwordHide = null;
        target.appLogo = null;
        target.etCountry = null;
        target.etState = null;
        target.etCity = null;
        target.titleCity = null;
        target.cityLayout = null;
        target.ccp = null;
        target.etMobileNumber = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping it reachable.
        signInClickView.setOnClickListener(null);
        signInClickView = null;
        editAgeView.setOnClickListener(null);
        editAgeView = null;
        editCountryView.setOnClickListener(null);
        editCountryView = null;
        editStateView.setOnClickListener(null);
        editStateView = null;
        editCityView.setOnClickListener(null);
        editCityView = null;
        buttonSignUpView.setOnClickListener(null);
        buttonSignUpView = null;
        facebookLoginView.setOnClickListener(null);
        facebookLoginView = null;
        googleLoginView.setOnClickListener(null);
        googleLoginView = null;
    }
}

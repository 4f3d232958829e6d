/*
 * Connects the profile edit layout to a ProfileEditActivity. The constructor looks up each view by
 * id, stores it in the matching field of the activity and, for tappable views, installs a
 * debouncing click listener that calls an activity method. Views carrying a listener are also kept
 * in this object's own fields so that unbind can later detach them. unbind clears the activity's
 * fields and those listeners and works only once, since a second call throws.
 */
package com.gartavia.blacksheepvalue.profile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;
import com.hbb20.CountryCodePicker;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private ProfileEditActivity target;

  /**
   * Each of these eight views holds a click listener and is kept only so unbind can remove it.
   */
  private View editAgeView;

  private View profileImageView;

  private View editCountryView;

  private View editStateView;

  private View editCityView;

  private View updateProfileButton;

  private View selectPictureView;

  private View titleBarBackView;

  @UiThread
  public ProfileEditActivity_ViewBinding(ProfileEditActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found once that content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up under source and casts it; the quoted text names
    // the field in the error raised when the id is missing or of another type.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'etUserName'", EditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.edit_mobile_no, "field 'etMobileNumber'", EditText.class);
    // edit_age is both a field and a click target, so it is found once, then cast for the field
    // and kept in editAgeView for the listener.
    view = Utils.findRequiredView(source, R.id.edit_age, "field 'etAge' and method 'onEditAge'");
    target.etAge = Utils.castView(view, R.id.edit_age, "field 'etAge'", EditText.class);
    editAgeView = view;
    // The debouncing listener ignores a repeat tap arriving before the previous one has been
    // handled, so a quick double tap runs onEditAge once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditAge();
      }
    });
    // A tap on the profile image calls chooseImage, while the separate select_picture view below
    // calls selectImage.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'ivProfilePicture' and method 'chooseImage'");
    target.ivProfilePicture = Utils.castView(view, R.id.profile_image, "field 'ivProfilePicture'", ImageView.class);
    profileImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseImage();
      }
    });
    target.parentLinear = Utils.findRequiredViewAsType(source, R.id.linear_parent, "field 'parentLinear'", RelativeLayout.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.edit_email_id, "field 'etEmailId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_country, "field 'etCountry' and method 'onSelectCountry'");
    target.etCountry = Utils.castView(view, R.id.edit_country, "field 'etCountry'", EditText.class);
    editCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_state, "field 'etState' and method 'onSelectState'");
    target.etState = Utils.castView(view, R.id.edit_state, "field 'etState'", EditText.class);
    editStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectState();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_city, "field 'etCity' and method 'onSelectCity'");
    target.etCity = Utils.castView(view, R.id.edit_city, "field 'etCity'", EditText.class);
    editCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCity();
      }
    });
    target.titleCity = Utils.findRequiredViewAsType(source, R.id.titleCity, "field 'titleCity'", AppCompatTextView.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.city_layout, "field 'cityLayout'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.cpp, "field 'ccp'", CountryCodePicker.class);
    // The last three views are click-only: the activity gets no field for them, so only this
    // object's fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.button_update_profile, "method 'updateProfile'");
    updateProfileButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_picture, "method 'selectImage'");
    selectPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onBackPress'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEditActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail at this check instead of
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etMobileNumber = null;
    target.etAge = null;
    target.ivProfilePicture = null;
    target.parentLinear = null;
    target.etEmailId = null;
    target.etCountry = null;
    target.etState = null;
    target.etCity = null;
    target.titleCity = null;
    target.cityLayout = null;
    target.toolbarTitle = null;
    target.ccp = null;

    // Each listener is removed before its view is dropped, so a released view no longer calls into
    // the activity.
    editAgeView.setOnClickListener(null);
    editAgeView = null;
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    editCountryView.setOnClickListener(null);
    editCountryView = null;
    editStateView.setOnClickListener(null);
    editStateView = null;
    editCityView.setOnClickListener(null);
    editCityView = null;
    updateProfileButton.setOnClickListener(null);
    updateProfileButton = null;
    selectPictureView.setOnClickListener(null);
    selectPictureView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}

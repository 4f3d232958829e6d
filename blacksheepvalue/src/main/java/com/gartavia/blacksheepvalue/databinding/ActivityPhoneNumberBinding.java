/*
 * Binding type for the phone-number screen. Its static inflate and bind methods go through
 * ViewDataBinding, which builds the concrete binding registered for R.layout.activity_phone_number
 * and returns it with the view fields filled. The overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavia.blacksheepvalue.R;
import com.hbb20.CountryCodePicker;

/**
 * Holds the views of R.layout.activity_phone_number, each final field set once in the constructor.
 */
public abstract class ActivityPhoneNumberBinding extends ViewDataBinding {
  /**
   * The login button. Like every view field here, it is set once from the slot the concrete
   * binding maps and is non-null after construction.
   */
  @NonNull
  public final Button buttonLogin;

  @NonNull
  public final CountryCodePicker cpp;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editMobileNo;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final TextView signUpClick;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the phone-number
   * binding passes 0.
   */
  public ActivityPhoneNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonLogin, CountryCodePicker cpp, EditText editEmail, EditText editMobileNo,
      ImageView ivBackArrow, TextView signUpClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLogin = buttonLogin;
    this.cpp = cpp;
    this.editEmail = editEmail;
    this.editMobileNo = editMobileNo;
    this.ivBackArrow = ivBackArrow;
    this.signUpClick = signUpClick;
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when the runtime maps this layout to a subclass of this type.
    return (ActivityPhoneNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_number, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return (ActivityPhoneNumberBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_phone_number, null, false, component);
  }

  /**
   * Wraps views already inflated from this layout instead of inflating new ones.
   */
  public static ActivityPhoneNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneNumberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhoneNumberBinding)ViewDataBinding.bind(component, view, R.layout.activity_phone_number);
  }
}

/*
 * Binds the activity's sign_up_click view to onSignUp through a debounced listener and removes
 * that listener on unbind; no fields are assigned. A second unbind throws IllegalStateException.
 */
package com.gartavia.blacksheepvalue.otp.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  private PhoneNumberActivity target;

  private View signUpClickView;

  @UiThread
  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneNumberActivity_ViewBinding(final PhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if sign_up_click is missing; a View keeps one click listener, so this
    // replaces any listener set on it earlier, and a later setOnClickListener replaces this one.
    view = Utils.findRequiredView(source, R.id.sign_up_click, "method 'onSignUp'");
    signUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    signUpClickView.setOnClickListener(null);
    signUpClickView = null;
  }
}

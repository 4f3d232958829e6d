/*
 * Wires an OtpActivity to its layout: it looks up the six code fields, four text views, the back
 * arrow and the sign-up button, stores them in the activity's fields, and attaches click handlers
 * that call backPress and signUp. It keeps the two clicked views so unbind can detach their
 * listeners. unbind may run once and clears every field it set.
 */
package com.gartavia.blacksheepvalue.otp.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.views.TypefaceEditText;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  private View ivBackArrowView;

  private View buttonSignUpView;

  @UiThread
  public OtpActivity_ViewBinding(OtpActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.editOtp, "field 'etOtp'", TypefaceEditText.class);
    target.etOtp1 = Utils.findRequiredViewAsType(source, R.id.editOtp1, "field 'etOtp1'", TypefaceEditText.class);
    target.etOtp2 = Utils.findRequiredViewAsType(source, R.id.editOtp2, "field 'etOtp2'", TypefaceEditText.class);
    target.etOtp3 = Utils.findRequiredViewAsType(source, R.id.editOtp3, "field 'etOtp3'", TypefaceEditText.class);
    target.etOtp4 = Utils.findRequiredViewAsType(source, R.id.editOtp4, "field 'etOtp4'", TypefaceEditText.class);
    target.etOtp5 = Utils.findRequiredViewAsType(source, R.id.editOtp5, "field 'etOtp5'", TypefaceEditText.class);
    target.timerText = Utils.findRequiredViewAsType(source, R.id.timerText, "field 'timerText'", TextView.class);
    target.resendText = Utils.findRequiredViewAsType(source, R.id.resendText, "field 'resendText'", TextView.class);
    target.tvClickFurther = Utils.findRequiredViewAsType(source, R.id.tvClickFurther, "field 'tvClickFurther'", TextView.class);
    target.signInText = Utils.findRequiredViewAsType(source, R.id.signInText, "field 'signInText'", TextView.class);
    // One lookup serves both the field and the click binding, and the view is kept so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'backPress'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageView.class);
    ivBackArrowView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables after the current one, so
    // a double tap does not run backPress twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sign_up, "field 'button_sign_up' and method 'signUp'");
    target.button_sign_up = Utils.castView(view, R.id.button_sign_up, "field 'button_sign_up'", Button.class);
    buttonSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpActivity target = this.target;
    // A second unbind finds target null and throws, which is how repeated calls are detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOtp = null;
    target.etOtp1 = null;
    target.etOtp2 = null;
    target.etOtp3 = null;
    target.etOtp4 = null;
    target.etOtp5 = null;
    target.timerText = null;
    target.resendText = null;
    target.tvClickFurther = null;
    target.signInText = null;
    target.ivBackArrow = null;
    target.button_sign_up = null;

    // Removing the listeners detaches the anonymous handlers, which hold the activity, from the
    // views.
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    buttonSignUpView.setOnClickListener(null);
    buttonSignUpView = null;
  }
}

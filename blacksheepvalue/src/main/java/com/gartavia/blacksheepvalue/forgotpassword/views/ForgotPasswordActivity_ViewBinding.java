/*
 * Connects ForgotPasswordActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each required view by id and stores it in the activity's field.
 * It also puts debouncing click listeners on the back image and the reset button, which call
 * onBackClick and onResetPasswordButtonClick. unbind reverses all of this, and only one unbind is
 * allowed per binding.
 */
package com.gartavia.blacksheepvalue.forgotpassword.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Keeps the back view so that unbind can remove its click listener.
   */
  private View view2131363215;

  private View view2131362015;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the backImageView field and the onBackClick listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backImageView' and method 'onBackClick'");
    target.backImageView = Utils.castView(view, R.id.title_bar_back, "field 'backImageView'", ImageView.class);
    view2131363215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.emailId = Utils.findRequiredViewAsType(source, R.id.edit_email_id, "field 'emailId'", EditText.class);
    // The reset button has no field in the activity and is kept here only so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.button_reset_password, "method 'onResetPasswordButtonClick'");
    view2131362015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.backImageView = null;
    target.emailId = null;

    view2131363215.setOnClickListener(null);
    view2131363215 = null;
    view2131362015.setOnClickListener(null);
    view2131362015 = null;
  }
}

/*
 * Binds the login screen's views to fields of a LoginActivity and connects five clickable views to
 * the activity's handler methods, then undoes those bindings in unbind. The constructor looks up
 * each view by id under a root view and assigns the typed views to the activity's fields. It keeps
 * its own references to the clicked views and attaches a debouncing listener to each. unbind
 * clears both the activity fields and the listeners, and it must be called at most once.
 */
package com.gartavia.blacksheepvalue.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here means the bindings have already been
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener, including the Google
   * and Facebook views, which have no field on the activity.
   */
  private View viewSignUpClick;

  private View viewButtonLogin;

  private View viewForgotPassword;

  private View viewGoogleLogin;

  private View viewFacebookLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'etUserName'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    // A single lookup serves both the field and the click handler; the description string names
    // both for the lookup's error text.
    view = Utils.findRequiredView(source, R.id.sign_up_click, "field 'signUp' and method 'onSignUp'");
    target.signUp = Utils.castView(view, R.id.sign_up_click, "field 'signUp'", TextView.class);
    viewSignUpClick = view;
    // The debouncing listener ignores a repeat click that comes before its reset, so a quick
    // double tap calls onSignUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'login' and method 'onSignIn'");
    target.login = Utils.castView(view, R.id.button_login, "field 'login'", Button.class);
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forgotPassword, "field 'forgotPassword' and method 'onForgotPasswordClick'");
    target.forgotPassword = Utils.castView(view, R.id.txt_forgotPassword, "field 'forgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
    target.passwordHide = Utils.findRequiredViewAsType(source, R.id.password_hide, "field 'passwordHide'", ImageView.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.img_login_logo, "field 'appLogo'", ImageView.class);
    // This view is only wired for clicks and is never assigned to a field on the activity.
    view = Utils.findRequiredView(source, R.id.google_login, "method 'onGoogleSignInClick'");
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoogleSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_login, "method 'onFacebookSignInClick'");
    viewFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookSignInClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The guard makes a second call fail, because target is set to null right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views from this layout.
    target.etUserName = null;
    target.editPassword = null;
    target.signUp = null;
    target.login = null;
    target.forgotPassword = null;
    target.passwordHide = null;
    target.appLogo = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    viewSignUpClick.setOnClickListener(null);
    viewSignUpClick = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    viewFacebookLogin.setOnClickListener(null);
    viewFacebookLogin = null;
  }
}

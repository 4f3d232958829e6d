/*
 * Connects SubscriptionActivity's annotated fields and click handlers to views in its layout, and
 * undoes that connection. The constructor looks up each view by id, assigns it to the activity's
 * public fields and installs debouncing click listeners that call onBackPress, retryInternet and
 * retryApi. unbind clears the same fields and listeners and may run only once per binding.
 */
package com.gartavia.blacksheepvalue.subscription.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is detected.
   */
  private SubscriptionActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View backButtonView;
  private View retryInternetView;
  private View retryApiView;

  @UiThread
  public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscriptionActivity_ViewBinding(final SubscriptionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, putting the
    // quoted description in the message.
    target.subscriptionList = Utils.findRequiredViewAsType(source, R.id.package_list, "field 'subscriptionList'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The back button is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backImageView' and method 'onBackPress'");
    target.backImageView = Utils.castView(view, R.id.title_bar_back, "field 'backImageView'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.noSubscription = Utils.findRequiredViewAsType(source, R.id.no_video, "field 'noSubscription'", ImageView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
    retryInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
    retryApiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryApi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails at the check above.
    this.target = null;

    target.subscriptionList = null;
    target.toolbarTitle = null;
    target.backImageView = null;
    target.emptyView = null;
    target.parentLayout = null;
    target.noInternet = null;
    target.noSubscription = null;
    target.emptyMessage = null;
    target.errorMessage = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // listeners.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
    retryApiView.setOnClickListener(null);
    retryApiView = null;
  }
}

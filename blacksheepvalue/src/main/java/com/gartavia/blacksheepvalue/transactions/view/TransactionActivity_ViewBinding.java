/*
 * Connects TransactionActivity's fields to views in its layout and routes three clicks to its
 * methods. The constructor looks up each view by id, casts it, stores it in the activity, and
 * attaches debounced listeners for back, API retry and internet retry. unbind reverses all of this
 * and may run only once; a second call throws.
 */
package com.gartavia.blacksheepvalue.transactions.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;

public class TransactionActivity_ViewBinding implements Unbinder {
  private TransactionActivity target;

  private View buttonRetryView;

  private View titleBarBackView;

  private View retryButtonView;

  @UiThread
  public TransactionActivity_ViewBinding(TransactionActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionActivity_ViewBinding(final TransactionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field or method when the id is missing
    // from the layout or the view isn't of the requested type.
    target.transactionRecycler = Utils.findRequiredViewAsType(source, R.id.transaction_recycler, "field 'transactionRecycler'", RecyclerView.class);
    // title_bar_back is both a field and a click target, so it is fetched once, cast for the
    // field, and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
    target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
    titleBarBackView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls onBackPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPress();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.noTransaction = Utils.findRequiredViewAsType(source, R.id.no_video, "field 'noTransaction'", ImageView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    target.transactionLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'transactionLoader'", ProgressBar.class);
    target.transactionScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'transactionScrollView'", NestedScrollView.class);
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    target.rlTransaction = Utils.findRequiredViewAsType(source, R.id.rlTransaction, "field 'rlTransaction'", RelativeLayout.class);
    // The retry buttons have no field in the activity; they are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
    buttonRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryApi();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryInternet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionActivity target = this.target;
    // target is set to null right after this check, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactionRecycler = null;
    target.backIv = null;
    target.toolbarTitle = null;
    target.noInternet = null;
    target.emptyView = null;
    target.noTransaction = null;
    target.emptyMessage = null;
    target.transactionLoader = null;
    target.transactionScrollView = null;
    target.errorMessage = null;
    target.mShimmer = null;
    target.rlTransaction = null;

    // Clearing the listeners removes the references these views hold to the activity through the
    // click handlers.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}

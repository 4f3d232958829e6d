/*
 * Connects PurchaseVideoActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that wiring on unbind. The constructor looks up each required view by id. It
 * either assigns the view to the matching activity field or attaches a debouncing click listener
 * that calls onBackPress, retryApi or retryInternet. unbind nulls those fields, detaches the
 * listeners and clears the target, so a second call throws.
 */
package com.gartavia.blacksheepvalue.purchasevideo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public class PurchaseVideoActivity_ViewBinding implements Unbinder {
  private PurchaseVideoActivity target;

  /**
   * These click-target views are kept only so unbind can remove their listeners.
   */
  private View buttonRetryView;

  private View retryButtonView;

  private View titleBarBackView;

  @UiThread
  public PurchaseVideoActivity_ViewBinding(PurchaseVideoActivity target) {
    // The activity form uses the window's decor view as the root, so lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseVideoActivity_ViewBinding(final PurchaseVideoActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails if the id is absent or the view has a different type; the quoted description
    // names the field in that error.
    target.mPurchaseVideoTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mPurchaseVideoTitle'", TextView.class);
    target.mPurchaseRecycler = Utils.findRequiredViewAsType(source, R.id.transaction_recycler, "field 'mPurchaseRecycler'", RecyclerView.class);
    target.mPurchaseShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mPurchaseShimmer'", ShimmerFrameLayout.class);
    target.mPurchaseVideoLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mPurchaseVideoLoader'", ProgressBar.class);
    target.noPurchaseVideosView = Utils.findRequiredView(source, R.id.empty_layout, "field 'noPurchaseVideosView'");
    target.noPurchaseVideoImage = Utils.findRequiredViewAsType(source, R.id.no_video, "field 'noPurchaseVideoImage'", ImageView.class);
    target.noPurchaseVideoMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'noPurchaseVideoMessage'", TextView.class);
    target.mNoInternetView = Utils.findRequiredView(source, R.id.no_internet_view, "field 'mNoInternetView'");
    target.mErrorMessageView = Utils.findRequiredView(source, R.id.error_message, "field 'mErrorMessageView'");
    target.mPurchaseVideoScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'mPurchaseVideoScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onBackPress'");
    titleBarBackView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables, so
    // a quick double tap runs onBackPress only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
    buttonRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryApi();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
    retryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryInternet();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseVideoActivity target = this.target;
    // The target is cleared before anything else is released, so a repeated unbind call hits this
    // check instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseVideoTitle = null;
    target.mPurchaseRecycler = null;
    target.mPurchaseShimmer = null;
    target.mPurchaseVideoLoader = null;
    target.noPurchaseVideosView = null;
    target.noPurchaseVideoImage = null;
    target.noPurchaseVideoMessage = null;
    target.mNoInternetView = null;
    target.mErrorMessageView = null;
    target.mPurchaseVideoScrollView = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}

/*
 * Connects the fragment's fields to views in the inflated layout by id, and wires the two retry
 * buttons to retryInternet and retryApi. Each lookup throws if the id is missing from the layout,
 * and the quoted field or method name appears in the message. unbind clears every field and
 * listener; it runs only once, and a second call throws IllegalStateException.
 */
package com.gartavia.blacksheepvalue.categories.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which marks the bindings as cleared.
   */
  private CategoriesFragment target;

  /**
   * The two button views are kept so unbind can remove their listeners.
   */
  private View retryButtonView;
  private View buttonRetryView;

  @UiThread
  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    this.target = target;

    View view;
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    target.swipeCategories = Utils.findRequiredViewAsType(source, R.id.swipeCategory, "field 'swipeCategories'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
    retryButtonView = view;
    // The debouncing listener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
    buttonRetryView = view;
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
    CategoriesFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are set to null so they no longer point at a discarded layout.
    target.categoryRecyclerView = null;
    target.noInternet = null;
    target.emptyView = null;
    target.errorMessage = null;
    target.mShimmer = null;
    target.swipeCategories = null;

    // Removing the listeners drops the references to the fragment that they hold.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}

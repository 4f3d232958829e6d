/*
 * Binds the views of HistoryActivity in ButterKnife style. The constructor looks up each required
 * view in the source view (the window's decor view by default), stores it in the activity's public
 * field and, for clickable views, installs debouncing listeners that call the activity's handlers.
 * The clickable views are also kept here so that unbind can detach their listeners. unbind nulls
 * the activity's fields and can run once; a second call throws IllegalStateException. Construction
 * must come after setContentView, or the required lookups fail.
 */
package com.gartavia.blacksheepvalue.history.view;

import android.view.View;
import android.widget.Button;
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

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View view7f0a0145;

  private View view7f0a00e0;

  private View view7f0a0489;

  private View view7f0a058f;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // With no explicit source, views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent or the view has the wrong
    // type; the quoted description names the field in that message.
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", RecyclerView.class);
    // This view backs both a field and a click method, so it is found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearAllButton' and method 'clearAllClick'");
    target.clearAllButton = Utils.castView(view, R.id.clear_button, "field 'clearAllButton'", Button.class);
    view7f0a0145 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // clearAllClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAllClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
    target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
    view7f0a058f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'loader'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    // retry_button and button_retry bind only click methods, so they get no activity field and are
    // held solely in this class.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
    view7f0a0489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
    view7f0a00e0 = view;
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
    HistoryActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of dereferencing the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecycler = null;
    target.clearAllButton = null;
    target.toolbarTitle = null;
    target.emptyView = null;
    target.backIv = null;
    target.noInternet = null;
    target.emptyMessage = null;
    target.loader = null;
    target.nestedScrollView = null;
    target.mShimmer = null;
    target.errorMessage = null;

    // Removing the listeners stops the views from keeping references that reach the activity after
    // unbinding.
    view7f0a0145.setOnClickListener(null);
    view7f0a0145 = null;
    view7f0a058f.setOnClickListener(null);
    view7f0a058f = null;
    view7f0a0489.setOnClickListener(null);
    view7f0a0489 = null;
    view7f0a00e0.setOnClickListener(null);
    view7f0a00e0 = null;
  }
}

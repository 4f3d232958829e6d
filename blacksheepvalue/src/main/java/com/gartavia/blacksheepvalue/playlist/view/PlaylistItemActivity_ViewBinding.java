/*
 * Binds the view fields of a PlaylistItemActivity to views found by resource id under a source
 * view. It also wires three clickable views to the activity's onBackPress, retryInternet and
 * retryApi methods through debouncing listeners. The constructor fills the activity's fields and
 * keeps each clickable view in a field of its own. unbind later clears those activity fields and
 * detaches the listeners, so unbind may run only once, after construction has finished.
 */
package com.gartavia.blacksheepvalue.playlist.view;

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

public class PlaylistItemActivity_ViewBinding implements Unbinder {
  private PlaylistItemActivity target;

  private View backButtonView;

  private View retryInternetView;

  private View retryApiView;

  @UiThread
  public PlaylistItemActivity_ViewBinding(PlaylistItemActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaylistItemActivity_ViewBinding(final PlaylistItemActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent, and the typed variants also throw if the
    // view has another class; the quoted text names the field in that error.
    target.playlist = Utils.findRequiredViewAsType(source, R.id.playlist_recycler, "field 'playlist'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // A single lookup serves both the backIv field and the click binding, so the same view is
    // cast, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
    target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, so a quick
    // double tap reaches onBackPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    target.scrollViewNested = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'scrollViewNested'", NestedScrollView.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'loader'", ProgressBar.class);
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    // The retry button is bound only for its click and no activity field holds it, so the
    // reference kept here is the only one unbind can reach.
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
    PlaylistItemActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlist = null;
    target.parentLayout = null;
    target.toolbarLayout = null;
    target.toolbarTitle = null;
    target.backIv = null;
    target.noInternet = null;
    target.emptyView = null;
    target.emptyMessage = null;
    target.scrollViewNested = null;
    target.loader = null;
    target.errorMessage = null;
    target.mShimmer = null;

    // The listeners are detached as well as dropped, because each anonymous listener captures the
    // activity and the views could otherwise keep it reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    retryInternetView.setOnClickListener(null);
    retryInternetView = null;
    retryApiView.setOnClickListener(null);
    retryApiView = null;
  }
}

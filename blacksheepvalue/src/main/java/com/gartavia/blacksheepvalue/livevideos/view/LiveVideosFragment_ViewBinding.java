/*
 * Connects a live-videos fragment to its layout. The constructor looks up each required view in
 * the source hierarchy by id, casts it to the field's type and stores it on the target. It then
 * attaches debounced click listeners that forward taps on three views to the target's onPlayClick,
 * retryInternet and retryApi methods. Those three clicked views are kept in fields so unbind can
 * detach their listeners, and unbind clears every reference and may run only once per binding.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;

public class LiveVideosFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected and rejected.
   */
  private LiveVideosFragment target;

  /**
   * Kept only so unbind can remove this view's click listener and then drop the reference.
   */
  private View viewVideoTopLayout;

  private View viewRetryButton;

  private View viewButtonRetry;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is absent from source, and
   * the quoted string names the field or method in that error.
   */
  @UiThread
  public LiveVideosFragment_ViewBinding(final LiveVideosFragment target, View source) {
    this.target = target;

    View view;
    // The AsType lookups also check that the found view is an instance of the given class before
    // it is assigned.
    target.liveVideosRecycler = Utils.findRequiredViewAsType(source, R.id.live_videos_recycler, "field 'liveVideosRecycler'", RecyclerView.class);
    target.bannerRecycler = Utils.findRequiredViewAsType(source, R.id.banner_recycler, "field 'bannerRecycler'", RecyclerView.class);
    target.upcomingVideos = Utils.findRequiredViewAsType(source, R.id.upcoming_live_videos_recycler, "field 'upcomingVideos'", RecyclerView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout_live, "field 'parentLayout'", NestedScrollView.class);
    target.upcomingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.upcoming_live_now, "field 'upcomingRelativeLayout'", RelativeLayout.class);
    target.liveNowRelativeLayout = Utils.findRequiredViewAsType(source, R.id.live_now, "field 'liveNowRelativeLayout'", RelativeLayout.class);
    // emptyView, noInternet and errorMessage are bound as plain View, so no type check is made for
    // them.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.swipeLive = Utils.findRequiredViewAsType(source, R.id.swipe_live, "field 'swipeLive'", SwipeRefreshLayout.class);
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_thumb, "field 'banner'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.title_description, "field 'description'", TextView.class);
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", TextView.class);
    target.isPremium = Utils.findRequiredViewAsType(source, R.id.premium_text, "field 'isPremium'", TextView.class);
    // One local variable is reused for each clickable view. DebouncingOnClickListener filters
    // quick repeated clicks before doClick is reached.
    view = Utils.findRequiredView(source, R.id.video_top_layout, "method 'onPlayClick'");
    viewVideoTopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlayClick();
      }
    });
    // retry_button and button_retry are distinct ids: this one calls retryInternet, while the one
    // below calls retryApi.
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
    viewRetryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
    viewButtonRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.retryApi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled. Nulling
    // this.target first makes any later unbind throw.
    LiveVideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no references to these
    // views after unbinding.
    target.liveVideosRecycler = null;
    target.bannerRecycler = null;
    target.upcomingVideos = null;
    target.parentLayout = null;
    target.upcomingRelativeLayout = null;
    target.liveNowRelativeLayout = null;
    target.emptyView = null;
    target.emptyMessage = null;
    target.noInternet = null;
    target.errorMessage = null;
    target.swipeLive = null;
    target.mShimmer = null;
    target.banner = null;
    target.title = null;
    target.description = null;
    target.live = null;
    target.isPremium = null;

    // Listeners are removed before each reference is dropped, so the views no longer call back
    // into the fragment.
    viewVideoTopLayout.setOnClickListener(null);
    viewVideoTopLayout = null;
    viewRetryButton.setOnClickListener(null);
    viewRetryButton = null;
    viewButtonRetry.setOnClickListener(null);
    viewButtonRetry = null;
  }
}

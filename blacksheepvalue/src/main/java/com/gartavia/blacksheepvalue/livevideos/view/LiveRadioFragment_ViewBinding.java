/*
 * Binds the views and click handlers of a LiveRadioFragment layout. The constructor looks up each
 * view by id in the given root, stores it in the fragment's matching field, and attaches debounced
 * click listeners that call the fragment's onPlayClick, retryInternet and retryApi. unbind
 * reverses this: it nulls the fragment's fields, detaches the three listeners and drops its own
 * references. Calls must follow the order constructor, then unbind exactly once.
 */
package com.gartavia.blacksheepvalue.livevideos.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;

public class LiveRadioFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which is how a second unbind is detected.
   */
  private LiveRadioFragment target;

  /**
   * This field and the two below keep the clickable views so unbind can remove their listeners
   * after the fragment's fields are cleared.
   */
  private View videoTopLayoutView;

  private View retryButtonView;

  private View buttonRetryView;

  @UiThread
  public LiveRadioFragment_ViewBinding(final LiveRadioFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the root or the view is not of the
    // given class; the quoted text names the field in that error.
    target.liveVideosRecycler = Utils.findRequiredViewAsType(source, R.id.live_videos_recycler, "field 'liveVideosRecycler'", RecyclerView.class);
    target.bannerRecycler = Utils.findRequiredViewAsType(source, R.id.banner_recycler, "field 'bannerRecycler'", RecyclerView.class);
    target.upcomingVideos = Utils.findRequiredViewAsType(source, R.id.upcoming_live_videos_recycler, "field 'upcomingVideos'", RecyclerView.class);
    target.upcomingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.upcoming_live_now, "field 'upcomingRelativeLayout'", RelativeLayout.class);
    target.liveNowRelativeLayout = Utils.findRequiredViewAsType(source, R.id.live_now, "field 'liveNowRelativeLayout'", RelativeLayout.class);
    // Plain View lookup: no cast is needed because the field is typed as View.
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
    target.tvPodcastsTitle = Utils.findRequiredViewAsType(source, R.id.tvPodcastsTitle, "field 'tvPodcastsTitle'", TextView.class);
    target.viewTitle = Utils.findRequiredView(source, R.id.viewTitle, "field 'viewTitle'");
    // The description names the handler method rather than a field, because this view is kept only
    // to receive clicks.
    view = Utils.findRequiredView(source, R.id.video_top_layout, "method 'onPlayClick'");
    videoTopLayoutView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable
    // step, so a quick double tap calls onPlayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClick();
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
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
    buttonRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryApi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRadioFragment target = this.target;
    // Guards against a second unbind, when the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any reentrant unbind fails fast on the guard above.
    this.target = null;

    target.liveVideosRecycler = null;
    target.bannerRecycler = null;
    target.upcomingVideos = null;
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
    target.tvPodcastsTitle = null;
    target.viewTitle = null;

    // Removing the listener stops the view holding the anonymous listener, which still references
    // the fragment.
    videoTopLayoutView.setOnClickListener(null);
    videoTopLayoutView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}

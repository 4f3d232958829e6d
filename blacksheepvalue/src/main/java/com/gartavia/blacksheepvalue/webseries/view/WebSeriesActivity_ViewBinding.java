/*
 * Connects WebSeriesActivity's view fields to the views with matching ids under a root view. It
 * also routes five clicks to activity methods: the season label, the top back icon, a back button
 * and two retry buttons. Construction looks up each view once and fails at once if one is missing
 * or of the wrong class. unbind later nulls those fields and detaches the listeners. The calls
 * pair up: bind after the content view exists, unbind once, and a second unbind throws.
 */
package com.gartavia.blacksheepvalue.webseries.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;

public class WebSeriesActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how unbind refuses a second call.
   */
  private WebSeriesActivity target;

  /**
   * The five view fields below keep the views that got click listeners, so unbind can still detach
   * them after the activity's own fields are nulled. Three of them (back_button, retry_button,
   * button_retry) have no activity field at all.
   */
  private View seasonView;

  private View backIconView;

  private View backButtonView;

  private View retryButtonView;

  private View buttonRetryView;

  @UiThread
  public WebSeriesActivity_ViewBinding(WebSeriesActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebSeriesActivity_ViewBinding(final WebSeriesActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent under source or
    // the view is not of the given class.
    target.episodeRecyclerView = Utils.findRequiredViewAsType(source, R.id.episode_recyclerView, "field 'episodeRecyclerView'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtGenere = Utils.findRequiredViewAsType(source, R.id.txt_genere, "field 'txtGenere'", TextView.class);
    target.txtGeneretype = Utils.findRequiredViewAsType(source, R.id.txt_genere_type, "field 'txtGeneretype'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, then
    // kept in seasonView for listener cleanup.
    view = Utils.findRequiredView(source, R.id.season, "field 'txtSeason' and method 'onSeasonChanged'");
    target.txtSeason = Utils.castView(view, R.id.season, "field 'txtSeason'", TextView.class);
    seasonView = view;
    // The debouncing listener drops further clicks until the main thread has caught up, so a quick
    // double tap calls onSeasonChanged only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeasonChanged();
      }
    });
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.title_description, "field 'txtDescription'", TextView.class);
    target.txtStarringdesc = Utils.findRequiredViewAsType(source, R.id.desc_starring, "field 'txtStarringdesc'", TextView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.txtPublishValue = Utils.findRequiredViewAsType(source, R.id.publish_value, "field 'txtPublishValue'", TextView.class);
    target.txtEpisode = Utils.findRequiredViewAsType(source, R.id.episode_txt, "field 'txtEpisode'", TextView.class);
    target.titlestarring = Utils.findRequiredViewAsType(source, R.id.title_starring, "field 'titlestarring'", TextView.class);
    target.seriesImageview = Utils.findRequiredViewAsType(source, R.id.series_imageview, "field 'seriesImageview'", ImageView.class);
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIcon' and method 'onBackPress'");
    target.backIcon = Utils.castView(view, R.id.title_bar_back, "field 'backIcon'", ImageView.class);
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.rootLay = Utils.findRequiredViewAsType(source, R.id.root_Lay, "field 'rootLay'", ConstraintLayout.class);
    // noInternet, errorMessage and emptyView stay typed as plain View, so no cast is done for
    // them.
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.backInternet = Utils.findRequiredViewAsType(source, R.id.back_internet, "field 'backInternet'", ImageView.class);
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.mEpisodesLoader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'mEpisodesLoader'", ProgressBar.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.emptyViewTitleBarBack = Utils.findRequiredViewAsType(source, R.id.emptytitle_bar_back, "field 'emptyViewTitleBarBack'", ImageView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    // These three ids only get listeners; no field of the activity is assigned for them.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'backClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
    retryButtonView = view;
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
    WebSeriesActivity target = this.target;
    // target is copied to a local before the field is cleared, so the rest of the method still
    // reaches the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later use of these fields in it
    // meets null.
    target.episodeRecyclerView = null;
    target.txtTitle = null;
    target.txtGenere = null;
    target.txtGeneretype = null;
    target.scrollView = null;
    target.txtSeason = null;
    target.txtDescription = null;
    target.txtStarringdesc = null;
    target.shareLayout = null;
    target.txtPublishValue = null;
    target.txtEpisode = null;
    target.titlestarring = null;
    target.seriesImageview = null;
    target.mShimmer = null;
    target.backIcon = null;
    target.rootLay = null;
    target.noInternet = null;
    target.backInternet = null;
    target.errorMessage = null;
    target.mEpisodesLoader = null;
    target.emptyView = null;
    target.emptyViewTitleBarBack = null;
    target.emptyMessage = null;

    // The listeners capture the activity through target, so each is removed before its view
    // reference is dropped.
    seasonView.setOnClickListener(null);
    seasonView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}

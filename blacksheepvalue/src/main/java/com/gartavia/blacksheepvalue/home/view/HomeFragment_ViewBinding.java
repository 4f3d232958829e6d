/*
 * Binds a HomeFragment to the views under source: the constructor looks up each id, casts the view
 * to the field's declared type and assigns it to the fragment, then attaches click listeners that
 * call the fragment's stories, retryInternet and retryApi. The fragment and the three clicked
 * views are kept so that unbind, which may run only once, can null those fields and detach the
 * listeners.
 */
package com.gartavia.blacksheepvalue.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clicked views are kept here because the two retry buttons have no field on the fragment,
   * yet unbind must still detach their listeners.
   */
  private View viewHomeIcon;

  private View viewRetryInternet;

  private View viewRetryApi;

  /**
   * Every lookup is required. If source lacks one of these ids, or the view has another type,
   * construction throws with the quoted field or method name in the message instead of leaving a
   * null field for later code to hit.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mainHomeRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainHomeRecycler'", RecyclerView.class);
    target.noInternetAvailable = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternetAvailable'");
    target.apiErrorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'apiErrorMessage'");
    target.swipeHome = Utils.findRequiredViewAsType(source, R.id.swipe_home, "field 'swipeHome'", SwipeRefreshLayout.class);
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    target.mShimmered = Utils.findRequiredViewAsType(source, R.id.shimmered, "field 'mShimmered'", ShimmerFrameLayout.class);
    target.shimmerViewpager = Utils.findRequiredView(source, R.id.shimmerViewpager, "field 'shimmerViewpager'");
    target.shimmerViewpager1 = Utils.findRequiredView(source, R.id.shimmerViewpager1, "field 'shimmerViewpager1'");
    // The home icon is both a field and a click target, so it is found once as a plain View, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.home_icon, "field 'homeIcon' and method 'stories'");
    target.homeIcon = Utils.castView(view, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    viewHomeIcon = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls stories once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stories();
      }
    });
    target.categoriesIcon = Utils.findRequiredViewAsType(source, R.id.cl_categories_icon, "field 'categoriesIcon'", ConstraintLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.cl_logo_header, "field 'header'", ConstraintLayout.class);
    target.mNormalShimmer = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'mNormalShimmer'", LinearLayout.class);
    target.mContinueShimmer = Utils.findRequiredViewAsType(source, R.id.ll_continue, "field 'mContinueShimmer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
    viewRetryInternet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryInternet();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
    viewRetryApi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryApi();
      }
    });
  }

  /**
   * Copying the target into a local before clearing the field lets the rest of the method reach
   * the fragment, while a second call finds null and throws. The listeners must be detached
   * because each one captured the final target parameter and would keep the fragment reachable
   * through its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainHomeRecycler = null;
    target.noInternetAvailable = null;
    target.apiErrorMessage = null;
    target.swipeHome = null;
    target.mShimmer = null;
    target.mShimmered = null;
    target.shimmerViewpager = null;
    target.shimmerViewpager1 = null;
    target.homeIcon = null;
    target.categoriesIcon = null;
    target.header = null;
    target.mNormalShimmer = null;
    target.mContinueShimmer = null;

    viewHomeIcon.setOnClickListener(null);
    viewHomeIcon = null;
    viewRetryInternet.setOnClickListener(null);
    viewRetryInternet = null;
    viewRetryApi.setOnClickListener(null);
    viewRetryApi = null;
  }
}

/*
 * Wires a HomeNewFragment to its layout with the same ids, field types and click targets as the
 * HomeFragment binding. Views found under source are cast and stored on the fragment, and the home
 * icon and two retry buttons forward debounced clicks to stories, retryInternet and retryApi.
 * unbind reverses this once, nulling the fragment's view fields and removing the listeners.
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

public class HomeNewFragment_ViewBinding implements Unbinder {
  private HomeNewFragment target;

  /**
   * Only the clicked views are kept; the other bound views live solely on the fragment, so unbind
   * clears them through target.
   */
  private View viewHomeIcon;

  private View viewRetryInternet;

  private View viewRetryApi;

  /**
   * Runs on the UI thread once the layout exists. A missing id or a view of an unexpected type
   * makes the constructor throw, naming the field or method in the message, so the layout and the
   * fragment's fields must stay in step.
   */
  @UiThread
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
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
    view = Utils.findRequiredView(source, R.id.home_icon, "field 'homeIcon' and method 'stories'");
    target.homeIcon = Utils.castView(view, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    viewHomeIcon = view;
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
    // The internet retry action is bound to id retry_button and the API retry action to
    // button_retry; swapping the ids would swap the actions.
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
    // Clicks reach the fragment only until unbind removes this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryApi();
      }
    });
  }

  /**
   * The null check makes a second unbind throw IllegalStateException. Nulling the fields lets the
   * view hierarchy be released while the fragment object lives on, and removing the listeners
   * drops their captured reference to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeNewFragment target = this.target;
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

/*
 * Wires a WebSeriesCategoryActivity's views to its fields and click handlers by looking each one
 * up by id under a source view, and undoes that wiring in unbind. Every lookup is required, so the
 * constructor must run after the activity's layout is in place, or Utils fails on the first
 * missing id. The five clickable views are kept in this object's own fields so unbind can detach
 * their listeners after it clears the activity's fields. The stored activity reference also serves
 * as a flag, so unbind can succeed only once.
 */
package com.gartavia.blacksheepvalue.webseries.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;

public class WebSeriesCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private WebSeriesCategoryActivity target;

  /**
   * This field and the four below hold the clickable views only so unbind can remove their
   * listeners later.
   */
  private View emptyBarBackView;

  private View backInternetView;

  private View titleBarBackView;

  private View retryButtonView;

  private View buttonRetryView;

  @UiThread
  public WebSeriesCategoryActivity_ViewBinding(WebSeriesCategoryActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content is
    // found, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebSeriesCategoryActivity_ViewBinding(final WebSeriesCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.categoryrv = Utils.findRequiredViewAsType(source, R.id.videos_recycler, "field 'categoryrv'", RecyclerView.class);
    target.toolbarTitleCat = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleCat'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    // The description names both the field and the handler, so a missing id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.emptytitle_bar_back, "field 'emptyBarBack' and method 'onEmptyBackPress'");
    target.emptyBarBack = Utils.castView(view, R.id.emptytitle_bar_back, "field 'emptyBarBack'", ImageView.class);
    emptyBarBackView = view;
    // DebouncingOnClickListener filters repeated rapid clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_internet, "field 'backInternet' and method 'onNoInternetBackPress'");
    target.backInternet = Utils.castView(view, R.id.back_internet, "field 'backInternet'", ImageView.class);
    backInternetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoInternetBackPress();
      }
    });
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    // This view and the two retry buttons are bound for clicks only; the activity has no field for
    // them, so this class is their only holder.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "method 'onBackPress'");
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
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
    WebSeriesCategoryActivity target = this.target;
    // A second unbind fails here instead of running on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first means any later unbind hits the check above.
    this.target = null;

    target.categoryrv = null;
    target.toolbarTitleCat = null;
    target.emptyView = null;
    target.emptyBarBack = null;
    target.backInternet = null;
    target.noInternet = null;
    target.errorMessage = null;
    target.emptyMessage = null;
    target.mShimmer = null;

    // Removing the listeners matters because each anonymous listener captures the activity; the
    // views are then dropped as well.
    emptyBarBackView.setOnClickListener(null);
    emptyBarBackView = null;
    backInternetView.setOnClickListener(null);
    backInternetView = null;
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
    buttonRetryView.setOnClickListener(null);
    buttonRetryView = null;
  }
}

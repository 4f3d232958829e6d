/*
 * Binds MyFavouritesActivity's view fields and click handlers to views found under a root view,
 * and undoes that binding. The one-argument constructor uses the window's decor view as that root.
 * Each required lookup fails with an exception naming the field or method if the view is missing
 * or of the wrong type. Three views get click listeners that call onBackPress, retryInternet and
 * retryApi. They are kept so unbind can detach those listeners.
 */
package com.gartavia.blacksheepvalue.myfavourites.view;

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

public class MyFavouritesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MyFavouritesActivity target;
    /**
     * Held only so unbind can remove their click listeners.
     */
    private View viewTitleBarBack;
    private View viewRetryButton;
    private View viewButtonRetry;

    @UiThread
    public MyFavouritesActivity_ViewBinding(MyFavouritesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFavouritesActivity_ViewBinding(final MyFavouritesActivity target, View source) {
        this.target = target;

        View view;
        target.favouriteRecycler = Utils.findRequiredViewAsType(source, R.id.favourites_recycler, "field 'favouriteRecycler'", RecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
        // One lookup of the back view serves both the backIv field and the onBackPress handler.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
        target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
        viewTitleBarBack = view;
        // The debouncing listener filters rapid repeated taps so they do not each trigger a
        // handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPress();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
        target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
        target.scrollViewFavourite = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'scrollViewFavourite'", NestedScrollView.class);
        target.loaderFavourite = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'loaderFavourite'", ProgressBar.class);
        target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
        target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
        // retry_button has no field, only a click handler.
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
        viewRetryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryInternet();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
        viewButtonRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryApi();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyFavouritesActivity target = this.target;
        // Target is cleared first, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.favouriteRecycler = null;
        target.toolbarTitle = null;
        target.noInternet = null;
        target.backIv = null;
        target.emptyView = null;
        target.emptyMessage = null;
        target.scrollViewFavourite = null;
        target.loaderFavourite = null;
        target.errorMessage = null;
        target.mShimmer = null;

        // Clearing each listener breaks the link from the view back to the target held by the
        // anonymous handler.
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
        viewRetryButton.setOnClickListener(null);
        viewRetryButton = null;
        viewButtonRetry.setOnClickListener(null);
        viewButtonRetry = null;
    }
}

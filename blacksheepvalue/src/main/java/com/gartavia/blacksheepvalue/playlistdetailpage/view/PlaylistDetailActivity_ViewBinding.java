/*
 * Connects PlaylistDetailActivity's view fields and click handlers to the views in its layout. The
 * constructor looks up each id under the source view and casts it where the field has a concrete
 * type. It also attaches debouncing click listeners that call onBackPress, retryInternet and
 * retryApi. unbind undoes this by nulling every field and detaching every listener, and may be
 * called once only.
 */
package com.gartavia.blacksheepvalue.playlistdetailpage.view;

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

public class PlaylistDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here marks the binding as already cleared.
     */
    private PlaylistDetailActivity target;

    /**
     * Views that carry click listeners are kept here only so that unbind can detach those
     * listeners.
     */
    private View titleBarBackView;

    private View retryButtonView;

    private View buttonRetryView;

    @UiThread
    public PlaylistDetailActivity_ViewBinding(PlaylistDetailActivity target) {
        // With no source given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaylistDetailActivity_ViewBinding(final PlaylistDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has
        // the wrong type, naming the field or method in the message, so removing one of these ids
        // from the layout fails at binding time.
        target.playListRecyler = Utils.findRequiredViewAsType(source, R.id.playlist_recycler, "field 'playListRecyler'", RecyclerView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // title_bar_back is both a field and a click target, so it is found once, cast to
        // ImageView and kept for unbind.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
        target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
        titleBarBackView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap runs onBackPress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPress();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
        target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
        target.scrollViewPlaylist = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'scrollViewPlaylist'", NestedScrollView.class);
        target.loaderPlaylist = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'loaderPlaylist'", ProgressBar.class);
        target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
        target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
        // retry_button and button_retry are used only as click targets, and no field receives
        // them.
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
        PlaylistDetailActivity target = this.target;
        // A second call fails here rather than touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is nulled, so the activity no longer holds a reference to any view.
        target.playListRecyler = null;
        target.toolbarTitle = null;
        target.backIv = null;
        target.emptyView = null;
        target.noInternet = null;
        target.scrollViewPlaylist = null;
        target.loaderPlaylist = null;
        target.mShimmer = null;
        target.errorMessage = null;

        // Listeners are detached before the references are dropped, so a late click can no longer
        // call back into the activity.
        titleBarBackView.setOnClickListener(null);
        titleBarBackView = null;
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
        buttonRetryView.setOnClickListener(null);
        buttonRetryView = null;
    }
}

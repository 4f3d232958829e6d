/*
 * Wires the activity's annotated view fields and its back-button click to views in the layout, and
 * undoes that wiring. The constructor looks up each id under a root view, by default the window's
 * decor view, casts each view to its field type and stores it on the activity. The back view also
 * gets a click listener that calls onBackPress. unbind clears all seven fields and that listener,
 * and may run only once.
 */
package com.gartavia.blacksheepvalue.offlinevideo.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class OfflineDownloadingActivity_ViewBinding implements Unbinder {
    private OfflineDownloadingActivity target;

    private View backClickView;

    @UiThread
    public OfflineDownloadingActivity_ViewBinding(OfflineDownloadingActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfflineDownloadingActivity_ViewBinding(final OfflineDownloadingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field in its message, when the id is absent from the
        // layout.
        target.offlineVideoDownloadingList = Utils.findRequiredViewAsType(source, R.id.offline_video_list,
                "field 'offlineVideoDownloadingList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.title_bar_back,
                "field 'backIv' and method 'onBackPress'");
        target.backIv = Utils.castView(view,
                R.id.title_bar_back, "field 'backIv'", ImageView.class);
        // Kept so that unbind can detach the click listener.
        backClickView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap calls onBackPress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPress();
            }
        });
        target.emptyListItem = Utils
                .findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyListItem'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source,
                R.id.toolbar_title,
                "field 'toolbarTitle'",
                TextView.class);
        target.emptyMessage = Utils.findRequiredViewAsType(source,
                R.id.empty_message,
                "field 'emptyMessage'",
                TextView.class);
        target.btnClearAll = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'btnClearAll'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfflineDownloadingActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offlineVideoDownloadingList = null;
        target.emptyView = null;
        target.backIv = null;
        target.emptyListItem = null;
        target.toolbarTitle = null;
        target.emptyMessage = null;
        target.btnClearAll = null;

        // Removing the listener drops the view's reference to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}

/*
 * Wires OfflineVideoFragment's views by looking each id up under a root view, casting it, and
 * storing it in the target's public fields. It also attaches debounced click listeners that
 * forward to onBackPress and clearAllVideos. unbind reverses all of this and may run only once,
 * because the cleared target reference marks the binding as spent.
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

/**
 * Binds the views and click listeners of OfflineVideoFragment.
 */

public class OfflineVideoFragment_ViewBinding implements Unbinder {
  private OfflineVideoFragment target;

  private View titleBarBackView;

  private View clearButtonView;

  @UiThread
  public OfflineVideoFragment_ViewBinding(OfflineVideoFragment target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineVideoFragment_ViewBinding(final OfflineVideoFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired lookups throw if the id is absent from the layout, and the
    // description string names the field in that error.
    target.offlineVideoList = Utils.findRequiredViewAsType(source, R.id.offline_video_list, "field 'offlineVideoList'", RecyclerView.class);
    target.emptyListItem = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyListItem'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
    target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
    // The clicked view is kept so unbind can detach its listener later.
    titleBarBackView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the previous one
    // has been processed, so a double tap triggers one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPress();
      }
    });
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'btnClearAll' and method 'clearAllVideos'");
    target.btnClearAll = Utils.castView(view, R.id.clear_button, "field 'btnClearAll'", Button.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearAllVideos();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineVideoFragment target = this.target;
    // A second unbind fails here, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineVideoList = null;
    target.emptyListItem = null;
    target.toolbarTitle = null;
    target.emptyView = null;
    target.backIv = null;
    target.emptyMessage = null;
    target.btnClearAll = null;

    // Listeners are cleared so the retained views no longer hold anonymous classes that reference
    // the target.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}

/*
 * Fills the activity's annotated view fields from a view hierarchy and wires the back arrow to
 * onBackPress. unbind reverses both. Every lookup is required: a missing id or a view of the wrong
 * type makes the Utils helper throw, with the quoted text naming the field or method involved.
 */
package com.gartavia.exoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class QueueListingActivity_ViewBinding implements Unbinder {
  private QueueListingActivity target;

  /**
   * Kept so unbind can detach the click listener from the back arrow.
   */
  private View backView;

  @UiThread
  public QueueListingActivity_ViewBinding(QueueListingActivity target) {
    // Uses the window's decor view as the source, so it only finds views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueueListingActivity_ViewBinding(final QueueListingActivity target, View source) {
    this.target = target;

    View view;
    target.queueRecyclerView = Utils.findRequiredViewAsType(source, R.id.queue_list, "field 'queueRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    // One view serves both the backIv field and the onBackPress click handler.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
    target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
    backView = view;
    // The debouncing listener keeps rapid repeated taps from calling onBackPress more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueListingActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queueRecyclerView = null;
    target.emptyView = null;
    target.backIv = null;
    target.toolbarTitle = null;
    target.emptyMessage = null;

    // Removing the listener drops its reference to the activity as well as to the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}

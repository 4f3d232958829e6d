/*
 * Copies each required view from the inflated layout into the fragment's public fields, and unbind
 * sets them back to null.
 */
package com.gartavia.blacksheepvalue.notification.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread
  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, so the layout must hold all five
    // views; toolbar is not bound here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notification_recycler, "field 'recyclerView'", RecyclerView.class);
    target.noNotification = Utils.findRequiredViewAsType(source, R.id.no_video, "field 'noNotification'", ImageView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'emptyText'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noNotification = null;
    target.emptyMessage = null;
    target.emptyText = null;
    target.emptyView = null;
  }
}

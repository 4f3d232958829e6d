/*
 * Connects OfflineFragment's text view and retry button by resource ID and detaches them again in
 * unbind.
 */
package com.gartavia.blacksheepvalue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OfflineFragment_ViewBinding implements Unbinder {
  private OfflineFragment target;

  private View retryButtonView;

  @UiThread
  public OfflineFragment_ViewBinding(OfflineFragment target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is absent, naming the field or method in the message.
    target.offlineText = Utils.findRequiredViewAsType(source, R.id.offline_text, "field 'offlineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetry'");
    retryButtonView = view;
    // The debouncing listener ignores a second click arriving before the next frame, so a double
    // tap calls onRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineText = null;

    // Removing the listener stops later taps from reaching the released activity.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}

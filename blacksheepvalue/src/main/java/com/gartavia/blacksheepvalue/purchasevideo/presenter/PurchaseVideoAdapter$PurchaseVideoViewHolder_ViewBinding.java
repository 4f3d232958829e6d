/*
 * Binds and releases the six views of one purchased-video row holder. The constructor looks up
 * each view by id in the row's view and assigns it to the holder's public fields; unbind sets
 * those fields back to null. findRequiredViewAsType fails when a view is missing or has another
 * type, and its error names the quoted field.
 */
package com.gartavia.blacksheepvalue.purchasevideo.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class PurchaseVideoAdapter$PurchaseVideoViewHolder_ViewBinding implements Unbinder {
  private PurchaseVideoAdapter.PurchaseVideoViewHolder target;

  @UiThread
  public PurchaseVideoAdapter$PurchaseVideoViewHolder_ViewBinding(
      PurchaseVideoAdapter.PurchaseVideoViewHolder target, View source) {
    // The holder is kept so that unbind can later clear the same fields.
    this.target = target;

    // Every id must exist in the inflated row layout, and the holder fields must stay public and
    // non-final for these assignments to work.
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImageView'", ImageView.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoText'", TextView.class);
    target.dateTimeText = Utils.findRequiredViewAsType(source, R.id.purchase_date_time_text, "field 'dateTimeText'", TextView.class);
    target.videoViewCountText = Utils.findRequiredViewAsType(source, R.id.video_view_count, "field 'videoViewCountText'", TextView.class);
    target.mPurchaseReorderButton = Utils.findRequiredViewAsType(source, R.id.reorder_button, "field 'mPurchaseReorderButton'", Button.class);
    target.mPurchaseStatusText = Utils.findRequiredViewAsType(source, R.id.purchase_status_text, "field 'mPurchaseStatusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseVideoAdapter.PurchaseVideoViewHolder target = this.target;
    // A second unbind call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails at the check above
    // instead of clearing them again.
    this.target = null;

    target.videoImageView = null;
    target.videoText = null;
    target.dateTimeText = null;
    target.videoViewCountText = null;
    target.mPurchaseReorderButton = null;
    target.mPurchaseStatusText = null;
  }
}

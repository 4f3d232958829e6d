/*
 * Fills the view fields of ActivityPaymentTransparentBinding from an inflated
 * activity_payment_transparent layout, in the same way as the order details binding. sViewsWithIds
 * assigns 18 ids to slots 1 to 18, and mapBindings collects them into a 19-slot array whose slot 0
 * is the root ConstraintLayout. The private constructor casts each slot to the type the superclass
 * expects. mDirtyFlags records a pending rebind: invalidateAll sets it to 1, executeBindings
 * clears it, and hasPendingBindings reads it, all under the instance lock.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavia.blacksheepvalue.R;

public class ActivityPaymentTransparentBindingImpl extends ActivityPaymentTransparentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // For example, R.id.posterImage sits at slot 1, and the constructor casts bindings[1] to
    // ImageView as its sixteenth view argument; each slot number must appear only once.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.posterImage, 1);
    sViewsWithIds.put(R.id.realtimeBlurView2, 2);
    sViewsWithIds.put(R.id.main_frame, 3);
    sViewsWithIds.put(R.id.checkout_details, 4);
    sViewsWithIds.put(R.id.iv_more_option, 5);
    sViewsWithIds.put(R.id.line_view, 6);
    sViewsWithIds.put(R.id.cl_payment, 7);
    sViewsWithIds.put(R.id.payment_studio_name, 8);
    sViewsWithIds.put(R.id.materialTextViewPayment, 9);
    sViewsWithIds.put(R.id.payment_movie_title, 10);
    sViewsWithIds.put(R.id.info_section_payment, 11);
    sViewsWithIds.put(R.id.cv_type_payment, 12);
    sViewsWithIds.put(R.id.iv_type_payment, 13);
    sViewsWithIds.put(R.id.payment_movie_genre, 14);
    sViewsWithIds.put(R.id.tv_price, 15);
    sViewsWithIds.put(R.id.cl_payment_message, 16);
    sViewsWithIds.put(R.id.cl_message, 17);
    sViewsWithIds.put(R.id.payment_pay_now, 18);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 is non-zero, so hasPendingBindings is true from the start.
   */
  private long mDirtyFlags = -1;

  public ActivityPaymentTransparentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is the 18 id slots plus slot 0 for the root, and it must grow with sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private ActivityPaymentTransparentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order and argument order differ. The first view argument is bindings[4],
    // checkout_details, cast to ConstraintLayout, and bindings[2], realtimeBlurView2, is cast to
    // RealtimeBlurView as the seventeenth.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[13]
        , (android.view.View) bindings[6]
        , (android.widget.FrameLayout) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[14]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatButton) bindings[18]
        , (com.google.android.material.textview.MaterialTextView) bindings[8]
        , (android.widget.ImageView) bindings[1]
        , (com.github.mmin18.widget.RealtimeBlurView) bindings[2]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so that DataBindingUtil.getBinding(root) can find it.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Leaves the flags at 1, so a pending binding is reported until executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expressions are bound, so executing only clears the pending flag.
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Runs outside the lock and only schedules a later executeBindings.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are registered, so this never asks for a rebind.
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variableId by returning true, while storing nothing.
    return true;
  }

}

/*
 * Fills the view fields of ActivityOrderDetailsBinding from an inflated layout. The static
 * sViewsWithIds table gives each view id a slot number, and mapBindings walks the root view into a
 * 33-slot array: slot 0 holds the root ConstraintLayout and slots 1 to 32 hold the views with ids.
 * The private constructor then casts each slot to the type the superclass constructor expects.
 * mDirtyFlags is the only mutable state: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reads it, each under the instance lock.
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

/**
 * Concrete binding for activity_order_details. It only holds view references: it has no local
 * fields, setVariable ignores its argument, and onFieldChange always reports no change.
 */
public class ActivityOrderDetailsBindingImpl extends ActivityOrderDetailsBinding {
  /**
   * Stays null, so mapBindings is given no included-layout table and resolves only the ids in
   * sViewsWithIds.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Keys are R.id values, and values are slot indices into the bindings array built by
   * mapBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots must be distinct and run from 1 to 32, with 0 left for the root. For example,
    // R.id.billling_email is put at 22, and the constructor's first view argument casts
    // bindings[22] to MaterialTextView for billlingEmail.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sv_root, 1);
    sViewsWithIds.put(R.id.cl_order, 2);
    sViewsWithIds.put(R.id.success_status, 3);
    sViewsWithIds.put(R.id.iv_trans_status_success, 4);
    sViewsWithIds.put(R.id.iv_trans_status_failure, 5);
    sViewsWithIds.put(R.id.transction_status, 6);
    sViewsWithIds.put(R.id.payment_failed_message, 7);
    sViewsWithIds.put(R.id.constraintLayout15, 8);
    sViewsWithIds.put(R.id.materialTextView39, 9);
    sViewsWithIds.put(R.id.transaction_id, 10);
    sViewsWithIds.put(R.id.left_curve, 11);
    sViewsWithIds.put(R.id.right_curve, 12);
    sViewsWithIds.put(R.id.dashed_view, 13);
    sViewsWithIds.put(R.id.cl_trans_success, 14);
    sViewsWithIds.put(R.id.constraintLayout3, 15);
    sViewsWithIds.put(R.id.guideline, 16);
    sViewsWithIds.put(R.id.materialTextView42, 17);
    sViewsWithIds.put(R.id.trans_amount, 18);
    sViewsWithIds.put(R.id.materialTextView46, 19);
    sViewsWithIds.put(R.id.title_name, 20);
    sViewsWithIds.put(R.id.materialTextView47, 21);
    sViewsWithIds.put(R.id.billling_email, 22);
    sViewsWithIds.put(R.id.materialTextView49, 23);
    sViewsWithIds.put(R.id.trans_mobile, 24);
    sViewsWithIds.put(R.id.materialTextView50, 25);
    sViewsWithIds.put(R.id.trans_date, 26);
    sViewsWithIds.put(R.id.order_play_now, 27);
    sViewsWithIds.put(R.id.cl_trans_failed, 28);
    sViewsWithIds.put(R.id.trans_failed_text, 29);
    sViewsWithIds.put(R.id.order_try_again, 30);
    sViewsWithIds.put(R.id.order_cancel, 31);
    sViewsWithIds.put(R.id.order_change_method, 32);
  }

  /**
   * The root ConstraintLayout from slot 0; it is kept here rather than exposed through the
   * superclass.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1, which is already non-zero, so the binding counts as pending from construction.
   */
  private long mDirtyFlags = -1;

  public ActivityOrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 33 is the 32 id slots plus slot 0. Adding an id to sViewsWithIds without raising this count
    // would put its slot outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  private ActivityOrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. bindings[2] is cl_order and
    // goes second as clOrder, while bindings[1] is sv_root and goes near the end as svRoot. The
    // leading 0 declares no observable local fields.
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[22]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.view.View) bindings[13]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (android.widget.ImageView) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (com.google.android.material.textview.MaterialTextView) bindings[17]
        , (com.google.android.material.textview.MaterialTextView) bindings[19]
        , (com.google.android.material.textview.MaterialTextView) bindings[21]
        , (com.google.android.material.textview.MaterialTextView) bindings[23]
        , (com.google.android.material.textview.MaterialTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatButton) bindings[31]
        , (androidx.appcompat.widget.AppCompatButton) bindings[32]
        , (androidx.appcompat.widget.AppCompatButton) bindings[27]
        , (androidx.appcompat.widget.AppCompatButton) bindings[30]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.ScrollView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[20]
        , (com.google.android.material.textview.MaterialTextView) bindings[18]
        , (com.google.android.material.textview.MaterialTextView) bindings[26]
        , (com.google.android.material.textview.MaterialTextView) bindings[29]
        , (com.google.android.material.textview.MaterialTextView) bindings[24]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root under the data binding tag id, which lets
    // DataBindingUtil.getBinding(root) return this instance later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Marks the binding dirty, so hasPendingBindings returns true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // There are no binding expressions to evaluate, so executing only clears the dirty state that
    // hasPendingBindings reports.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // With no child bindings to consult, the answer depends only on mDirtyFlags.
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
    // Called after the lock is released; requestRebind schedules executeBindings instead of
    // running it here.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Always false, because no observable fields are registered, so a field change never triggers
    // a rebind.
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variableId, so callers see every variable as accepted although nothing
    // is stored.
    return true;
  }

}

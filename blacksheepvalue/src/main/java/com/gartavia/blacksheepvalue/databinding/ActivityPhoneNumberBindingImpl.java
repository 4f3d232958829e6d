/*
 * Maps the inflated tree into seven slots through mapBindings. Slots 1 to 6 are cast into the
 * parent's view fields and slot 0 into the root layout. The binding then marks itself dirty so the
 * first rebind runs, and executeBindings only clears that flag.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gartavia.blacksheepvalue.R;

/**
 * Concrete binding for activity_phone_number. It only holds view references: there are no
 * variables and nothing to evaluate on rebind. The root is slot 0, found by its
 * "layout/activity_phone_number_0" tag.
 */
public class ActivityPhoneNumberBindingImpl extends ActivityPhoneNumberBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each id to its slot index: mapBindings stores each view with one of these ids at that
    // index. For example, button_login goes to slot 5, which the private constructor casts to
    // Button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBackArrow, 1);
    sViewsWithIds.put(R.id.cpp, 2);
    sViewsWithIds.put(R.id.edit_mobile_no, 3);
    sViewsWithIds.put(R.id.edit_email, 4);
    sViewsWithIds.put(R.id.button_login, 5);
    sViewsWithIds.put(R.id.sign_up_click, 6);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Holds -1 until invalidateAll sets it to 1. Any non-zero value makes hasPendingBindings return
   * true until executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityPhoneNumberBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the slot count: the root at 0 plus the six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (com.hbb20.CountryCodePicker) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag once its slot is filled.
    this.mboundView0.setTag(null);
    // Stores this binding on the root under the library's dataBinding id, the key that
    // DataBindingUtil.getBinding reads.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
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
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}

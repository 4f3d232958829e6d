/*
 * Lets the base binding class reach fragment_view_all's views as typed fields. No layout variables
 * are evaluated. The public constructor has ViewDataBinding.mapBindings fill an eight-slot array
 * in one pass over the view tree, and the private constructor hands the typed entries to
 * FragmentViewAllBinding. After that, mDirtyFlags is the only state: invalidateAll sets it to 1
 * and requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it
 * is nonzero.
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
 * Concrete binding for fragment_view_all. It only holds view references: there are no variables and
 * nothing to evaluate on rebind. The root is slot 0, found by its "layout/fragment_view_all_0" tag.
 */
public class FragmentViewAllBindingImpl extends FragmentViewAllBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id's slot number must match the index the private constructor casts. For example,
    // rv_view_all_list is put at 3 and read as bindings[3], a RecyclerView.
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.iv_back_arrow, 1);
    sViewsWithIds.put(R.id.tv_view_all_title, 2);
    sViewsWithIds.put(R.id.rv_view_all_list, 3);
    sViewsWithIds.put(R.id.shimmered, 4);
    sViewsWithIds.put(R.id.ll_shimmer_video, 5);
    sViewsWithIds.put(R.id.ll_shimmer_stories, 6);
    sViewsWithIds.put(R.id.tv_no_data_available, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starting at -1 sets every bit, so the binding counts as pending before its first
   * executeBindings runs.
   */
  private long mDirtyFlags = -1;

  public FragmentViewAllBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array length 8 covers slot 0 for the root plus the seven ids in sViewsWithIds, which use
    // slots 1 to 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentViewAllBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 passed here is the number of observed local fields, which matches onFieldChange never
    // reporting a change.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing the root's tag drops the layout tag that mapBindings used to locate slot 0.
    this.mboundView0.setTag(null);
    // Storing this binding on the root under the library's dataBinding id lets a lookup from the
    // view return this instance.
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

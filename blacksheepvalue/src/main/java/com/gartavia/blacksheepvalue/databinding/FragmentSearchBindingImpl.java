/*
 * Concrete search-screen binding: mapBindings fills eight slots from the tree. Slot 7 is wrapped
 * by LayoutEmptyBinding.bind, slots 1 to 6 are cast to the parent's fields, and slot 0 is the root
 * LinearLayout. A dirty flag, set by invalidateAll and cleared by executeBindings, is the only
 * rebind state it keeps.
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
 * Concrete binding for fragment_search. It only holds view references: there are no variables and
 * nothing to evaluate on rebind. The root is slot 0, found by its "layout/fragment_search_0" tag.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();

    // Slots are not in constructor order: search_view is slot 1 but the fifth view argument, and
    // tv_tab_video at slot 2 is the last argument.
    sViewsWithIds.put(R.id.search_view, 1);
    sViewsWithIds.put(R.id.tv_tab_video, 2);
    sViewsWithIds.put(R.id.tv_tab_podcasts, 3);
    sViewsWithIds.put(R.id.search_recycler, 4);
    sViewsWithIds.put(R.id.progress_loader, 5);
    sViewsWithIds.put(R.id.empty_search_text, 6);
    sViewsWithIds.put(R.id.empty_layout, 7);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts non-zero, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus seven ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , LayoutEmptyBinding.bind((android.view.View) bindings[7])
        , (android.widget.TextView) bindings[6]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.EditText) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root view under the library's dataBinding tag.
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
    // Asks the runtime to schedule executeBindings; with no variables, that only resets the flag.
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

/*
 * Builds the menu tab binding over an inflated root. mapBindings fills a two-slot array: the root
 * ConstraintLayout goes in slot 0, and the image, found through sViewsWithIds, goes in slot 1.
 * With no variables or observed fields, the only state is mDirtyFlags. It starts all ones, is set
 * to 0x1 by invalidateAll and to 0 by executeBindings(), always under the lock on this object.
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

public class LayoutMenuTabBindingImpl extends LayoutMenuTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The table's only entry. The 2 passed to mapBindings covers this slot plus the root's
        // slot 0.
        sViewsWithIds.put(R.id.ivMenuImage, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutMenuTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutMenuTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // initialize components
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Resets the root's plain tag once it has its slot, so a later getTag() on it returns
        // null.
        this.mboundView0.setTag(null);
        // Lets DataBindingUtil.getBinding on this root return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts the binding dirty and asks the library to schedule the first executeBindings().
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending: the initial all-ones value, or 0x1 after invalidateAll, until
            // executeBindings() sets 0.
            if (mDirtyFlags != 0x0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned inside the lock, so the 64-bit value is never seen half-written by the
                // other synchronized methods.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

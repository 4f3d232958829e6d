/*
 * Builds the payment layout binding over an inflated root. mapBindings fills five slots: the root
 * ConstraintLayout goes in slot 0, and the four views with ids go in slots 1 to 4 through
 * sViewsWithIds. The private constructor casts these slots and passes them up. With no variables
 * or observed fields, the binding keeps only mDirtyFlags, set to 0x1 by invalidateAll and to 0 by
 * executeBindings() under the lock on this object.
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

public class LayoutPaymentWebviewBindingImpl extends LayoutPaymentWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the superclass parameters: materialTextView is slot
        // 1 but the second argument.
        sViewsWithIds.put(R.id.materialTextView, 1);
        sViewsWithIds.put(R.id.textInputLayout5, 2);
        sViewsWithIds.put(R.id.payment_vpn, 3);
        sViewsWithIds.put(R.id.button_pay_upi, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutPaymentWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root's slot 0 plus the four id slots, indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPaymentWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // button_pay_upi sits in slot 4 yet is passed first, matching the superclass parameter
        // order. A cast that does not match the real view type throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        // initialize components
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding on that root returns this
        // instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves the new binding dirty until the scheduled executeBindings() runs.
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
            // Any nonzero value means bindings are pending. In this class only executeBindings() sets it back to
            // 0.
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

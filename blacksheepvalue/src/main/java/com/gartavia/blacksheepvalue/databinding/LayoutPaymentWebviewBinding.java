/*
 * Declares the four view fields of the payment layout and the static factories for it: a
 * MaterialButton, a MaterialTextView, a TextInputEditText and a TextInputLayout. The factories
 * either inflate R.layout.layout_payment_webview or bind views already inflated from it. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes one. That overload casts the ViewDataBinding returned by the library to this
 * type.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.gartavia.blacksheepvalue.R;

public abstract class LayoutPaymentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton buttonPayUpi;
    @NonNull
    public final MaterialTextView materialTextView;
    @NonNull
    public final TextInputEditText paymentVpn;
    @NonNull
    public final TextInputLayout textInputLayout5;

    /**
     * Subclasses pass their cast views in exactly this parameter order. Reordering the parameters
     * means reordering every caller's arguments too, or the casts land in the wrong fields.
     */
    public LayoutPaymentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton buttonPayUpi
        , MaterialTextView materialTextView
        , TextInputEditText paymentVpn
        , TextInputLayout textInputLayout5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPayUpi = buttonPayUpi;
        this.materialTextView = materialTextView;
        this.paymentVpn = paymentVpn;
        this.textInputLayout5 = textInputLayout5;
    }

    @NonNull
    public static LayoutPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning. When attachToRoot is true, the
        // views are added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutPaymentWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_payment_webview, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutPaymentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Passes a null parent and false, so the inflated views stay detached until the caller
        // adds them.
        return (LayoutPaymentWebviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_payment_webview, null, false, component);
    }

    public static LayoutPaymentWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutPaymentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout. The layout id tells the library which
        // binding class to create for it.
        return (LayoutPaymentWebviewBinding) ViewDataBinding.bind(component, view, R.layout.layout_payment_webview);
    }
}

/*
 * Declares the view field of the menu tab layout, a single ImageView, and the static ways to get a
 * binding for it. The inflate methods build new views from R.layout.layout_menu_tab, while bind
 * wraps views already inflated from it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartavia.blacksheepvalue.R;

public abstract class LayoutMenuTabBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMenuImage;

    /**
     * Stores the view that the subclass has already cast from its bindings array. The local field
     * count goes straight to ViewDataBinding.
     */
    public LayoutMenuTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivMenuImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMenuImage = ivMenuImage;
    }

    @NonNull
    public static LayoutMenuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot keep their LayoutInflater meaning. When attachToRoot is true, the
        // new views are added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMenuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutMenuTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_menu_tab, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutMenuTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutMenuTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
        // Passes a null parent and false, so the new views have no parent until the caller adds
        // them.
        return (LayoutMenuTabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_menu_tab, null, false, component);
    }

    public static LayoutMenuTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutMenuTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutMenuTabBinding) ViewDataBinding.bind(component, view, R.layout.layout_menu_tab);
    }
}

/*
 * Binding type for the view-all list screen. It holds a back arrow, a title, the list, a no-data
 * text, a shimmer layout and two LinearLayouts. All of them are obtained through inflate or bind
 * on R.layout.fragment_view_all via the data binding runtime.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;

/**
 * Holds the views of R.layout.fragment_view_all, each final field set once in the constructor.
 */
public abstract class FragmentViewAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBackArrow;

  /**
   * llShimmerStories and llShimmerVideo are separate LinearLayouts; this type does not choose
   * which one is shown.
   */
  @NonNull
  public final LinearLayout llShimmerStories;

  @NonNull
  public final LinearLayout llShimmerVideo;

  @NonNull
  public final RecyclerView rvViewAllList;

  /**
   * A ShimmerFrameLayout from the imported shimmer library; starting or stopping its animation is
   * left to the screen that uses this binding.
   */
  @NonNull
  public final ShimmerFrameLayout shimmered;

  /**
   * A plain TextView; showing it for an empty list is up to the caller.
   */
  @NonNull
  public final TextView tvNoDataAvailable;

  @NonNull
  public final TextView tvViewAllTitle;

  /**
   * Stores the views as given; _bindingComponent and _localFieldCount go to ViewDataBinding
   * unchanged.
   */
  public FragmentViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBackArrow,
      LinearLayout llShimmerStories,
      LinearLayout llShimmerVideo,
      RecyclerView rvViewAllList,
      ShimmerFrameLayout shimmered,
      TextView tvNoDataAvailable,
      TextView tvViewAllTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackArrow = ivBackArrow;
    this.llShimmerStories = llShimmerStories;
    this.llShimmerVideo = llShimmerVideo;
    this.rvViewAllList = rvViewAllList;
    this.shimmered = shimmered;
    this.tvNoDataAvailable = tvNoDataAvailable;
    this.tvViewAllTitle = tvViewAllTitle;
  }

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding the runtime maps to it; the cast
    // fails if that binding is not this type.
    return (FragmentViewAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_all, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentViewAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_all, null, false, component);
  }

  public static FragmentViewAllBinding bind(@NonNull View view) {
    // For a tree already inflated from fragment_view_all; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentViewAllBinding)ViewDataBinding.bind(component, view, R.layout.fragment_view_all);
  }
}

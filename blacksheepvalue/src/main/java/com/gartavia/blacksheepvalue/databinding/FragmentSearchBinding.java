/*
 * Binding type for the search screen. It holds the text field, two tab labels, the result list,
 * the loader, the empty text and the included empty layout's own binding. All of them are reached
 * through inflate or bind on R.layout.fragment_search.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.gartavia.blacksheepvalue.R;

/**
 * Holds the views of R.layout.fragment_search; the empty-result view is bound as its own part.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  /**
   * A nested binding for the included empty-state layout, so its views are reached as fields of
   * emptyLayout rather than directly here.
   */
  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  /**
   * Separate from emptyLayout: this is a text view placed directly in this layout.
   */
  @NonNull
  public final TextView emptySearchText;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final RecyclerView searchRecycler;

  @NonNull
  public final EditText searchView;

  /**
   * tvTabPodcasts and tvTabVideo are plain TextViews; this type attaches no tab behavior to them.
   */
  @NonNull
  public final TextView tvTabPodcasts;

  @NonNull
  public final TextView tvTabVideo;

  /**
   * The arguments are stored as given, with no null checks here.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyBinding emptyLayout,
      TextView emptySearchText,
      ProgressBar progressLoader,
      RecyclerView searchRecycler,
      EditText searchView,
      TextView tvTabPodcasts,
      TextView tvTabVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.emptySearchText = emptySearchText;
    this.progressLoader = progressLoader;
    this.searchRecycler = searchRecycler;
    this.searchView = searchView;
    this.tvTabPodcasts = tvTabPodcasts;
    this.tvTabVideo = tvTabVideo;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the tree and the binding registered for fragment_search; the cast
    // assumes that binding extends this type.
    return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, null, false, component);
  }

  public static FragmentSearchBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_search tree through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchBinding)ViewDataBinding.bind(component, view, R.layout.fragment_search);
  }
}

/*
 * Connects SearchActivity's view fields to the views in its layout and wires the back icon, then
 * detaches them all again on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches the given source view. Each lookup throws an exception
 * naming the field if its id is missing or the view has another type.
 */
package com.gartavia.blacksheepvalue.search.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View backTitleView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyView'");
    target.noSearch = Utils.findRequiredViewAsType(source, R.id.no_video, "field 'noSearch'", ImageView.class);
    target.emptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'emptyMessage'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    // Looked up once as a plain View, so the same instance serves both the backTitle field and the
    // click handler.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backTitle' and method 'onBackPress'");
    target.backTitle = Utils.castView(view, R.id.title_bar_back, "field 'backTitle'", ImageView.class);
    backTitleView = view;
    // Rapid repeated taps collapse into a single back action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress();
      }
    });
    target.loader = Utils.findRequiredViewAsType(source, R.id.progress_loader, "field 'loader'", ProgressBar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.emptySearch = Utils.findRequiredViewAsType(source, R.id.empty_search_text, "field 'emptySearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
    target.emptyView = null;
    target.noSearch = null;
    target.emptyMessage = null;
    target.searchView = null;
    target.backTitle = null;
    target.loader = null;
    target.nestedScrollView = null;
    target.emptySearch = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}

/*
 * ButterKnife view binding for MenuFragment. The constructor looks up each view by id in the
 * inflated layout and assigns it to the fragment's public field. It also wires the profile_edit
 * click to onProfileClick, and unbind reverses all of this. ButterKnife.bind(this, view) in
 * MenuFragment.onCreateView finds this class by its name, and the instance it returns is the
 * Unbinder the fragment keeps for onDestroyView.
 */
package com.gartavia.blacksheepvalue.menu.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View profileEditView;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has a different
    // type, so a layout change breaks binding at inflation rather than at first use.
    target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.menu_recycler, "field 'menuRecycler'", RecyclerView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profilePic'", ImageView.class);
    target.planLayout = Utils.findRequiredViewAsType(source, R.id.plan_layout, "field 'planLayout'", RelativeLayout.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.rl_end_date, "field 'endDateLayout'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_edit, "field 'profileEdit' and method 'onProfileClick'");
    target.profileEdit = Utils.castView(view, R.id.profile_edit, "field 'profileEdit'", RelativeLayout.class);
    profileEditView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap starts
    // the profile editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProfileClick();
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.planNameTv = Utils.findRequiredViewAsType(source, R.id.plan_name, "field 'planNameTv'", TextView.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.validity_date, "field 'endDateTv'", TextView.class);
    target.planText = Utils.findRequiredViewAsType(source, R.id.plan, "field 'planText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRecycler = null;
    target.profilePic = null;
    target.planLayout = null;
    target.endDateLayout = null;
    target.name = null;
    target.appVersion = null;
    target.profileEdit = null;
    target.logo = null;
    target.planNameTv = null;
    target.endDateTv = null;
    target.planText = null;

    // Removing the listener stops a click after unbind from calling onProfileClick.
    profileEditView.setOnClickListener(null);
    profileEditView = null;
  }
}

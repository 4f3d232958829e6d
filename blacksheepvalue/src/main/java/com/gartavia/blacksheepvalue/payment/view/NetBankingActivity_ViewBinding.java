/*
 * Binds a NetBankingActivity's views to its fields and routes three clicks to its methods, then
 * undoes that binding. The constructor looks up each view by id under the source view, casts it
 * into the matching target field, and keeps each clickable view so that unbind can detach its
 * listener. Required lookups throw if the layout lacks the id, while amountTv and typeTv may stay
 * null. unbind clears everything once; a second call throws.
 */
package com.gartavia.blacksheepvalue.payment.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class NetBankingActivity_ViewBinding implements Unbinder {
  /**
   * The target stays set until unbind, and its null value is how unbind tells that bindings were
   * already cleared.
   */
  private NetBankingActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its click listener.
   */
  private View viewBack;

  private View viewSelectBank;

  private View viewConfirmPayment;

  @UiThread
  public NetBankingActivity_ViewBinding(NetBankingActivity target) {
    // The window's decor view is used as the search root, so ids anywhere in the activity's window
    // resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetBankingActivity_ViewBinding(final NetBankingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
    target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
    viewBack = view;
    // The debounced listener ignores rapid repeat taps, so onBackPress is not called twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPress();
      }
    });
    target.subscribeDetail = Utils.findRequiredViewAsType(source, R.id.subscribe_detail, "field 'subscribeDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_bank, "field 'rlSelectBank' and method 'onShowBanks'");
    target.rlSelectBank = Utils.castView(view, R.id.select_bank, "field 'rlSelectBank'", RelativeLayout.class);
    viewSelectBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowBanks();
      }
    });
    // Optional lookups leave these fields null when the layout has no such id, instead of
    // throwing.
    target.amountTv = Utils.findOptionalViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
    target.typeTv = Utils.findOptionalViewAsType(source, R.id.type, "field 'typeTv'", TextView.class);
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bankName'", TextView.class);
    target.successSubscribe = Utils.findRequiredViewAsType(source, R.id.success_subscription, "field 'successSubscribe'", RelativeLayout.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.ll_cardList, "field 'cardLayout'", LinearLayout.class);
    // confirm_payment has no field; only its click handler is bound, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.confirm_payment, "method 'onSubmit'");
    viewConfirmPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetBankingActivity target = this.target;
    // Calling unbind twice fails loudly here rather than with a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.backIv = null;
    target.subscribeDetail = null;
    target.rlSelectBank = null;
    target.amountTv = null;
    target.typeTv = null;
    target.noInternet = null;
    target.bankName = null;
    target.successSubscribe = null;
    target.cardLayout = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectBank.setOnClickListener(null);
    viewSelectBank = null;
    viewConfirmPayment.setOnClickListener(null);
    viewConfirmPayment = null;
  }
}

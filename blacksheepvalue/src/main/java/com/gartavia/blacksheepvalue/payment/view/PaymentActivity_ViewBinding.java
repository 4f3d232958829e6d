/*
 * Connects a PaymentActivity's view fields to widgets found in a view tree, wires two click
 * handlers, and undoes both on unbind. The one-argument constructor uses the window's decor view
 * as that tree. The two-argument constructor looks up each id, casts it and stores it on the
 * target. It also keeps the two clicked views so unbind can later detach their listeners. unbind
 * may succeed only once: it nulls the target reference before anything else, so a second call
 * throws IllegalStateException.
 */
package com.gartavia.blacksheepvalue.payment.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.gartavia.blacksheepvalue.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private PaymentActivity target;

  /**
   * Kept only so unbind can remove the back click listener from this exact view.
   */
  private View backIvListenedView;

  private View confirmPaymentListenedView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Delegates with the decor view, so every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view is not of the given class; the
    // quoted description only feeds that exception's message.
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number_et, "field 'cardNumber'", EditText.class);
    target.cardHolderName = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'cardHolderName'", EditText.class);
    target.expireEditText = Utils.findRequiredViewAsType(source, R.id.expire_et, "field 'expireEditText'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.cvvEditText = Utils.findRequiredViewAsType(source, R.id.cvv_et, "field 'cvvEditText'", EditText.class);
    // Found as a plain View first so the same reference can take the listener and be stored for
    // unbind, then cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
    target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
    backIvListenedView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a fast double tap calls onBackPress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_payment, "field 'confirmPayment' and method 'confirmPaymentButtonClick'");
    target.confirmPayment = Utils.castView(view, R.id.confirm_payment, "field 'confirmPayment'", Button.class);
    confirmPaymentListenedView = view;
    // The same debounce means rapid taps on the confirm button reach confirmPaymentButtonClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmPaymentButtonClick();
      }
    });
    target.save = Utils.findRequiredViewAsType(source, R.id.filter_text, "field 'save'", CheckBox.class);
    target.subscribeDetail = Utils.findRequiredViewAsType(source, R.id.subscribe_detail, "field 'subscribeDetail'", LinearLayout.class);
    // Optional lookups leave amountTv and typeTv null when the layout lacks those ids, so code
    // using them on the target has to allow null.
    target.amountTv = Utils.findOptionalViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
    target.typeTv = Utils.findOptionalViewAsType(source, R.id.type, "field 'typeTv'", TextView.class);
    target.successSubscribe = Utils.findRequiredViewAsType(source, R.id.success_subscription, "field 'successSubscribe'", RelativeLayout.class);
    target.subscribePlanName = Utils.findRequiredViewAsType(source, R.id.subscription_type_val, "field 'subscribePlanName'", TextView.class);
    target.transactionTime = Utils.findRequiredViewAsType(source, R.id.transaction_time_val, "field 'transactionTime'", TextView.class);
    target.paymentType = Utils.findRequiredViewAsType(source, R.id.payment_type_val, "field 'paymentType'", TextView.class);
    target.transactionId = Utils.findRequiredViewAsType(source, R.id.trasaction_id_val, "field 'transactionId'", TextView.class);
    target.cvvTextInput = Utils.findRequiredViewAsType(source, R.id.textInput, "field 'cvvTextInput'", TextInputLayout.class);
    target.subscriptionTypeLayout = Utils.findRequiredViewAsType(source, R.id.subscription_type, "field 'subscriptionTypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.cardNumber = null;
    target.cardHolderName = null;
    target.expireEditText = null;
    target.toolbarTitle = null;
    target.cvvEditText = null;
    target.backIv = null;
    target.confirmPayment = null;
    target.save = null;
    target.subscribeDetail = null;
    target.amountTv = null;
    target.typeTv = null;
    target.successSubscribe = null;
    target.subscribePlanName = null;
    target.transactionTime = null;
    target.paymentType = null;
    target.transactionId = null;
    target.cvvTextInput = null;
    target.subscriptionTypeLayout = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer keep the activity reachable.
    backIvListenedView.setOnClickListener(null);
    backIvListenedView = null;
    confirmPaymentListenedView.setOnClickListener(null);
    confirmPaymentListenedView = null;
  }
}

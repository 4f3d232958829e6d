/*
 * Declares the typed view holder for the activity_order_details layout. Each view that the layout
 * gives an id is exposed as a public final field, assigned once by the constructor, which a
 * concrete subclass calls with the views it has looked up. The static inflate overloads build the
 * layout through ViewDataBinding.inflateInternal, and bind wraps an already inflated view tree
 * through ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Every path casts the library's result to this type, so it
 * relies on the binding registered for R.layout.activity_order_details being a subclass such as
 * ActivityOrderDetailsBindingImpl.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.gartavia.blacksheepvalue.R;

/**
 * It is abstract because executeBindings, hasPendingBindings, invalidateAll, setVariable and
 * onFieldChange are left to the subclass; callers hold this type and reach the views through its
 * fields.
 */
public abstract class ActivityOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView billlingEmail;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clTransFailed;

  @NonNull
  public final ConstraintLayout clTransSuccess;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final View dashedView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LottieAnimationView ivTransStatusFailure;

  @NonNull
  public final LottieAnimationView ivTransStatusSuccess;

  @NonNull
  public final ImageView leftCurve;

  @NonNull
  public final MaterialTextView materialTextView39;

  @NonNull
  public final MaterialTextView materialTextView42;

  @NonNull
  public final MaterialTextView materialTextView46;

  @NonNull
  public final MaterialTextView materialTextView47;

  @NonNull
  public final MaterialTextView materialTextView49;

  @NonNull
  public final MaterialTextView materialTextView50;

  @NonNull
  public final AppCompatButton orderCancel;

  @NonNull
  public final AppCompatButton orderChangeMethod;

  @NonNull
  public final AppCompatButton orderPlayNow;

  @NonNull
  public final AppCompatButton orderTryAgain;

  @NonNull
  public final MaterialTextView paymentFailedMessage;

  @NonNull
  public final ImageView rightCurve;

  @NonNull
  public final RelativeLayout successStatus;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final MaterialTextView titleName;

  @NonNull
  public final MaterialTextView transAmount;

  @NonNull
  public final MaterialTextView transDate;

  @NonNull
  public final MaterialTextView transFailedText;

  @NonNull
  public final MaterialTextView transMobile;

  @NonNull
  public final MaterialTextView transactionId;

  @NonNull
  public final MaterialTextView transctionStatus;

  /**
   * Parameters follow the fields sorted by name, not the layout's order. A subclass must pass each
   * view in exactly this sequence, or a view of the same type lands in the wrong field with no
   * error; swapping transAmount and transDate, for example, would compile and run.
   */
  public ActivityOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView billlingEmail, ConstraintLayout clOrder, ConstraintLayout clTransFailed,
      ConstraintLayout clTransSuccess, ConstraintLayout constraintLayout15,
      ConstraintLayout constraintLayout3, View dashedView, Guideline guideline,
      LottieAnimationView ivTransStatusFailure, LottieAnimationView ivTransStatusSuccess,
      ImageView leftCurve, MaterialTextView materialTextView39, MaterialTextView materialTextView42,
      MaterialTextView materialTextView46, MaterialTextView materialTextView47,
      MaterialTextView materialTextView49, MaterialTextView materialTextView50,
      AppCompatButton orderCancel, AppCompatButton orderChangeMethod, AppCompatButton orderPlayNow,
      AppCompatButton orderTryAgain, MaterialTextView paymentFailedMessage, ImageView rightCurve,
      RelativeLayout successStatus, ScrollView svRoot, MaterialTextView titleName,
      MaterialTextView transAmount, MaterialTextView transDate, MaterialTextView transFailedText,
      MaterialTextView transMobile, MaterialTextView transactionId,
      MaterialTextView transctionStatus) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track;
    // ActivityOrderDetailsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.billlingEmail = billlingEmail;
    this.clOrder = clOrder;
    this.clTransFailed = clTransFailed;
    this.clTransSuccess = clTransSuccess;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayout3 = constraintLayout3;
    this.dashedView = dashedView;
    this.guideline = guideline;
    this.ivTransStatusFailure = ivTransStatusFailure;
    this.ivTransStatusSuccess = ivTransStatusSuccess;
    this.leftCurve = leftCurve;
    this.materialTextView39 = materialTextView39;
    this.materialTextView42 = materialTextView42;
    this.materialTextView46 = materialTextView46;
    this.materialTextView47 = materialTextView47;
    this.materialTextView49 = materialTextView49;
    this.materialTextView50 = materialTextView50;
    this.orderCancel = orderCancel;
    this.orderChangeMethod = orderChangeMethod;
    this.orderPlayNow = orderPlayNow;
    this.orderTryAgain = orderTryAgain;
    this.paymentFailedMessage = paymentFailedMessage;
    this.rightCurve = rightCurve;
    this.successStatus = successStatus;
    this.svRoot = svRoot;
    this.titleName = titleName;
    this.transAmount = transAmount;
    this.transDate = transDate;
    this.transFailedText = transFailedText;
    this.transMobile = transMobile;
    this.transactionId = transactionId;
    this.transctionStatus = transctionStatus;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument component overload, so it behaves like the four-argument form
    // with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true the inflated view is added to
    // root; when it is false, root only supplies layout parameters, as with
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_order_details fixes which layout is inflated, and the cast throws
    // ClassCastException if the library returns a binding of another type.
    return (ActivityOrderDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is not attached, and its layout_ attributes
    // have no parent to resolve against until the caller adds the view somewhere.
    return (ActivityOrderDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_details, null, false, component);
  }

  public static ActivityOrderDetailsBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_order_details tree; binding only
    // looks up the existing views and inflates nothing.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrderDetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_order_details);
  }
}

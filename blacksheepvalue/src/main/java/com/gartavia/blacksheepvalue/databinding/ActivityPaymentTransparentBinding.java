/*
 * Gives typed access to the views of the activity_payment_transparent layout. Each static entry
 * point either inflates that layout or binds a view already inflated from it. When no component is
 * given, it fills in DataBindingUtil's default component. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the result is cast to this type.
 * The concrete subclass ActivityPaymentTransparentBindingImpl looks up the views and hands them to
 * the constructor, which stores each one once in a final field that nothing here reassigns.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.textview.MaterialTextView;
import com.gartavia.blacksheepvalue.R;

/**
 * Holds the views of R.layout.activity_payment_transparent, each final field set once in the
 * constructor. Note that clMessage is a MaterialTextView and ivTypePayment is a MaterialTextView,
 * despite their prefixes. Go by the declared types.
 */
public abstract class ActivityPaymentTransparentBinding extends ViewDataBinding {
  /**
   * checkoutDetails is filled from slot 4 of the subclass's mapped bindings, which
   * R.id.checkout_details is assigned to.
   */
  @NonNull
  public final ConstraintLayout checkoutDetails;

  /**
   * clMessage comes from slot 17, mapped from R.id.cl_message, so its text can be set directly
   * with setText.
   */
  @NonNull
  public final MaterialTextView clMessage;

  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final ConstraintLayout clPaymentMessage;

  @NonNull
  public final CardView cvTypePayment;

  @NonNull
  public final LinearLayout infoSectionPayment;

  @NonNull
  public final AppCompatImageView ivMoreOption;

  /**
   * ivTypePayment is cast from slot 13 (R.id.iv_type_payment) to a text view, so it offers
   * TextView calls such as setText rather than ImageView calls such as setImageResource.
   */
  @NonNull
  public final MaterialTextView ivTypePayment;

  @NonNull
  public final View lineView;

  @NonNull
  public final FrameLayout mainFrame;

  @NonNull
  public final MaterialTextView materialTextViewPayment;

  @NonNull
  public final MaterialTextView paymentMovieGenre;

  @NonNull
  public final MaterialTextView paymentMovieTitle;

  @NonNull
  public final AppCompatButton paymentPayNow;

  @NonNull
  public final MaterialTextView paymentStudioName;

  @NonNull
  public final ImageView posterImage;

  /**
   * realtimeBlurView2 is typed as the external RealtimeBlurView widget, so the layout element with
   * this id must be that class, or the subclass cast fails.
   */
  @NonNull
  public final RealtimeBlurView realtimeBlurView2;

  /**
   * tvPrice is the only field typed as a plain TextView, cast from slot 15.
   */
  @NonNull
  public final TextView tvPrice;

  /**
   * Views arrive by position. Several same-typed parameters sit next to each other (the
   * MaterialTextViews, the three ConstraintLayouts), so a reorder compiles but binds the wrong
   * view.
   */
  public ActivityPaymentTransparentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout checkoutDetails, MaterialTextView clMessage,
      ConstraintLayout clPayment, ConstraintLayout clPaymentMessage, CardView cvTypePayment,
      LinearLayout infoSectionPayment, AppCompatImageView ivMoreOption,
      MaterialTextView ivTypePayment, View lineView, FrameLayout mainFrame,
      MaterialTextView materialTextViewPayment, MaterialTextView paymentMovieGenre,
      MaterialTextView paymentMovieTitle, AppCompatButton paymentPayNow,
      MaterialTextView paymentStudioName, ImageView posterImage, RealtimeBlurView realtimeBlurView2,
      TextView tvPrice) {
    // The count goes straight to ViewDataBinding, and the subclass passes 0 because it observes no
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Every final field must be assigned exactly once here, so dropping one of these lines stops
    // the class from compiling.
    this.checkoutDetails = checkoutDetails;
    this.clMessage = clMessage;
    this.clPayment = clPayment;
    this.clPaymentMessage = clPaymentMessage;
    this.cvTypePayment = cvTypePayment;
    this.infoSectionPayment = infoSectionPayment;
    this.ivMoreOption = ivMoreOption;
    this.ivTypePayment = ivTypePayment;
    this.lineView = lineView;
    this.mainFrame = mainFrame;
    this.materialTextViewPayment = materialTextViewPayment;
    this.paymentMovieGenre = paymentMovieGenre;
    this.paymentMovieTitle = paymentMovieTitle;
    this.paymentPayNow = paymentPayNow;
    this.paymentStudioName = paymentStudioName;
    this.posterImage = posterImage;
    this.realtimeBlurView2 = realtimeBlurView2;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ActivityPaymentTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null root with attachToRoot false through the two-argument overload, using the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters, and the caller still has to add the view to a parent.
   */
  @NonNull
  public static ActivityPaymentTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPaymentTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes activity_payment_transparent produces this binding type. A mismatch
    // surfaces only at runtime as ClassCastException.
    return (ActivityPaymentTransparentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_transparent, root, attachToRoot, component);
  }

  /**
   * With a null root, LayoutInflater creates no layout parameters for the layout's root element,
   * so the caller supplies them when adding the view.
   */
  @Deprecated
  @NonNull
  public static ActivityPaymentTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityPaymentTransparentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_transparent, null, false, component);
  }

  /**
   * The view must come from activity_payment_transparent, or the cast in the two-argument bind
   * fails.
   */
  public static ActivityPaymentTransparentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed first to ViewDataBinding.bind, ahead of the view and the
   * layout id, which is a different order from this method's own parameters.
   */
  @Deprecated
  public static ActivityPaymentTransparentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPaymentTransparentBinding)ViewDataBinding.bind(component, view, R.layout.activity_payment_transparent);
  }
}

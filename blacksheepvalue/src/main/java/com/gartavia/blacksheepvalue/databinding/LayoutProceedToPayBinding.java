/*
 * Ties the payment summary layout's views to typed fields. Both inflate overloads inflate the
 * layout without letting the inflater attach it, add it to the parent only on request, then pass
 * the root to bind. bind looks up all six child views by id, stops at the first one that is
 * absent, and builds the binding from them. getRoot returns the LinearLayout that was bound.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gartavia.blacksheepvalue.R;

/**
 * Holds the views of R.layout.layout_proceed_to_pay, the payment summary sheet.
 */
public final class LayoutProceedToPayBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMoreOption;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final TextView ivTypePayment;

  @NonNull
  public final TextView paymentMovieTitle;

  @NonNull
  public final Button paymentPayNow;

  @NonNull
  public final TextView tvPrice;

  private LayoutProceedToPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreOption, @NonNull ImageView ivProfileImage, @NonNull TextView ivTypePayment, @NonNull TextView paymentMovieTitle, @NonNull Button paymentPayNow, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivMoreOption = ivMoreOption;
    this.ivProfileImage = ivProfileImage;
    this.ivTypePayment = ivTypePayment;
    this.paymentMovieTitle = paymentMovieTitle;
    this.paymentPayNow = paymentPayNow;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProceedToPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProceedToPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated view rather than the
    // parent, and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_proceed_to_pay, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id the view does not hold.
   */
  @NonNull
  public static LayoutProceedToPayBinding bind(@NonNull View rootView) {
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the id as written in resources.
    ImageView ivMoreOption = rootView.findViewById(R.id.iv_more_option);
    if (ivMoreOption == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_more_option));
    }
    ImageView ivProfileImage = rootView.findViewById(R.id.iv_profile_image);
    if (ivProfileImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_profile_image));
    }
    TextView ivTypePayment = rootView.findViewById(R.id.iv_type_payment);
    if (ivTypePayment == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_type_payment));
    }
    TextView paymentMovieTitle = rootView.findViewById(R.id.payment_movie_title);
    if (paymentMovieTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.payment_movie_title));
    }
    Button paymentPayNow = rootView.findViewById(R.id.payment_pay_now);
    if (paymentPayNow == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.payment_pay_now));
    }
    TextView tvPrice = rootView.findViewById(R.id.tv_price);
    if (tvPrice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_price));
    }
    // The cast to LinearLayout happens only after all six lookups succeed; any other root type
    // throws ClassCastException at this point.
    return new LayoutProceedToPayBinding((LinearLayout) rootView, ivMoreOption, ivProfileImage, ivTypePayment, paymentMovieTitle, paymentPayNow, tvPrice);
  }
}

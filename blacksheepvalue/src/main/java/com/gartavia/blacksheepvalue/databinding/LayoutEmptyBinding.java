/*
 * Wraps an already inflated empty-result block: bind treats the given view itself as the
 * LinearLayout root and finds the message text and image beneath it by id.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gartavia.blacksheepvalue.R;

/**
 * Holds the views of an empty-result block (empty_layout with its no_video image and
 * empty_message text) inside a bound layout.
 */
public final class LayoutEmptyBinding {
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ImageView noVideo;

  private LayoutEmptyBinding(@NonNull LinearLayout emptyLayout, @NonNull TextView emptyMessage,
      @NonNull ImageView noVideo) {
    this.emptyLayout = emptyLayout;
    this.emptyMessage = emptyMessage;
    this.noVideo = noVideo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return emptyLayout;
  }

  @NonNull
  public static LayoutEmptyBinding bind(@NonNull View rootView) {
    // The lookups are not checked. An id absent under rootView leaves its field null, and a root
    // that is not a LinearLayout throws ClassCastException.
    return new LayoutEmptyBinding((LinearLayout) rootView, rootView.findViewById(R.id.empty_message),
        rootView.findViewById(R.id.no_video));
  }
}

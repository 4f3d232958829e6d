/*
 * View holder for the live channel player layout that needs no data binding runtime. inflate
 * builds the tree, and bind looks up eleven views by id on it, failing at the first one that is
 * missing. The private constructor stores the results in final fields, and getRoot returns the
 * same motion layout that was passed to bind, cast.
 */
package com.gartavia.blacksheepvalue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.views.PlayerScreenMotionLayout;

/**
 * Holds the views of R.layout.fragment_channel, the live channel player; the root is the motion layout itself.
 */
public final class FragmentChannelBinding {
  /**
   * The root passed to bind, cast; getRoot returns it.
   */
  @NonNull
  private final PlayerScreenMotionLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView fullScreenImageView;

  /**
   * Found with findViewById, which also checks the root itself, so if the root carries
   * R.id.motionLayout this is the same object as getRoot().
   */
  @NonNull
  public final PlayerScreenMotionLayout motionLayout;

  @NonNull
  public final TextView noLiveText;

  @NonNull
  public final ImageView playPauseImageView;

  @NonNull
  public final ProgressBar playerProgress;

  @NonNull
  public final FrameLayout playerView;

  @NonNull
  public final RelativeLayout rlFullScreen;

  @NonNull
  public final TextView tvSkipToHomepage;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Private: instances come only from bind after every lookup has succeeded, so each field is
   * non-null.
   */
  private FragmentChannelBinding(@NonNull PlayerScreenMotionLayout rootView, @NonNull Button continueButton, @NonNull ImageView closeImageView, @NonNull ImageView fullScreenImageView, @NonNull PlayerScreenMotionLayout motionLayout, @NonNull TextView noLiveText, @NonNull ImageView playPauseImageView, @NonNull ProgressBar playerProgress, @NonNull FrameLayout playerView, @NonNull RelativeLayout rlFullScreen, @NonNull TextView tvSkipToHomepage, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.closeImageView = closeImageView;
    this.fullScreenImageView = fullScreenImageView;
    this.motionLayout = motionLayout;
    this.noLiveText = noLiveText;
    this.playPauseImageView = playPauseImageView;
    this.playerProgress = playerProgress;
    this.playerView = playerView;
    this.rlFullScreen = rlFullScreen;
    this.tvSkipToHomepage = tvSkipToHomepage;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public PlayerScreenMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    if (attachToParent) {
      // Passing attachToParent true requires a non-null parent, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id the view does not hold.
   */
  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole subtree. The first absent id in this order, starting with
    // continueButton, decides the exception message.
    Button continueButton = rootView.findViewById(R.id.continueButton);
    if (continueButton == null) {
      // getResourceName turns the numeric id into its package:id/name form for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.continueButton));
    }
    // The generic findViewById casts at the assignment, so a view of the wrong type under an id
    // throws ClassCastException instead of reaching the null check.
    ImageView closeImageView = rootView.findViewById(R.id.closeImageView);
    if (closeImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeImageView));
    }
    ImageView fullScreenImageView = rootView.findViewById(R.id.fullScreenImageView);
    if (fullScreenImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fullScreenImageView));
    }
    PlayerScreenMotionLayout motionLayout = rootView.findViewById(R.id.motionLayout);
    if (motionLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.motionLayout));
    }
    TextView noLiveText = rootView.findViewById(R.id.noLiveText);
    if (noLiveText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noLiveText));
    }
    ImageView playPauseImageView = rootView.findViewById(R.id.playPauseImageView);
    if (playPauseImageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playPauseImageView));
    }
    ProgressBar playerProgress = rootView.findViewById(R.id.playerProgress);
    if (playerProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playerProgress));
    }
    FrameLayout playerView = rootView.findViewById(R.id.playerView);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playerView));
    }
    RelativeLayout rlFullScreen = rootView.findViewById(R.id.rlFullScreen);
    if (rlFullScreen == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rlFullScreen));
    }
    TextView tvSkipToHomepage = rootView.findViewById(R.id.tvSkipToHomepage);
    if (tvSkipToHomepage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSkipToHomepage));
    }
    TextView tvVideoTitle = rootView.findViewById(R.id.tvVideoTitle);
    if (tvVideoTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvVideoTitle));
    }
    // Throws ClassCastException if the root is not a PlayerScreenMotionLayout, for example when
    // bind is given an inner view instead of the layout root.
    return new FragmentChannelBinding((PlayerScreenMotionLayout) rootView, continueButton, closeImageView, fullScreenImageView, motionLayout, noLiveText, playPauseImageView, playerProgress, playerView, rlFullScreen, tvSkipToHomepage, tvVideoTitle);
  }
}

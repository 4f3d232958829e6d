/*
 * Binds the views of a DetailPageHelper screen to its fields and later releases them, following
 * Butter Knife's Unbinder contract. The constructor looks up each view id under a source view,
 * checks its class and writes it straight into the target's fields, so those fields cannot be
 * private. Two of the views also get click listeners that call back into the target. unbind
 * reverses this work once: it nulls every bound field, detaches both listeners and clears the
 * stored target. The constructor must therefore run first, and unbind may run at most once.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.gartavia.blacksheepvalue.R;

public class DetailPageHelper_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value here marks the bindings as already
   * cleared.
   */
  private DetailPageHelper target;

  /**
   * Holds the view found for R.id.back_internet so that unbind can remove the click listener set
   * on it.
   */
  private View view7f0a00a5;

  /**
   * Holds the view found for R.id.title_bar_back, for the same listener removal in unbind.
   */
  private View view7f0a058f;

  /**
   * Uses the target's window decor view as the search root, so a view anywhere in the target's
   * window hierarchy can be found; the target must already have a window.
   */
  @UiThread
  public DetailPageHelper_ViewBinding(DetailPageHelper target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every required view under source in a fixed order and assigns each one into the
   * target. A missing id or a view of the wrong class stops binding with an IllegalStateException
   * that names the field, and every field after that point stays unset.
   */
  @UiThread
  public DetailPageHelper_ViewBinding(final DetailPageHelper target, View source) {
    this.target = target;

    // Scratch reference, reused for the two views that need both a field and a click listener.
    View view;
    // findRequiredViewAsType does the lookup and a checked cast in one step; the quoted text is
    // used only in error messages.
    target.saveTextView = Utils.findRequiredViewAsType(source, R.id.save_text, "field 'saveTextView'", TextView.class);
    target.recentRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_videos, "field 'recentRecyclerView'", RecyclerView.class);
    target.videoTextTitle = Utils.findRequiredViewAsType(source, R.id.title_video, "field 'videoTextTitle'", TextView.class);
    target.videoTextDescription = Utils.findRequiredViewAsType(source, R.id.title_description, "field 'videoTextDescription'", TextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.videoImageEmpty = Utils.findRequiredViewAsType(source, R.id.ll_video_image_empty, "field 'videoImageEmpty'", LinearLayout.class);
    target.writeComment = Utils.findRequiredViewAsType(source, R.id.write_comment, "field 'writeComment'", EditText.class);
    target.sendCommentBtn = Utils.findRequiredViewAsType(source, R.id.comment_send_btn, "field 'sendCommentBtn'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.scrollViewReply = Utils.findRequiredViewAsType(source, R.id.nest_scrollview_reply, "field 'scrollViewReply'", NestedScrollView.class);
    target.chatRelative = Utils.findRequiredViewAsType(source, R.id.chat_relative, "field 'chatRelative'", RelativeLayout.class);
    target.favouriteStatus = Utils.findRequiredViewAsType(source, R.id.favourite, "field 'favouriteStatus'", CheckBox.class);
    target.shareIntent = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareIntent'", RelativeLayout.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageView.class);
    target.seasonText = Utils.findRequiredViewAsType(source, R.id.seasontv, "field 'seasonText'", TextView.class);
    target.seasons = Utils.findRequiredViewAsType(source, R.id.season, "field 'seasons'", TextView.class);
    target.seasonsValue = Utils.findRequiredViewAsType(source, R.id.season_value, "field 'seasonsValue'", TextView.class);
    target.postCommentLayout = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'postCommentLayout'", CardView.class);
    target.relatedVideoSection = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relatedVideoSection'", RelativeLayout.class);
    target.recentVideoTopDetail = Utils.findRequiredViewAsType(source, R.id.recent_videos_top_detail, "field 'recentVideoTopDetail'", RelativeLayout.class);
    target.favouriteShareSection = Utils.findRequiredViewAsType(source, R.id.favourite_share_section, "field 'favouriteShareSection'", LinearLayout.class);
    target.genreName = Utils.findRequiredViewAsType(source, R.id.genre_name, "field 'genreName'", TextView.class);
    target.tvCategoryType = Utils.findRequiredViewAsType(source, R.id.category_type, "field 'tvCategoryType'", TextView.class);
    target.tvCommentsCounts = Utils.findRequiredViewAsType(source, R.id.comments_counts, "field 'tvCommentsCounts'", TextView.class);
    target.tvRecentName = Utils.findRequiredViewAsType(source, R.id.recent_name_header, "field 'tvRecentName'", TextView.class);
    // The live_text view is bound with TextView as its class, so the target sees it only as a
    // TextView whatever the field is called.
    target.liveLinearLayout = Utils.findRequiredViewAsType(source, R.id.live_text, "field 'liveLinearLayout'", TextView.class);
    target.bulletTextView = Utils.findRequiredViewAsType(source, R.id.bullet, "field 'bulletTextView'", TextView.class);
    target.replySendImage = Utils.findRequiredViewAsType(source, R.id.reply_send_btn, "field 'replySendImage'", ImageView.class);
    target.commentsRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentsRecycler'", RecyclerView.class);
    target.emptyCommentsText = Utils.findRequiredViewAsType(source, R.id.empty_comment, "field 'emptyCommentsText'", TextView.class);
    target.mRelatedEpisodeProgressBar = Utils.findRequiredViewAsType(source, R.id.related_progress_loader, "field 'mRelatedEpisodeProgressBar'", ProgressBar.class);
    // Plain findRequiredView skips the cast, so replyLayout and commentSlideLayout receive the
    // view exactly as it was found, whatever its class.
    target.replyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'");
    target.commentSlideLayout = Utils.findRequiredView(source, R.id.comment_slider_layout, "field 'commentSlideLayout'");
    target.replyComment = Utils.findRequiredViewAsType(source, R.id.write_reply, "field 'replyComment'", EditText.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.date_comment, "field 'commentDate'", TextView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.name_comment, "field 'commentName'", TextView.class);
    target.commentMessage = Utils.findRequiredViewAsType(source, R.id.raw_comment_text, "field 'commentMessage'", TextView.class);
    target.commentUserPic = Utils.findRequiredViewAsType(source, R.id.profile_image_comment, "field 'commentUserPic'", ImageView.class);
    target.commentUserImage = Utils.findRequiredViewAsType(source, R.id.comment_profile, "field 'commentUserImage'", ImageView.class);
    target.publishValue = Utils.findRequiredViewAsType(source, R.id.publish_value, "field 'publishValue'", TextView.class);
    target.viewsValue = Utils.findRequiredViewAsType(source, R.id.views_value, "field 'viewsValue'", TextView.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.views, "field 'viewLayout'", TextView.class);
    target.profileReplyImage = Utils.findRequiredViewAsType(source, R.id.comment_profile_reply, "field 'profileReplyImage'", ImageView.class);
    target.closeReply = Utils.findRequiredViewAsType(source, R.id.title_bar_close, "field 'closeReply'", ImageView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'likeLayout'", RelativeLayout.class);
    target.dislikeLayout = Utils.findRequiredViewAsType(source, R.id.rl_unlike, "field 'dislikeLayout'", RelativeLayout.class);
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.like, "field 'likeButton'", ImageView.class);
    target.dislikeBtn = Utils.findRequiredViewAsType(source, R.id.unlike, "field 'dislikeBtn'", ImageView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'tvLikeCount'", TextView.class);
    target.tvDislikeCount = Utils.findRequiredViewAsType(source, R.id.unlike_count, "field 'tvDislikeCount'", TextView.class);
    // noInternet and errorMessage are likewise bound uncast, as plain views.
    target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
    target.errorMessage = Utils.findRequiredView(source, R.id.error_message, "field 'errorMessage'");
    target.messageError = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageError'", TextView.class);
    target.starring = Utils.findRequiredViewAsType(source, R.id.title_starring, "field 'starring'", TextView.class);
    target.descStaring = Utils.findRequiredViewAsType(source, R.id.desc_starring, "field 'descStaring'", TextView.class);
    target.premiumText = Utils.findRequiredViewAsType(source, R.id.premium_text, "field 'premiumText'", TextView.class);
    target.liveTimerLinearLayout = Utils.findRequiredViewAsType(source, R.id.live_timer_ll, "field 'liveTimerLinearLayout'", LinearLayout.class);
    target.llTimerDay = Utils.findRequiredViewAsType(source, R.id.ll_timer_day, "field 'llTimerDay'", LinearLayout.class);
    target.llTimerHours = Utils.findRequiredViewAsType(source, R.id.ll_timer_hours, "field 'llTimerHours'", LinearLayout.class);
    target.llTimerMins = Utils.findRequiredViewAsType(source, R.id.ll_timer_mins, "field 'llTimerMins'", LinearLayout.class);
    target.llTimerSecs = Utils.findRequiredViewAsType(source, R.id.ll_timer_secs, "field 'llTimerSecs'", LinearLayout.class);
    target.tvTimerDay = Utils.findRequiredViewAsType(source, R.id.timer_day, "field 'tvTimerDay'", TextView.class);
    target.tvTimerHours = Utils.findRequiredViewAsType(source, R.id.timer_hours, "field 'tvTimerHours'", TextView.class);
    target.tvTimerMins = Utils.findRequiredViewAsType(source, R.id.timer_mins, "field 'tvTimerMins'", TextView.class);
    target.tvTimerSecs = Utils.findRequiredViewAsType(source, R.id.timer_secs, "field 'tvTimerSecs'", TextView.class);
    target.commentsLoader = Utils.findRequiredViewAsType(source, R.id.comment_loader, "field 'commentsLoader'", ProgressBar.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", ConstraintLayout.class);
    target.replyLoader = Utils.findRequiredViewAsType(source, R.id.progressBarReply, "field 'replyLoader'", ProgressBar.class);
    target.replyLoadMore = Utils.findRequiredViewAsType(source, R.id.progressBarLoadMore, "field 'replyLoadMore'", ProgressBar.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
    // The cast check accepts ShimmerFrameLayout or a subclass; DonutProgress further down is
    // checked the same way.
    target.mShimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'mShimmer'", ShimmerFrameLayout.class);
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.save_layout, "field 'saveLayout'", RelativeLayout.class);
    target.playlistLayout = Utils.findRequiredViewAsType(source, R.id.playlist_layout, "field 'playlistLayout'", RelativeLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", RelativeLayout.class);
    target.saveIcon = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveIcon'", ImageView.class);
    target.likeLinearLayout = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'likeLinearLayout'", LinearLayout.class);
    target.genreLayout = Utils.findRequiredViewAsType(source, R.id.genre_select, "field 'genreLayout'", LinearLayout.class);
    target.publishLayout = Utils.findRequiredViewAsType(source, R.id.publish_layout, "field 'publishLayout'", RelativeLayout.class);
    target.commentSelLayout = Utils.findRequiredViewAsType(source, R.id.comment_sel_layout, "field 'commentSelLayout'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    // Looked up once as a plain View so that the same reference can serve as the field, the stored
    // copy and the listener owner; the description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIcon' and method 'onBackError'");
    // castView only checks the class of the view that was already found; a mismatch throws
    // IllegalStateException.
    target.backIcon = Utils.castView(view, R.id.title_bar_back, "field 'backIcon'", ImageView.class);
    // Stored because unbind needs this exact view to remove its listener after the target field
    // has already been nulled.
    view7f0a058f = view;
    // Butter Knife's debouncing listener drops a click that arrives before the re-enable posted to
    // the main thread for the previous click has run, so a rapid double tap calls onBackError only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which is why unbind has to detach it before the
        // binding is dropped.
        target.onBackError();
      }
    });
    // Same pattern for the no-internet back view; it dispatches to onBackNoInterenet under the
    // exact name the target declares.
    view = Utils.findRequiredView(source, R.id.back_internet, "field 'backInternet' and method 'onBackNoInterenet'");
    target.backInternet = Utils.castView(view, R.id.back_internet, "field 'backInternet'", ImageView.class);
    view7f0a00a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackNoInterenet();
      }
    });
    // These lookups run only if both listener setups succeeded; when an earlier lookup throws, the
    // fields bound from here on stay null.
    target.castAvailableLayout = Utils.findRequiredViewAsType(source, R.id.cast_available_rl, "field 'castAvailableLayout'", RelativeLayout.class);
    target.routeName = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'routeName'", TextView.class);
    target.geoFenceText = Utils.findRequiredViewAsType(source, R.id.geo_fence_text, "field 'geoFenceText'", TextView.class);
    target.buyButton = Utils.findRequiredViewAsType(source, R.id.buy_button, "field 'buyButton'", Button.class);
    target.watchTrailerButton = Utils.findRequiredViewAsType(source, R.id.bt_watch_trailer, "field 'watchTrailerButton'", Button.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.progressBarDetail = Utils.findRequiredViewAsType(source, R.id.progress_detail, "field 'progressBarDetail'", ProgressBar.class);
    // nextSeasonOverlayView, like viewLine above, is bound uncast as a plain View.
    target.nextSeasonOverlayView = Utils.findRequiredView(source, R.id.season_overlay_view, "field 'nextSeasonOverlayView'");
    target.continueProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_video_progress, "field 'continueProgressBar'", ProgressBar.class);
    target.continueWatchingLayoutParent = Utils.findRequiredViewAsType(source, R.id.ll_continue_watching_section, "field 'continueWatchingLayoutParent'", LinearLayout.class);
    target.watchBeginningLayout = Utils.findRequiredViewAsType(source, R.id.rl_watch_beginning, "field 'watchBeginningLayout'", RelativeLayout.class);
    target.continueWatchingLayout = Utils.findRequiredViewAsType(source, R.id.ll_continue_watching, "field 'continueWatchingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPageHelper target = this.target;
    // A second call finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor, including the two listener views, is set back to
    // null here; a field added to the constructor needs a matching line in this list.
    target.saveTextView = null;
    target.recentRecyclerView = null;
    target.videoTextTitle = null;
    target.videoTextDescription = null;
    target.videoImage = null;
    target.videoImageEmpty = null;
    target.writeComment = null;
    target.sendCommentBtn = null;
    target.scrollView = null;
    target.scrollViewReply = null;
    target.chatRelative = null;
    target.favouriteStatus = null;
    target.shareIntent = null;
    target.playButton = null;
    target.seasonText = null;
    target.seasons = null;
    target.seasonsValue = null;
    target.postCommentLayout = null;
    target.relatedVideoSection = null;
    target.recentVideoTopDetail = null;
    target.favouriteShareSection = null;
    target.genreName = null;
    target.tvCategoryType = null;
    target.tvCommentsCounts = null;
    target.tvRecentName = null;
    target.liveLinearLayout = null;
    target.bulletTextView = null;
    target.replySendImage = null;
    target.commentsRecycler = null;
    target.emptyCommentsText = null;
    target.mRelatedEpisodeProgressBar = null;
    target.replyLayout = null;
    target.commentSlideLayout = null;
    target.replyComment = null;
    target.commentDate = null;
    target.commentName = null;
    target.commentMessage = null;
    target.commentUserPic = null;
    target.commentUserImage = null;
    target.publishValue = null;
    target.viewsValue = null;
    target.viewLayout = null;
    target.profileReplyImage = null;
    target.closeReply = null;
    target.likeLayout = null;
    target.dislikeLayout = null;
    target.likeButton = null;
    target.dislikeBtn = null;
    target.tvLikeCount = null;
    target.tvDislikeCount = null;
    target.noInternet = null;
    target.errorMessage = null;
    target.messageError = null;
    target.starring = null;
    target.descStaring = null;
    target.premiumText = null;
    target.liveTimerLinearLayout = null;
    target.llTimerDay = null;
    target.llTimerHours = null;
    target.llTimerMins = null;
    target.llTimerSecs = null;
    target.tvTimerDay = null;
    target.tvTimerHours = null;
    target.tvTimerMins = null;
    target.tvTimerSecs = null;
    target.commentsLoader = null;
    target.commentLayout = null;
    target.replyLoader = null;
    target.replyLoadMore = null;
    target.backButton = null;
    target.mShimmer = null;
    target.saveLayout = null;
    target.playlistLayout = null;
    target.chatLayout = null;
    target.saveIcon = null;
    target.likeLinearLayout = null;
    target.genreLayout = null;
    target.publishLayout = null;
    target.commentSelLayout = null;
    target.viewLine = null;
    target.donutProgress = null;
    target.progressLayout = null;
    target.backIcon = null;
    target.backInternet = null;
    target.castAvailableLayout = null;
    target.routeName = null;
    target.geoFenceText = null;
    target.buyButton = null;
    target.watchTrailerButton = null;
    target.parentLayout = null;
    target.progressBarDetail = null;
    target.nextSeasonOverlayView = null;
    target.continueProgressBar = null;
    target.continueWatchingLayoutParent = null;
    target.watchBeginningLayout = null;
    target.continueWatchingLayout = null;

    // Listeners are removed through the stored views, not through the target fields, which are
    // already null at this point.
    view7f0a058f.setOnClickListener(null);
    view7f0a058f = null;
    view7f0a00a5.setOnClickListener(null);
    view7f0a00a5 = null;

    // The target is cleared last, and that is what makes the earlier check throw on a repeat call.
    this.target = null;
  }
}

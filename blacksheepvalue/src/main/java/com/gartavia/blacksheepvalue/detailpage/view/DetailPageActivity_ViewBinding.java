/*
 * Wires the detail page's clickable views to methods on DetailPageActivity and later detaches
 * them. It extends DetailPageHelper_ViewBinding, whose constructor runs first and whose unbind
 * runs last, so the parent's bindings exist before these and are released after them. Each of the
 * fourteen views is looked up in the given root, kept in a field and given a debouncing listener
 * that calls one no-argument method on the target; unbind drops the target and all those
 * listeners. A binding can be unbound only once.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class DetailPageActivity_ViewBinding extends DetailPageHelper_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; null means this binding has already been
     * released.
     */
    private DetailPageActivity target;

    /**
     * Each View field is kept only so unbind can remove the listener it was given.
     */
    private View playButtonView;
    private View backButtonView;
    private View favouriteLayoutView;
    private View playlistLayoutView;
    private View chatLayoutView;
    private View likeView;
    private View unlikeView;
    private View replySendView;
    private View titleBarCloseView;
    private View retryInternetView;
    private View retryApiView;
    private View seasonView;
    private View commentSelectView;
    private View commentCloseView;

    @UiThread
    public DetailPageActivity_ViewBinding(DetailPageActivity target) {
        // With only the activity, the window's decor view is the search root, so every id below
        // must exist somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailPageActivity_ViewBinding(final DetailPageActivity target, View source) {
        // The parent binds its own views from the same root before the click handlers here are
        // attached.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the root; the quoted text names the
        // target method in that error.
        view = Utils.findRequiredView(source, R.id.play_button, "method 'OnPlayClick'");
        playButtonView = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself after a
        // handled click, so a quick double tap on play calls OnPlayClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnPlayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_button, "method 'backClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.favourite_layout, "method 'onClickFavourite'");
        favouriteLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFavourite();
            }
        });
        view = Utils.findRequiredView(source, R.id.playlist_layout, "method 'onAddToPlayList'");
        playlistLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddToPlayList();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_layout, "method 'onChatIconClick'");
        chatLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChatIconClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_like, "method 'likeVideo'");
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.likeVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_unlike, "method 'unLikeVideo'");
        unlikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unLikeVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.reply_send_btn, "method 'onSendReply'");
        replySendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendReply();
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_close, "method 'OnReplyClose'");
        titleBarCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnReplyClose();
            }
        });
        // The two similar ids lead to different handlers: retry_button to retryInternet,
        // button_retry below to retryApi.
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
        retryInternetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryInternet();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'retryApi'");
        retryApiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryApi();
            }
        });
        view = Utils.findRequiredView(source, R.id.season, "method 'onSeasonChanged'");
        seasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeasonChanged();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_sel_layout, "method 'onCommentSelected'");
        commentSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentSelected();
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_close_iv, "method 'onCommentSectionClose'");
        commentCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCommentSectionClose();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails here instead of dereferencing the already-nulled View fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first so the guard above catches a repeated call even if a later step throws.
        target = null;

        // The anonymous listeners capture the constructor's target parameter, not this field, so
        // removing each listener is what stops the views from referencing the activity.
        playButtonView.setOnClickListener(null);
        playButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        favouriteLayoutView.setOnClickListener(null);
        favouriteLayoutView = null;
        playlistLayoutView.setOnClickListener(null);
        playlistLayoutView = null;
        chatLayoutView.setOnClickListener(null);
        chatLayoutView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        unlikeView.setOnClickListener(null);
        unlikeView = null;
        replySendView.setOnClickListener(null);
        replySendView = null;
        titleBarCloseView.setOnClickListener(null);
        titleBarCloseView = null;
        retryInternetView.setOnClickListener(null);
        retryInternetView = null;
        retryApiView.setOnClickListener(null);
        retryApiView = null;
        seasonView.setOnClickListener(null);
        seasonView = null;
        commentSelectView.setOnClickListener(null);
        commentSelectView = null;
        commentCloseView.setOnClickListener(null);
        commentCloseView = null;

        // Parent bindings are released last, mirroring the constructor where they were created
        // first.
        super.unbind();
    }
}

/*
 * Binds SettingsActivity's view fields to views found by id under a source view and wires the back
 * button to onBackPress through ButterKnife's debouncing click listener. Construction must happen
 * after the activity's layout is in place, since every lookup is required. unbind undoes the work
 * once: it clears the fields and the back button's listener so the views no longer reference the
 * activity.
 */
package com.gartavia.blacksheepvalue.settings.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartavia.blacksheepvalue.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's own backIv field has been
     * cleared.
     */
    private View backIvView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Uses the window's decor view as the source, so the content view must already be set or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // so a missing view is reported against each.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
        target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
        backIvView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // reset, so a quick double tap calls onBackPress once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBackPress();
            }
        });
        target.cancelSubscriptionButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelSubscriptionButton'", Button.class);
        target.cancelSubscriptionParent = Utils.findRequiredViewAsType(source, R.id.cancel_subscription_parent, "field 'cancelSubscriptionParent'", RelativeLayout.class);
        target.darkLayout = Utils.findRequiredViewAsType(source, R.id.dark_layout, "field 'darkLayout'", RelativeLayout.class);
        target.autoPlayLayout = Utils.findRequiredViewAsType(source, R.id.auto_play_layout, "field 'autoPlayLayout'", RelativeLayout.class);
        target.passwordHide = Utils.findRequiredViewAsType(source, R.id.password_hide, "field 'passwordHide'", ImageView.class);
        target.passwordHideConfirm = Utils.findRequiredViewAsType(source, R.id.password_hide_confirm, "field 'passwordHideConfirm'", ImageView.class);
        target.passwordHideCurrent = Utils.findRequiredViewAsType(source, R.id.password_hide_current, "field 'passwordHideCurrent'", ImageView.class);
        target.newVideosLayout = Utils.findRequiredViewAsType(source, R.id.new_videos_layout, "field 'newVideosLayout'", RelativeLayout.class);
        target.replyCommentLayout = Utils.findRequiredViewAsType(source, R.id.reply_comment_layout, "field 'replyCommentLayout'", RelativeLayout.class);
        target.languageLayout = Utils.findRequiredViewAsType(source, R.id.language_layout, "field 'languageLayout'", RelativeLayout.class);
        target.languageButton = Utils.findRequiredViewAsType(source, R.id.language_button, "field 'languageButton'", Button.class);
        // These separator lines are bound as plain View, so no cast is needed.
        target.cancelSubscriptionLine = Utils.findRequiredView(source, R.id.cancel_subscription_line, "field 'cancelSubscriptionLine'");
        target.notificationLine = Utils.findRequiredView(source, R.id.notify_line, "field 'notificationLine'");
        target.replyLine = Utils.findRequiredView(source, R.id.reply_line, "field 'replyLine'");
        target.changePwdLine = Utils.findRequiredView(source, R.id.change_pwd_line, "field 'changePwdLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // Clearing target before the fields lets a second unbind call detect the repeat and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.backIv = null;
        target.cancelSubscriptionButton = null;
        target.cancelSubscriptionParent = null;
        target.darkLayout = null;
        target.autoPlayLayout = null;
        target.passwordHide = null;
        target.passwordHideConfirm = null;
        target.passwordHideCurrent = null;
        target.newVideosLayout = null;
        target.replyCommentLayout = null;
        target.languageLayout = null;
        target.languageButton = null;
        target.cancelSubscriptionLine = null;
        target.notificationLine = null;
        target.replyLine = null;
        target.changePwdLine = null;

        // Removing the listener breaks the last link from the view back to the activity through
        // the anonymous click handler.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}

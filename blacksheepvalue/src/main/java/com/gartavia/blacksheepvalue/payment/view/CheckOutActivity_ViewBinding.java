/*
 * Connects CheckOutActivity's public view fields and click handlers to the inflated layout. The
 * constructor looks up each view in the source view and assigns it to the activity. Clickable
 * views get a DebouncingOnClickListener that forwards to the matching activity method. Required
 * lookups throw if the view is absent, while the amount and type lookups are optional and may
 * leave nulls. unbind reverses everything once.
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

public class CheckOutActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CheckOutActivity target;

    /**
     * The clickable views are kept separately so unbind can detach their listeners after the
     * activity fields are nulled.
     */
    private View viewTitleBarBack;
    private View viewCreditDebit;
    private View viewNetBank;
    private View viewSavedCard;
    private View viewRetryButton;

    @UiThread
    public CheckOutActivity_ViewBinding(CheckOutActivity target) {
        // Binds against the window's decor view, so setContentView must already have run;
        // CheckOutActivity.onCreate binds right after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckOutActivity_ViewBinding(final CheckOutActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The description string names the field and method in the exception raised when the view
        // is missing.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'backIv' and method 'onBackPress'");
        target.backIv = Utils.castView(view, R.id.title_bar_back, "field 'backIv'", ImageView.class);
        viewTitleBarBack = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so onBackPress is not
        // triggered twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPress();
            }
        });
        target.subscribeDetail = Utils.findRequiredViewAsType(source, R.id.subscribe_detail, "field 'subscribeDetail'", LinearLayout.class);
        // Returns null when the layout has no such view, instead of throwing.
        target.amountTv = Utils.findOptionalViewAsType(source, R.id.amount, "field 'amountTv'", TextView.class);
        target.typeTv = Utils.findOptionalViewAsType(source, R.id.type, "field 'typeTv'", TextView.class);
        target.noInternet = Utils.findRequiredView(source, R.id.no_internet_view, "field 'noInternet'");
        // One lookup serves both the rlSavedCard field and the onViewCards click binding.
        view = Utils.findRequiredView(source, R.id.saved_card, "field 'rlSavedCard' and method 'onViewCards'");
        target.rlSavedCard = Utils.castView(view, R.id.saved_card, "field 'rlSavedCard'", RelativeLayout.class);
        viewSavedCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewCards();
            }
        });
        target.mPurchaseVideoLayout = Utils.findRequiredViewAsType(source, R.id.purchase_video_layout, "field 'mPurchaseVideoLayout'", RelativeLayout.class);
        target.mPurchaseVideoImage = Utils.findRequiredViewAsType(source, R.id.purchase_video_image, "field 'mPurchaseVideoImage'", ImageView.class);
        target.mPurchaseVideoName = Utils.findRequiredViewAsType(source, R.id.purchase_video_name, "field 'mPurchaseVideoName'", TextView.class);
        target.mPurchaseVideoDesc = Utils.findRequiredViewAsType(source, R.id.purchase_video_description, "field 'mPurchaseVideoDesc'", TextView.class);
        target.mPurchaseAmountText = Utils.findRequiredViewAsType(source, R.id.purchase_video_amount, "field 'mPurchaseAmountText'", TextView.class);
        target.mPurchaseVideoViewCountText = Utils.findRequiredViewAsType(source, R.id.view_count_text, "field 'mPurchaseVideoViewCountText'", TextView.class);
        // These three views are bound for clicks only and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.creditdebit, "method 'onAddCard'");
        viewCreditDebit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCard();
            }
        });
        view = Utils.findRequiredView(source, R.id.netbank, "method 'onNetBanking'");
        viewNetBank = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNetBanking();
            }
        });
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'retryInternet'");
        viewRetryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryInternet();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckOutActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the view references held by the activity.
        target.toolbarTitle = null;
        target.backIv = null;
        target.subscribeDetail = null;
        target.amountTv = null;
        target.typeTv = null;
        target.noInternet = null;
        target.rlSavedCard = null;
        target.mPurchaseVideoLayout = null;
        target.mPurchaseVideoImage = null;
        target.mPurchaseVideoName = null;
        target.mPurchaseVideoDesc = null;
        target.mPurchaseAmountText = null;
        target.mPurchaseVideoViewCountText = null;

        // Detaching listeners stops clicks from reaching the activity after unbinding.
        viewTitleBarBack.setOnClickListener(null);
        viewTitleBarBack = null;
        viewSavedCard.setOnClickListener(null);
        viewSavedCard = null;
        viewCreditDebit.setOnClickListener(null);
        viewCreditDebit = null;
        viewNetBank.setOnClickListener(null);
        viewNetBank = null;
        viewRetryButton.setOnClickListener(null);
        viewRetryButton = null;
    }
}

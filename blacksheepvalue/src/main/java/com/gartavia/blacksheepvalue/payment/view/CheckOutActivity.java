/*
 * Checkout screen for either a subscription or a single video purchase. onCreate reads the item
 * from the intent and shows either the subscription summary or the video card. If the user is
 * logged in, it asks SubscriptionPresenter for an order; otherwise it starts LoginActivity. The
 * map videoDetails is shared state: onCreate, subscriptionSuccess and onAddCard write into it, and
 * addPaymentFragment passes it to TransparentPaymentFragment. onActivityResult turns a payment
 * result into this activity's result and closes the screen.
 */
package com.gartavia.blacksheepvalue.payment.view;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.login.view.LoginActivity;
import com.gartavia.blacksheepvalue.model.CardData;
import com.gartavia.blacksheepvalue.model.OrderData;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.razorpayment.view.TransparentPaymentFragment;
import com.gartavia.blacksheepvalue.subscription.presenter.SubscriptionPresenter;
import com.gartavia.blacksheepvalue.subscription.view.ISubscriptionView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

/**
 * Implements card callbacks from ICardView and order callbacks from ISubscriptionView; several of
 * these have empty bodies.
 */
public class CheckOutActivity extends BaseActivity implements ICardView, ISubscriptionView {
    /**
     * amountTv and typeTv are optional bindings and stay null if the layout lacks them. onCreate
     * checks only amountTv before using both.
     */
    @BindView(R.id.amount)
    @Nullable
    public TextView amountTv;
    @BindView(R.id.type)
    @Nullable
    public TextView typeTv;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    /**
     * Filled by onSuccessGetCardList, and emptied by onSuccessDeleteCard and retryInternet.
     */
    public List<CardData> cardList;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.saved_card)
    public RelativeLayout rlSavedCard;

    @BindView(R.id.purchase_video_layout)
    public RelativeLayout mPurchaseVideoLayout;

    @BindView(R.id.purchase_video_image)
    public ImageView mPurchaseVideoImage;

    @BindView(R.id.purchase_video_name)
    public TextView mPurchaseVideoName;
    @BindView(R.id.purchase_video_description)
    public TextView mPurchaseVideoDesc;
    @BindView(R.id.purchase_video_amount)
    public TextView mPurchaseAmountText;

    @BindView(R.id.subscribe_detail)
    public LinearLayout subscribeDetail;
    @BindView(R.id.view_count_text)
    public TextView mPurchaseVideoViewCountText;
    public TransparentPaymentFragment paymentFragment;
    /**
     * Keys written here include SubscribeOrPurchase, video_name, currency, cost, video_id,
     * order_id and key_id. Purchases also add video_dec and video_image.
     */
    private HashMap<String, Object> videoDetails;
    private String amount, currency;
    private boolean fromDetail;
    private String videoTitle;
    private String videoDesc;
    private String videoUrl;
    private int itemPosition;
    private boolean isFromSubscribe;
    private String videoId;
    private boolean isFromPurchase;
    private boolean isLogged;
    private SubscriptionPresenter subscriptionPresenter;
    private String type;

    /**
     * Replaces whatever is in frame_layout and adds the transaction to the back stack, so Back
     * removes the fragment.
     */
    public void addPaymentFragment() {
        paymentFragment = TransparentPaymentFragment.newInstance(videoDetails, true, true);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_layout, paymentFragment, getResources().getString(R.string.fragment))
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void getResponseMessage(Response<UserResponse> response) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result carrying is_pay_success = true sets a result. For a subscription, it
        // stores is_subscribed = 1 and the plan title, and leaves the code at -1, which is
        // Activity.RESULT_OK. For a purchase, it reports 182.
        if (resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra(getString(R.string.is_pay_success), false)) {
                Intent intent = new Intent();
                boolean isPayDone = data.getBooleanExtra(getString(R.string.is_pay_success), false);
                intent.putExtra(getString(R.string.is_pay_success), isPayDone);
                int result = -1;
                if (isFromSubscribe) {
                    AppController.storeIntegerPreference("is_subscribed", 1);
                    AppController.storeStringPreferences(getString(R.string.subscribed_plan), videoTitle);
                } else {
                    result = 182;
                }

                setResult(result);
            }
        }

        // finish() does not stop this method, so the fragment below still receives the result. The
        // screen closes on every result, including failed payments and the login result with
        // request code 222.
        onBackPress();

        if (paymentFragment != null) {
            paymentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.creditdebit)
    public void onAddCard() {
        // A subscription sends only name, currency, cost and id. A purchase also sends description
        // and thumbnail.
        if (isFromSubscribe) {
            videoDetails.put("video_name", videoTitle);
            videoDetails.put("currency", currency);
            videoDetails.put("cost", amount);
            videoDetails.put("video_id", videoId);
        } else {
            videoDetails.put("video_name", videoTitle);
            videoDetails.put("video_dec", videoDesc);
            videoDetails.put("video_image", videoUrl);
            videoDetails.put("video_id", videoId);
            videoDetails.put("currency", currency);
            videoDetails.put("cost", amount);
        }
        addPaymentFragment();
    }

    @Override
    public void onApiFailure(String failureMessage) {

    }

    @OnClick(R.id.netbank)
    public void onNetBanking() {
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so inflated views use it.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);

        subscriptionPresenter = new SubscriptionPresenter(this);
        cardList = new ArrayList<>();
        videoDetails = new HashMap<>();

        Intent intent = getIntent();
        itemPosition = intent.getIntExtra("item_position", -1);
        isFromSubscribe = intent.getBooleanExtra("isSubscription", false);
        // The mode flag goes in first, so the map always carries it, even if no other keys are
        // added yet.
        videoDetails.put("SubscribeOrPurchase", isFromSubscribe);
        amount = intent.getStringExtra("amount");
        currency = intent.getStringExtra("currency");
        videoTitle = intent.getStringExtra(getString(R.string.live_video_title));
        videoId = intent.getStringExtra(getString(R.string.video_id));
        type = intent.getStringExtra("type");

        // If the layout has no amount view, even a subscription falls to the purchase branch.
        if (isFromSubscribe && amountTv != null) {
            amountTv.setText(currency + " " + amount);
            typeTv.setText("/" + type);

            mPurchaseVideoLayout.setVisibility(View.GONE);
            subscribeDetail.setVisibility(View.VISIBLE);
        } else {
            mPurchaseVideoLayout.setVisibility(View.VISIBLE);
            subscribeDetail.setVisibility(View.GONE);
            isFromPurchase = intent.getBooleanExtra("isPurchase", false);
            videoUrl = intent.getStringExtra(getString(R.string.video_thumb_image));
            videoDesc = intent.getStringExtra(getString(R.string.live_video_desc));
            // Shows 5 when the caller passes no view count.
            int viewCount = intent.getIntExtra("global_view_count", 5);

            // An empty thumbnail URL gets a rounded rectangle placeholder with radius 15;
            // otherwise Glide loads the image with rounded corners.
            if (videoUrl.isEmpty()) {
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                gd.setCornerRadius(15);
                gd.setColor(R.attr.thumbnail_color);

                mPurchaseVideoImage.setBackground(gd);
            } else {
                Utils.glideLoadImageWithRoundedCorners(this, videoUrl, mPurchaseVideoImage);
            }

            mPurchaseVideoName.setText(videoTitle);
            mPurchaseVideoDesc.setText(videoDesc);
            mPurchaseAmountText.setText(currency + " " + amount);
            mPurchaseVideoViewCountText.setText(getString(R.string.video_view_count_text, String.valueOf(viewCount)));
        }
        toolbarTitle.setText(R.string.checkout);

        // The assignment stores the login flag in isLogged and also decides the branch.
        if (isLogged = AppController.getBooleanPreference("logged_in", false)) {
            HashMap<String, String> data = new HashMap<>();
            data.put("currency", currency);
            // amount in the smallest currency unit
            data.put("amount", "" + Integer.parseInt(amount) * 100);
            subscriptionPresenter.subscriptionRazorApi(this, data);
        } else {
            // The login result comes back to onActivityResult with request code 222, which closes
            // this screen.
            startActivityForResult(new Intent(this, LoginActivity.class), 222);
        }
    }

    @Override
    public void onInternetFailure(String networkFailureMessage) {
        // retryInternet hides this overlay again.
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessAddCard(boolean success, Response<UserResponse> response) throws IOException {
        if (success) {
            Logger.showShortMessage(this, response.body().getMessage());
        }
    }

    @Override
    public void onSuccessDeleteCard(boolean success, Response<UserResponse> response) throws IOException {
        cardList.clear();
        Logger.showShortMessage(getApplicationContext(), response.body().getMessage());
    }

    @Override
    public void onSuccessGetCardList(boolean success, Response<UserResponse> response) throws IOException {
        // The saved-card row appears only if the accumulated list is non-empty.
        if (success && response.body().getUserDetails().getCardData() != null) {
            cardList.addAll(response.body().getUserDetails().getCardData());
            if (!cardList.isEmpty()) rlSavedCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.retry_button)
    public void retryInternet() {
        noInternet.setVisibility(View.GONE);
        // Only hides the overlay and empties the list; no request is made here.
        cardList.clear();
    }

    @OnClick(R.id.saved_card)
    public void onViewCards() {
    }

    public void setAppTheme(@StyleRes int themeResId) {
        setTheme(themeResId);
    }

    @Override
    public void onSuccessSubscriptionStatus(Response<UserResponse> response, int index) {

    }

    @Override
    public void subscriptionSuccess(Response<UserResponse> response, int index) {
        // The order id and receipt (stored as key_id) reach the payment fragment only through
        // videoDetails. A fragment added by onAddCard before this response arrives was created
        // without them.
        OrderData orderData = response.body().getOrderData();
        videoDetails.put("order_id", orderData.getId());
        videoDetails.put("key_id", orderData.getReceipt());
    }
}

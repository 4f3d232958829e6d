/*
 * Shows subscription plans in a horizontal list and reports the user's subscription state back to
 * the screen that started it. onCreate wires a presenter and an adapter that share one list. The
 * getResponseMessage callback appends plans to that list, caches the subscribed plan and flag in
 * preferences, and otherwise shows the no-plans panel; the failure callbacks reveal the
 * no-internet or API-error panels. Payment results arrive in onActivityResult, which refetches or
 * finishes with a result code, then forwards them to the attached payment fragment.
 */
package com.gartavia.blacksheepvalue.subscription.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.PaymentData;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.razorpayment.view.TransparentPaymentFragment;
import com.gartavia.blacksheepvalue.subscription.presenter.SubscriptionAdapter;
import com.gartavia.blacksheepvalue.subscription.presenter.SubscriptionPresenter;

import java.util.ArrayList;

import retrofit2.Response;

public class SubscriptionActivity extends AppCompatActivity implements ISubscriptionView {
    @BindView(R.id.package_list)
    public RecyclerView subscriptionList;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.title_bar_back)
    public ImageView backImageView;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.no_video)
    public ImageView noSubscription;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.error_message)
    public View errorMessage;
    public SubscriptionPresenter subscriptionPresenter;
    public TransparentPaymentFragment paymentFragment;
    public SubscriptionAdapter subscriptionAdapter;
    /**
     * Shared with the adapter by reference, so adding to or clearing this list changes what the
     * list view shows once the adapter is notified.
     */
    private ArrayList<PaymentData> getListSubscription;
    /**
     * True when launched with the fromDetail extra; a successful payment then closes this screen
     * with result 921 instead of reloading the plans.
     */
    private boolean fromDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so the inflated
        // views take the dark or light style.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_subscription_new);
        subscriptionPresenter = new SubscriptionPresenter(this);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        fromDetail = intent.getBooleanExtra("fromDetail", false);
        toolbarTitle.setText(title);
        getListSubscription = new ArrayList<>();
        subscriptionAdapter = new SubscriptionAdapter(this, getListSubscription, fromDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        subscriptionList.setLayoutManager(linearLayoutManager);
        subscriptionList.setAdapter(subscriptionAdapter);
        // Subscription Api
        subscriptionPresenter.getSubscriptionList(this);
    }

    public void setAppTheme(@StyleRes int style) {
        setTheme(style);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 986 with RESULT_OK: a normal launch clears the list, notifies the adapter and
        // refetches, while a launch from detail returns 921 to its caller at once.
        if (requestCode == 986 && resultCode == RESULT_OK) {
            if (!fromDetail) {
                getListSubscription.clear();
                subscriptionAdapter.notifyDataSetChanged();
                subscriptionPresenter.getSubscriptionList(this);
            } else {
                setResult(921);
                finish();
            }
        } else if (resultCode == 121) {
            getListSubscription.clear();
            subscriptionPresenter.getSubscriptionList(this);
            setResult(921);
            finish();
        }

        // Forwarded after the handling above and for every request, so the payment fragment
        // receives results even when this activity is finishing.
        if (paymentFragment != null) {
            paymentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only a payment fragment is kept; holding it lets onActivityResult pass results on to it.
        if (fragment instanceof TransparentPaymentFragment) {
            paymentFragment = (TransparentPaymentFragment) fragment;
        }
    }

    @Override
    public void subscriptionSuccess(Response<UserResponse> response, int code) {

    }

    @Override
    public void onSuccessSubscriptionStatus(Response<UserResponse> response, int code) {

    }

    @Override
    public void getResponseMessage(Response<UserResponse> response) {
        User body = response.body().getUserDetails();
        if (body != null && !body.getAllSubscriptions().isEmpty()) {
            emptyView.setVisibility(View.GONE);
            // Plans are appended, not replaced, which is why retryInternet clears the list before
            // fetching again.
            getListSubscription.addAll(body.getAllSubscriptions());

            if (body.getSubscribedPlan() != null) {
                // The plan name and end date are written only when the user has a current plan;
                // otherwise values cached earlier stay as they were.
                AppController.storeStringPreferences(getString(R.string.subscribed_plan), body.getSubscribedPlan().getName());
                AppController.storeStringPreferences("end_date", body.getSubscribedPlan().getPivot().getEndDate());
            }
            if (body.getProfileDetails() != null) {
                // This flag is what onBackPressed reads later to choose the result code.
                AppController.storeIntegerPreference("is_subscribed", body.getProfileDetails().getIsSubscribed());
            }
            // Runs one second later on the UI thread, after the notifyDataSetChanged below, and
            // scrolls to the position the adapter holds in subscribePlanPos.
            subscriptionList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    subscriptionList.scrollToPosition(subscriptionAdapter.subscribePlanPos);
                }
            }, 1000);

            subscriptionAdapter.notifyDataSetChanged();
        } else {
            noSubscription.setImageResource(R.drawable.no_record_found);
            emptyMessage.setText(R.string.no_plans_found);
            parentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInternetFailure(String serverFailureError) {
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onApiFailure(String serverFailureError) {
        errorMessage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @OnClick(R.id.retry_button)
    public void retryInternet() {
        noInternet.setVisibility(View.GONE);
        // Cleared because getResponseMessage appends; without it, a successful retry could list
        // the same plans twice.
        getListSubscription.clear();
        subscriptionPresenter.getSubscriptionList(this);
    }

    @OnClick(R.id.button_retry)
    public void retryApi() {
        errorMessage.setVisibility(View.GONE);
        subscriptionPresenter.getSubscriptionList(this);
    }

    @Override
    public void onBackPressed() {
        // A result is set only for logged-in users; otherwise the screen finishes without setting
        // one. Example: is_subscribed 1 gives 921, while 0 or a missing value (default 0) gives
        // 121.
        if (AppController.getBooleanPreference("logged_in", false)) {
            int isSubscribed = AppController.getIntegerPreferences("is_subscribed", 0);
            setResult(isSubscribed == 1 ? 921 : 121);
        }
        finish();
    }
}

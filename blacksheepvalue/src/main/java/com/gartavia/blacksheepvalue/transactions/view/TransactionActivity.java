/*
 * Shows the user's transactions as a paged vertical list, and on each resume may refresh stored
 * subscription details from the profile. Requests go through TransactionPresenter, and the results
 * come back through the ITransactionView callbacks; the activity keeps the page counters and the
 * list it hands to TransactionAdapter. onResume restarts from page 1, and later pages load when
 * the scroll view reaches its bottom. Failures show a no-internet view or an error view, and their
 * retry buttons reset to page 1 and request again.
 */
package com.gartavia.blacksheepvalue.transactions.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.model.CategoryModel;
import com.gartavia.blacksheepvalue.model.HomeCategory;
import com.gartavia.blacksheepvalue.model.Profile;
import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.profile.presenter.ProfilePresenter;
import com.gartavia.blacksheepvalue.profile.view.IProfileView;
import com.gartavia.blacksheepvalue.transactions.presenter.TransactionAdapter;
import com.gartavia.blacksheepvalue.transactions.presenter.TransactionPresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class TransactionActivity extends BaseActivity implements ITransactionView, TransactionAdapter.LoadMoreListener, IProfileView {
    /**
     * Backing list handed to the adapter; it is cleared or extended here and then followed by
     * notifyDataSetChanged so the adapter redraws.
     */
    public List<HomeCategory> transactionList;
    public TransactionPresenter transactionPresenter;
    public TransactionAdapter transactionAdapter;
    /**
     * currentPage is the next page to request (the server's page + 1 after each response).
     * lastPage is the server's last page and stays 0 until the first response, so scrolling can't
     * trigger a load before then, since 1 > 0.
     */
    private int currentPage = 1, lastPage;
    /**
     * True when no scroll-triggered request is pending. It is cleared when a request is sent and
     * set again in onTransactionSuccess, so repeated scroll events at the bottom don't send
     * duplicate requests.
     */
    private boolean  isLoading = true;
    /**
     * Limits the subscription status snackbar to at most one showing per activity instance.
     */
    private boolean isSubscribeStatus = true;

    @BindView(R.id.nest_scrollview)
    public NestedScrollView transactionScrollView;

    @BindView(R.id.transaction_recycler)
    public RecyclerView transactionRecycler;

    @BindView(R.id.title_bar_back)
    public ImageView backIv;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;

    @BindView(R.id.no_internet_view)
    public View noInternet;

    @BindView(R.id.error_message)
    public View errorMessage;

    @BindView(R.id.empty_layout)
    public View emptyView;

    @BindView(R.id.no_video)
    public ImageView noTransaction;

    @BindView(R.id.empty_message)
    public TextView emptyMessage;

    @BindView(R.id.progress_loader)
    public ProgressBar transactionLoader;

    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;

    @BindView(R.id.rlTransaction)
    public RelativeLayout rlTransaction;

    private ProfilePresenter profilePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that views inflated
        // from the layout pick up the dark or light styles.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        // Fills the @BindView fields and click handlers; every view access below depends on this
        // running after setContentView.
        ButterKnife.bind(this);
        transactionPresenter = new TransactionPresenter(this);
        profilePresenter = new ProfilePresenter(this);
        transactionList = new ArrayList<>();

        toolbarTitle.setText(R.string.my_transactions);
        transactionAdapter = new TransactionAdapter(this, this, transactionList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        transactionRecycler.setLayoutManager(layoutManager);
        transactionRecycler.setHasFixedSize(false);
        // Nested scrolling is disabled so the list scrolls as part of the NestedScrollView, which
        // is why paging is detected on that scroll view below.
        transactionRecycler.setNestedScrollingEnabled(false);
        transactionRecycler.setAdapter(transactionAdapter);
        transactionAdapter.notifyDataSetChanged();
        transactionScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom of the last child minus the viewport height is the largest possible
                // scrollY. For example, a child ending at 3000px in a 1200px view gives 1800, and
                // a load fires only when scrollY is exactly 1800.
                int totalHeight = transactionScrollView.getChildAt(transactionScrollView.getChildCount() - 1).getBottom() - (transactionScrollView.getHeight());
                // Load the next page once the bottom of the list is reached
                if ((totalHeight - transactionScrollView.getScrollY()) == 0) {
                    // Requests only while pages remain and nothing is in flight. With lastPage 3,
                    // a response for page 3 sets currentPage to 4, so further scrolling sends
                    // nothing.
                    if (currentPage <= lastPage && isLoading) {
                        isLoading = false;
                        transactionLoader.setVisibility(View.VISIBLE);
                        mShimmer.startShimmer();
                        transactionPresenter.onGetTransactionsList(TransactionActivity.this, "","","", String.valueOf(currentPage), "10");
                    }
                }
            }
        });
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void onTransactionSuccess(Boolean append, Response<TransactionResponse> response) {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        isLoading = true;
        CategoryModel transactionModel = response.body().getTransactionData();
        if (currentPage == 0) transactionList.clear();
        int totalItems = transactionModel.getTotal();

        // The next page is derived from the server's own page number; for example, current page 2
        // makes the next request ask for page 3.
        currentPage = transactionModel.getCurrentPage() + 1;
        lastPage = transactionModel.getLastPage();
        transactionAdapter.getTotalCount(totalItems);

        transactionLoader.setVisibility(View.GONE);
        // Items are added only when append is true, but the empty check below runs either way.
        if (append) {
            transactionList.addAll(transactionModel.getData());
            transactionAdapter.notifyDataSetChanged();
        }
        // The empty state is judged on the accumulated list, not on this single page.
        if (transactionList.isEmpty()) {
            emptyMessage.setText(R.string.no_transactions);
            noTransaction.setImageResource(R.drawable.no_transaction_found);
            emptyView.setVisibility(View.VISIBLE);
            transactionRecycler.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            transactionRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiFailure(String message) {
        errorMessage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_retry)
    public void retryApi() {
        errorMessage.setVisibility(View.GONE);
        // Starts over by clearing the list and resetting to page 1, so the reply rebuilds the list
        // from the top instead of adding after stale rows.
        transactionList.clear();
        transactionAdapter.notifyDataSetChanged();
        currentPage = 1;
        transactionPresenter.onGetTransactionsList(TransactionActivity.this, "","","",String.valueOf(currentPage), "10");
    }

    @Override
    public void onInternetFailure(String message) {
        noInternet.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.retry_button)
    public void retryInternet() {
        // Same reset as retryApi, but triggered from the no-internet view.
        noInternet.setVisibility(View.GONE);
        transactionList.clear();
        transactionAdapter.notifyDataSetChanged();
        currentPage = 1;
        transactionPresenter.onGetTransactionsList(TransactionActivity.this, "","","",String.valueOf(currentPage), "10");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so this is where the first page is loaded. Each return
        // to the screen discards the list and reloads from page 1 behind the shimmer placeholder.
        transactionList.clear();
        transactionAdapter.notifyDataSetChanged();
        mShimmer.setVisibility(View.VISIBLE);
        mShimmer.startShimmer();
        currentPage = 1;
        transactionPresenter.onGetTransactionsList(this, "","","",String.valueOf(currentPage), "10");
        // The profile is fetched only while the stored flag is 0, which is also the default when
        // the flag was never stored; onSuccess then overwrites the flag from the server.
        if(AppController.getIntegerPreferences("is_subscribed", 0) == 0) {
            profilePresenter.sendGetProfileApiRequest(this, false);
        }
    }

    public void setAppTheme(@StyleRes int resource) {
        setTheme(resource);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onSuccessFollow(String auth_username, int position) {

    }

    @Override
    public void onSuccessUnFollow(String auth_username, int position) {

    }

    @Override
    public void onSuccess(boolean refresh, Response<UserResponse> response) throws IOException {
        // Handles the profile reply requested in onResume. It stores the plan name and end date
        // when a plan exists, then the subscription and VIP flags, and shows the transaction
        // status snackbar once per instance if the stored display preference (default true) allows
        // it.
        User responseData = response.body().getUserDetails();
        Profile userDetails = responseData != null ? responseData.getProfileDetails() : null;
        if (responseData != null) {
            if (responseData.getSubscribedPlan() != null) {
                AppController.storeStringPreferences(getString(R.string.subscribed_plan), responseData.getSubscribedPlan().getName());
                AppController.storeStringPreferences("end_date", responseData.getSubscribedPlan().getPivot().getEndDate());
            }
            AppController.storeIntegerPreference("is_subscribed", userDetails.getIsSubscribed());
            AppController.storeIntegerPreference("is_vip", userDetails.getIs_vip());
            // When the snackbar doesn't show, the stored subscription_status is set to an empty
            // string; this includes every later reply after the snackbar has already shown once.
            if (responseData.getTransactionData() != null && !TextUtils.isEmpty(responseData.getTransactionData().getStatus())
                    && isSubscribeStatus && AppController.getBooleanPreference("subscription_status_display", true)) {
                Utils.customSnack(rlTransaction, this, responseData.getTransactionData().getStatus(), "");
                isSubscribeStatus = false;
            } else {
                AppController.storeStringPreferences("subscription_status", "");
            }
        }
    }

    @Override
    public void onSuccessEditProfile(boolean refresh, Response<UserResponse> response) throws IOException {

    }
}

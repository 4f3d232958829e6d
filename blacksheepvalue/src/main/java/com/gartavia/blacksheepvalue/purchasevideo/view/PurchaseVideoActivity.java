/*
 * Shows the user's purchased videos as a paged list. onResume resets to page 1 and asks
 * PurchaseVideoPresenter for ten items, and the presenter answers through the IPurchaseVideoView
 * callbacks. The success callback appends rows, records the next and last page numbers and re-arms
 * scroll loading. Scrolling the NestedScrollView to its exact bottom then requests the following
 * page. The failure callbacks reveal an error or no-internet panel, and the retry buttons on those
 * panels restart loading from page 1.
 */
package com.gartavia.blacksheepvalue.purchasevideo.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.model.CategoryModel;
import com.gartavia.blacksheepvalue.model.HomeCategory;
import com.gartavia.blacksheepvalue.model.TransactionResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.purchasevideo.presenter.PurchaseVideoAdapter;
import com.gartavia.blacksheepvalue.purchasevideo.presenter.PurchaseVideoPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PurchaseVideoActivity extends BaseActivity implements IPurchaseVideoView {

    @BindView(R.id.toolbar_title)
    public TextView mPurchaseVideoTitle;

    @BindView(R.id.transaction_recycler)
    public RecyclerView mPurchaseRecycler;

    public List<HomeCategory> purchaseVideoList;
    public PurchaseVideoAdapter purchaseVideoAdapter;
    public PurchaseVideoPresenter purchaseVideoPresenter;

    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mPurchaseShimmer;

    @BindView(R.id.progress_loader)
    public ProgressBar mPurchaseVideoLoader;

    @BindView(R.id.empty_layout)
    public View noPurchaseVideosView;

    @BindView(R.id.no_video)
    public ImageView noPurchaseVideoImage;

    @BindView(R.id.empty_message)
    public TextView noPurchaseVideoMessage;

    @BindView(R.id.no_internet_view)
    public View mNoInternetView;

    @BindView(R.id.error_message)
    public View mErrorMessageView;

    /**
     * Gate for scroll-triggered loading: false until the first success callback, cleared when the
     * scroll listener starts a request, and set again when a page arrives, so scrolling cannot
     * issue a second request while one is pending.
     */
    private boolean mIsStillLoading;
    /**
     * mCurrentPage is the next page to request (the server's current page plus one after each
     * success); mLastPage is the server's last page number.
     */
    private int mLastPage, mCurrentPage;

    @BindView(R.id.nest_scrollview)
    public NestedScrollView mPurchaseVideoScrollView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // uses the dark or light style.
        boolean isDarkThemeEnabled = Utils.isDarkThemeEnabled();
        setAppTheme(isDarkThemeEnabled ? R.style.AppThemeDark : R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        // Binding must happen before any @BindView field below is touched, or those fields are
        // still null.
        ButterKnife.bind(this);

        purchaseVideoList = new ArrayList<>();

        purchaseVideoPresenter = new PurchaseVideoPresenter(this);

        mPurchaseVideoTitle.setText(R.string.my_purchase_video);
        // The adapter is given this same list instance, so later clear/addAll calls on
        // purchaseVideoList plus notifyDataSetChanged change the rows shown.
        purchaseVideoAdapter = new PurchaseVideoAdapter(this, this, purchaseVideoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mPurchaseRecycler.setLayoutManager(layoutManager);
        mPurchaseRecycler.setHasFixedSize(false);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, which is why
        // paging listens to the scroll view rather than to the RecyclerView.
        mPurchaseRecycler.setNestedScrollingEnabled(false);
        mPurchaseRecycler.setAdapter(purchaseVideoAdapter);

        // Load the next page once the scroll view reaches the bottom
        mPurchaseVideoScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int lastChildBottomPadding = mPurchaseVideoScrollView.getChildAt(mPurchaseVideoScrollView.getChildCount() - 1).getBottom();
                int nestedLayoutHeight = mPurchaseVideoScrollView.getHeight();
                int scrollViewPadding = mPurchaseVideoScrollView.getScrollY();

                // Zero only at the very bottom: for example, child bottom 2400, view height 1600
                // and scrollY 800 give 2400 - (1600 + 800) = 0.
                int difference = lastChildBottomPadding - (nestedLayoutHeight + scrollViewPadding);

                // After page 3 of 3 arrives, mCurrentPage becomes 4 and exceeds mLastPage 3, so no
                // further page is requested.
                if (difference == 0 && mCurrentPage <= mLastPage && mIsStillLoading) {

                    mIsStillLoading = false;
                    mPurchaseVideoLoader.setVisibility(View.VISIBLE);
                    mPurchaseShimmer.startShimmer();
                    // The three empty strings and page size "10" match the first-load request;
                    // only the page number changes.
                    purchaseVideoPresenter.getPurchasedVideoList(PurchaseVideoActivity.this, "", "", "", String.valueOf(mCurrentPage), "10");

                }
            }
        });

    }

    public void setAppTheme(@StyleRes int themeId) {
        setTheme(themeId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen discards earlier rows and reloads from page 1.
        purchaseVideoList.clear();
        mCurrentPage = 1;
        getPurchaseVideoByCurrentPage();
    }

    private void getPurchaseVideoByCurrentPage() {

        // The shimmer placeholder replaces the list until the success callback hides it and shows
        // the RecyclerView again.
        mPurchaseShimmer.setVisibility(View.VISIBLE);
        mPurchaseShimmer.startShimmer();
        mPurchaseRecycler.setVisibility(View.GONE);

        purchaseVideoPresenter.getPurchasedVideoList(PurchaseVideoActivity.this, "", "", "", String.valueOf(mCurrentPage), "10");

    }

    @Override
    public void onApiFailure(String error) {

        mErrorMessageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInternetFailure(String error) {

        mNoInternetView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPurchaseVideoListPresenterSuccess(boolean isPagination, Response<TransactionResponse> response) {

        mPurchaseShimmer.stopShimmer();
        mPurchaseShimmer.setVisibility(View.GONE);
        // Re-arms the scroll listener now that this page has arrived.
        mIsStillLoading = true;

        CategoryModel responseObject = response.body().getTransactionData();

        if (mCurrentPage == 0) {

            purchaseVideoList.clear();
        }

        Logger.logInfo("onPurchaseVideoListPresenterSuccess ... totalDataCount :: " + responseObject.getTotal().intValue());

        // If the server reports current page 2, the next scroll request asks for page 3.
        mCurrentPage = responseObject.getCurrentPage().intValue() + 1;
        mLastPage = responseObject.getLastPage();

        mPurchaseVideoLoader.setVisibility(View.GONE);
        mPurchaseRecycler.setVisibility(View.VISIBLE);

        // Rows are appended only when the presenter marks the result as pagination; the list is
        // not cleared here, so each page follows the previous ones.
        if (isPagination) {
            purchaseVideoList.addAll(response.body().getTransactionData().getData());
            purchaseVideoAdapter.notifyDataSetChanged();
        }

        // With no accumulated rows, the empty-state panel is shown in place of the list.
        if (purchaseVideoList.isEmpty()) {

            noPurchaseVideoMessage.setText(R.string.no_purchase_videos_found);
            noPurchaseVideoImage.setImageResource(R.drawable.no_transaction_found);
            noPurchaseVideosView.setVisibility(View.VISIBLE);
            mPurchaseRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * This screen takes no action on a purchase response.
     */
    @Override
    public void purchaseVideoSuccess(Response<UserResponse> response) {

    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {

        onBackPressed();
    }

    /**
     * Hides the error panel, then clears the rows and notifies the adapter so stale items
     * disappear before page 1 is fetched again.
     */
    @OnClick(R.id.button_retry)
    public void retryApi() {

        mErrorMessageView.setVisibility(View.GONE);

        mCurrentPage = 1;
        purchaseVideoList.clear();
        purchaseVideoAdapter.notifyDataSetChanged();
        getPurchaseVideoByCurrentPage();

    }

    /**
     * Same reset as retryApi, but it dismisses the no-internet panel instead.
     */
    @OnClick(R.id.retry_button)
    public void retryInternet() {

        mNoInternetView.setVisibility(View.GONE);

        mCurrentPage = 1;
        purchaseVideoList.clear();
        purchaseVideoAdapter.notifyDataSetChanged();
        getPurchaseVideoByCurrentPage();

    }
}

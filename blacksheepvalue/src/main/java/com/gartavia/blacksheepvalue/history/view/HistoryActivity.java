/*
 * Shows the user's watch history as a paged grid of videos, with HistoryPresenter doing the
 * fetching and removing and reporting back through the IHistoryActivity callbacks. onCreate sets
 * the theme, binds the views, builds the grid and asks for page 1 of the "recent" type; reaching
 * the exact bottom of the NestedScrollView asks for the next page. The videos list is handed to
 * the adapter at construction, and each clear or addAll on it is followed by notifyDataSetChanged.
 * Single-item and clear-all removals go through the presenter, and the retry buttons reset the
 * list and page before requesting again.
 */
package com.gartavia.blacksheepvalue.history.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.history.presenter.HistoryAdapter;
import com.gartavia.blacksheepvalue.history.presenter.HistoryPresenter;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class HistoryActivity extends BaseActivity implements IHistoryActivity, HistoryAdapter.LoadMoreListener, HistoryAdapter.RemoveVideo {
    /**
     * Next page number to request: after each response it becomes the server's current page plus
     * one (page 2 received gives 3), and the retry and reload paths set it back to 1.
     */
    private int currentPage = 1;
    /**
     * Gate for scroll-triggered loads: the scroll listener sets it false before requesting and
     * onPresenterSuccess sets it true, so repeated scroll events at the bottom do not start a
     * second request before the first has answered.
     */
    private boolean isLoading = true;
    public Context context;
    public HistoryPresenter presenter;
    public HistoryAdapter adapter;
    public List<HomePageData> videos;
    @BindView(R.id.history_recycler)
    public RecyclerView historyRecycler;
    @BindView(R.id.clear_button)
    public Button clearAllButton;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.progress_loader)
    public ProgressBar loader;
    @BindView(R.id.nest_scrollview)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;
    @BindView(R.id.error_message)
    public View errorMessage;
    /**
     * Category sent with every fetch; onCreate sets it from the recent string resource and it does
     * not change afterwards.
     */
    private String type;
    /**
     * Last page number reported by the server. It starts at 0, so the scroll check (currentPage 1
     * <= 0) cannot request anything before the first response arrives.
     */
    private int lastPage;


    /**
     * Asks the presenter to clear the whole history; the final true separates this from
     * removeVideoFromList, and the position and video id do not point to any item.
     */
    @OnClick(R.id.clear_button)
    public void clearAllClick() {
        presenter.onRemoveFromHistoryList(context, 0, "", true);
    }

    /**
     * Stops and hides the shimmer placeholder and shows the error view; the message text is not
     * shown to the user.
     */
    @Override
    public void onApiFailure(String message) {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the views inflated
        // below pick up its attributes.
        if (Utils.isDarkThemeEnabled()) {
            setAppTheme(R.style.AppThemeDark);
        } else {
            setAppTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The @BindView fields stay null until this call, so it has to run before any of them is
        // touched below.
        ButterKnife.bind(this);
        context = this;
        Intent intent = getIntent();
        String toolbarTitleString = intent.getStringExtra("title");
        toolbarTitle.setText(toolbarTitleString);
        videos = new ArrayList<>();
        type = context.getString(R.string.recent);
        presenter = new HistoryPresenter(this);
        // The same span count goes to both the spacing decoration and the GridLayoutManager, so
        // the gaps line up with the columns.
        int spancount = Utils.setSpanCount(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, spancount);
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        historyRecycler.addItemDecoration(new GridSpaceItemDecoration(spancount, spacing, true, 0));
        historyRecycler.setLayoutManager(mLayoutManager);
        // The shimmer acts as the loading placeholder until onPresenterSuccess or onApiFailure
        // stops it.
        mShimmer.startShimmer();
        adapter = new HistoryAdapter(this, context, videos, this, this);
        historyRecycler.setAdapter(adapter);
        currentPage = 1;
        presenter.onGetVideos(HistoryActivity.this, type, currentPage);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // load the next page once the bottom of the content is reached
                View view = (View) nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                // Distance from the bottom of the scroll view's last child to the bottom of the
                // visible area. For example, child bottom 2400, view height 1800 and scrollY 600
                // give 0; a scroll that stops short of the end gives a nonzero value and nothing
                // loads.
                int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                        .getScrollY()));
                if (diff == 0) {
                    // Requests only while currentPage has not passed lastPage (for example,
                    // lastPage 3 and currentPage 4 stops paging) and no earlier scroll request is
                    // still pending.
                    if (currentPage <= lastPage && isLoading) {
                        isLoading = false;
                        loader.setVisibility(View.VISIBLE);
                        presenter.onGetVideos(HistoryActivity.this, type, currentPage);
                    }
                }
            }
        });
    }

    @Override
    public void onInternetFailure(String error) {
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onPresenterSuccess(Boolean isLoadMore, Response<VideoViewAllResponse> body) throws IOException {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        // Reopens the scroll gate so the next bottom-of-scroll event can fetch another page.
        isLoading = true;
        HomePageResponse data = body.body().getUserDetails();
        if (currentPage == 0) {
            videos.clear();
        }
        int total = data.getTotal();
        currentPage = data.getCurrentPage() + 1;
        lastPage = data.getLastPage();
        adapter.getTotalCount(total);
        loader.setVisibility(View.GONE);
        // Appending items also reveals the clear-all button, since there is now something to
        // clear.
        if (isLoadMore) {
            clearAllButton.setVisibility(View.VISIBLE);
            videos.addAll(data.getData());
            adapter.notifyDataSetChanged();
        }
        // If the list is still empty after this response, the grid and the clear button are
        // swapped for the empty-state message.
        if (videos.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.no_videos_history);
            historyRecycler.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.GONE);
        }
    }

    /**
     * After a single-item removal succeeds, a non-empty list is not edited in place: it is cleared
     * and page 1 is fetched again, so the grid reflects what the server now holds.
     */
    @Override
    public void onRemoveHistorySuccess(Boolean isSuccess, int position, Response<UserResponse> body, String videoId, Boolean isDialogRemove) throws IOException {
        // Clear-all empties the local list when isSuccess is true, then shows the empty state.
        if (isDialogRemove && isSuccess) {
            videos.clear();
            adapter.afterRemoveAdapter(videos);
            adapter.notifyDataSetChanged();
            if (videos.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                emptyMessage.setText(R.string.no_videos_history);
                historyRecycler.setVisibility(View.GONE);
                clearAllButton.setVisibility(View.GONE);
            }

        } else if (isSuccess) {
            if (videos.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                emptyMessage.setText(R.string.no_videos_history);
                historyRecycler.setVisibility(View.GONE);
                clearAllButton.setVisibility(View.GONE);
            }
            // Reset before the reload so that the request below, and the paging that follows,
            // start again from page 1.
            currentPage = 1;
            if (!videos.isEmpty()) {
                videos.clear();
                adapter.notifyDataSetChanged();
                presenter.onGetVideos(HistoryActivity.this, type, currentPage);
            }
        }
    }


    @Override
    public void removeVideoFromList(Context context, int pos, String videoId) {
        presenter.onRemoveFromHistoryList(context, pos, videoId, false);
    }

    /**
     * Retry from the no-internet view: hides it, empties the grid and restarts the shimmer and
     * page-1 fetch, as on first load.
     */
    @OnClick(R.id.retry_button)
    public void retryInternet() {
        noInternet.setVisibility(View.GONE);
        videos.clear();
        adapter.notifyDataSetChanged();
        mShimmer.startShimmer();
        mShimmer.setVisibility(View.VISIBLE);
        currentPage = 1;
        presenter.onGetVideos(HistoryActivity.this, type, currentPage);
    }

    /**
     * Retry from the API error view: same reset as retryInternet, but it hides the error view
     * instead.
     */
    @OnClick(R.id.button_retry)
    public void retryApi() {
        mShimmer.startShimmer();
        mShimmer.setVisibility(View.VISIBLE);
        errorMessage.setVisibility(View.GONE);
        videos.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        presenter.onGetVideos(HistoryActivity.this, type, currentPage);
    }


    /**
     * Thin wrapper over setTheme; onCreate calls it before super.onCreate so the chosen style
     * applies to the whole activity.
     */
    public void setAppTheme(@StyleRes int defStyleRes) {
        setTheme(defStyleRes);
    }


}

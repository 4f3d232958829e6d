/*
 * Builds a category page as a vertical list of rows, each a list of videos kept with a
 * SubCategoryInfo at the same index for SubCategoryAdapter. Loading runs as a chain: the main list
 * request returns the sections and triggers the new rail, whose reply triggers the popular rail,
 * whose reply asks for the list again in genre mode, and that reply ends the chain. The adapter
 * calls onLoadMore for paging, and the reply is merged into the row found there. Back handling and
 * the result code depend on the inherited live channel fragment.
 */
package com.gartavia.blacksheepvalue.subcategory.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.livevideos.view.LiveChannelFragment;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.SubCategoryData;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.subcategory.model.SubCategoryInfo;
import com.gartavia.blacksheepvalue.subcategory.presenter.SubCategoryAdapter;
import com.gartavia.blacksheepvalue.subcategory.presenter.SubCategoryVideoAdapter;
import com.gartavia.blacksheepvalue.subcategory.presenter.SubcategoryPresenter;
import com.gartavia.exoplayer.PlayerFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The page of one category (extras "type": its id, "title", "isWebSeries", "isMiniPlayer"): its
 * sections, then the new, popular and genre rails, one row each; a row's header opens view all.
 */
public class SubCategoryActivity extends BaseActivity implements ISubCategoryView, SubCategoryVideoAdapter.LoadMoreListener, PlayerFragment.FullScreenInterface {
    private SubcategoryPresenter presenter;
    private RecyclerView categoryrv;
    private ShimmerFrameLayout mShimmer;
    private View emptyView, errorMessage, noInternet;
    private SubCategoryAdapter categoryAdapter;
    /**
     * Row videos, kept index for index with subCategoryInfos.
     */
    private final List<List> subCategoryVideoList = new ArrayList<>();
    private final List<SubCategoryInfo> subCategoryInfos = new ArrayList<>();
    private String categoryType, isWebSeries;
    /**
     * Row index of the latest load-more request, read when its reply arrives.
     */
    private int loadMorePosition;
    private SubCategoryVideoAdapter loadMoreAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        categoryrv = findViewById(R.id.videos_recycler);
        mShimmer = findViewById(R.id.shimmer);
        emptyView = findViewById(R.id.empty_layout);
        errorMessage = findViewById(R.id.error_message);
        noInternet = findViewById(R.id.no_internet_view);
        categoryType = getIntent().getStringExtra("type");
        // A missing flag becomes "0"; this string is sent as the sub-category type in every
        // request.
        isWebSeries = getIntent().getStringExtra("isWebSeries") == null ? "0" : getIntent().getStringExtra("isWebSeries");
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        for (int id : new int[]{R.id.title_bar_back, R.id.back_internet, R.id.emptytitle_bar_back}) {
            findViewById(id).setOnClickListener(view -> onBackPressed());
        }
        // Each retry hides its own message before asking again.
        findViewById(R.id.retry_button).setOnClickListener(view -> loadPage(noInternet));
        findViewById(R.id.button_retry).setOnClickListener(view -> loadPage(errorMessage));
        categoryrv.setLayoutManager(new LinearLayoutManager(this));
        categoryAdapter = new SubCategoryAdapter(this, this, subCategoryVideoList, 0, isWebSeries);
        categoryAdapter.setSubCategoryInfos(subCategoryInfos);
        categoryrv.setAdapter(categoryAdapter);
        presenter = new SubcategoryPresenter(this);
        loadPage(errorMessage);
        if (getIntent().getBooleanExtra("isMiniPlayer", false)) {
            liveChannelFragment = new LiveChannelFragment();
            liveChannelFragment.setMinimize(true);
            getSupportFragmentManager().beginTransaction().add(R.id.live_fragment, liveChannelFragment).commit();
        }
    }

    /** Asks for the page from its first rail on, hiding the message that asked for the retry. */
    private void loadPage(View message) {
        message.setVisibility(View.GONE);
        mShimmer.startShimmer();
        // Both lists are emptied together so row indexes stay aligned before the first reply is
        // added.
        subCategoryVideoList.clear();
        subCategoryInfos.clear();
        categoryAdapter.notifyDataSetChanged();
        // false asks for the main sections; the same call with true, made after the popular rail,
        // asks for the genre rails.
        presenter.getSubCategoryList(this, isWebSeries, categoryType, categoryType, false);
    }

    /** Adds a row per section with videos; genre rows page by genre id, the others by section id and order. */
    private void addRows(List<SubCategoryData> sections, boolean genre) {
        if (sections == null) return;
        for (SubCategoryData section : sections) {
            HomePageResponse videos = section.getVideoList();
            // Sections without videos get no row, so row indexes need not match section indexes.
            if (videos == null || videos.getData() == null || videos.getData().isEmpty()) continue;
            subCategoryVideoList.add(videos.getData());
            // The stored page is the next one to fetch: a section on page 1 of 3 stores 2 and 3.
            // Genre rows use this page's type and the genre name; others use the section's type
            // and title.
            subCategoryInfos.add(genre
                    ? new SubCategoryInfo(videos.getTotal(), videos.getCurrentPage() + 1, videos.getLastPage(), getString(R.string.genre_text), String.valueOf(section.getCategoryId()), categoryType, section.getGenreName())
                    : new SubCategoryInfo(videos.getTotal(), videos.getCurrentPage() + 1, videos.getLastPage(), getString(R.string.main_text), String.valueOf(section.getCategoryId()), section.getCategoryType(), section.getTitle()));
        }
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        categoryAdapter.notifyDataSetChanged();
        // The empty view follows the row count after each reply, so it may show after the sections
        // and hide once a later rail adds rows.
        emptyView.setVisibility(subCategoryVideoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The sections come first and ask for the new rail; the genre rails end the page. */
    @Override
    public void onApiResult(boolean isSuccess, Response<UserResponse> response, String type) {
        // A reply with a main list is the first step; one without is the genre step, read from the
        // genre videos.
        List<SubCategoryData> main = response.body().getUserDetails().getCategoryMainDataList();
        addRows(main != null ? main : response.body().getUserDetails().getGenreVideos(), main == null);
        // Only the first step continues the chain, so the genre reply ends it.
        if (main != null) presenter.onGetSubcategoryNewList(this, isWebSeries, categoryType, categoryType);
    }

    @Override
    public void onApiNewSuccess(boolean isSuccess, Response<UserResponse> response, String type) {
        addRows(response.body().getUserDetails().getSubCategoryVideos(), false);
        presenter.onGetSubcategoryPopularList(this, isWebSeries, categoryType, categoryType);
    }

    @Override
    public void onApiPopularSuccess(boolean isSuccess, Response<UserResponse> response, String type) {
        addRows(response.body().getUserDetails().getSubCategoryVideos(), false);
        presenter.getSubCategoryList(this, isWebSeries, categoryType, categoryType, true);
    }

    /** Asks for a row's next page while it has one, as ViewAllFragment does for this page. */
    @Override
    public void onLoadMore(String type, int currentPage, int lastPage, int totalData, String type1, String subCategoryId, SubCategoryVideoAdapter adapter) {
        // Finds the row by id and type; the last match wins, and with none the previous position
        // is kept.
        for (int i = 0; i < subCategoryInfos.size(); i++) {
            if (subCategoryInfos.get(i).getSubCategoryId().equals(subCategoryId) && subCategoryInfos.get(i).getCategoryType().equals(type1)) {
                loadMorePosition = i;
            }
        }
        loadMoreAdapter = adapter;
        // Pages up to lastPage inclusive are asked for, e.g. page 3 of 3 is fetched and page 4 of
        // 3 is not; the adapter's loading flag is set only when a request goes out.
        if (currentPage <= lastPage) {
            adapter.setLoading(true);
            // Genre rows send the row type first and the id third; other rows send the id second
            // and an empty third.
            if (type1.equals(getString(R.string.gener_text))) {
                presenter.getVideosLoadMore(this, type1, type, subCategoryId, currentPage, isWebSeries);
            } else {
                presenter.getVideosLoadMore(this, type, subCategoryId, "", currentPage, isWebSeries);
            }
        }
    }

    @Override
    public void onApiLoadMoreSuccess(boolean isSuccess, Response<UserResponse> response) {
        // The reply goes to the row and adapter saved by the latest onLoadMore, so an earlier
        // request answered late lands there too.
        categoryAdapter.setLoadMoreData(response.body().getUserDetails().getCategoryMoreVideos().getVideoList(), loadMorePosition, loadMoreAdapter);
    }

    @Override
    public void onApiFailure(String message) {
        // Failures hide the shimmer and show the matching message, whose retry button reloads from
        // the start.
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInternetFailure(String message) {
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        noInternet.setVisibility(View.VISIBLE);
    }

    /** Back leaves live full screen first; the result tells the caller whether the live player is still shown. */
    @Override
    public void onBackPressed() {
        // A back press while the live player is full screen only leaves full screen.
        if (liveChannelFragment != null && !liveChannelFragment.isHidden() && liveChannelFragment.isFullScreen()) {
            liveChannelFragment.setFullScreen(false);
            return;
        }
        // 100 tells the caller the live player is still showing, 150 that it is gone or hidden.
        setResult(liveChannelFragment != null && !liveChannelFragment.isHidden() ? 100 : 150);
        finish();
    }

    /**
     * Removes the live channel player, if one is shown.
     */
    public void removeLiveFragment() {
        if (liveChannelFragment != null) {
            // State loss is allowed so this can run after the activity saved its state.
            getSupportFragmentManager().beginTransaction().remove(liveChannelFragment).commitAllowingStateLoss();
        }
        // Cleared even when nothing was shown, so onBackPressed then reports 150.
        liveChannelFragment = null;
    }

    /**
     * The full-screen player callbacks do nothing on this page.
     */
    @Override
    public void adCompleted() {
    }

    @Override
    public void exitFullScreen() {
    }

    @Override
    public void onCastMediaPlayFinished() {
    }

    @Override
    public void onLoadNextVideo(Integer nextVideoId, boolean isFullscreen, boolean isFromEnd) {
    }
}

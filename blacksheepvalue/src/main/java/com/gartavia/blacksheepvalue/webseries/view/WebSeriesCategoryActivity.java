/*
 * Shows the web series of one category as a vertical list of rows, each row a horizontally paged
 * set of series. The first section request returns main category rows, and its success handler at
 * once asks for the genre rows. Later section pages are requested from the scroll listener
 * whenever a response has set the loading flag. Single rows page themselves through onLoadMore,
 * and the result is handed back to the row adapter and position that asked. The screen can also
 * host a minimized live channel fragment, and the back result code tells the caller whether it was
 * showing.
 */
package com.gartavia.blacksheepvalue.webseries.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.livevideos.view.LiveChannelFragment;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.WebSeriesCategoryDetail;
import com.gartavia.blacksheepvalue.subcategory.model.SubCategoryInfo;
import com.gartavia.blacksheepvalue.webseries.presenter.WebSeriesDetailPresenter;
import com.gartavia.blacksheepvalue.webseries.presenter.WebSeriesSubCategoryAdapter;
import com.gartavia.blacksheepvalue.webseries.presenter.WebSeriesSubCategoryVideoAdapter;
import com.gartavia.exoplayer.PlayerFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class WebSeriesCategoryActivity extends BaseActivity implements IWebseriesDetailView, WebSeriesSubCategoryVideoAdapter.LoadMoreListener, PlayerFragment.FullScreenInterface {
    public WebSeriesDetailPresenter presenter;
    @BindView(R.id.videos_recycler)
    public RecyclerView categoryrv;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitleCat;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.back_internet)
    public ImageView backInternet;
    @BindView(R.id.error_message)
    public View errorMessage;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.emptytitle_bar_back)
    public ImageView emptyBarBack;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;

    public WebSeriesSubCategoryAdapter categoryAdapter;
    public FragmentManager fragmentManager;
    /**
     * 0 marks that the first, main-category response is still due. After that it holds the last
     * section page requested.
     */
    public int pageNumber = 0;
    /**
     * These three are refreshed from the layout manager on every scroll event and feed the
     * end-of-list check.
     */
    public int totalItemCount;
    public int firstVisiblePosition;
    public int visibleChildCount;
    /**
     * Running item totals, used only by the empty check. They are only ever added to, never reset.
     */
    private int mainDataSize = 0;
    private int subCategoryVideoSize = 0;
    private int genreVideoSize = 0;
    private User user;
    private String categoryType, strTitle;
    /**
     * Parallel lists: index i in subCategoryVideoList and in subCategoryInfos describes the same
     * row, so both are appended in the same branch or not at all.
     */
    private List<List> subCategoryVideoList = new ArrayList<>();
    private List<SubCategoryInfo> subCategoryInfos = new ArrayList<>();
    private List<WebSeriesCategoryDetail> mainData;
    /**
     * onLoadMore records the requesting row's adapter and position here; onLoadMoreCategorySuccess
     * reads the latest pair back.
     */
    private WebSeriesSubCategoryVideoAdapter adapter;
    private int adapterPosition;
    /**
     * Set only by a genre response when more sections remain. It is cleared as soon as the scroll
     * listener asks for the next page, so later scroll events do not repeat the request.
     */
    private boolean loading = false;
    private boolean isMiniPlayer = false;

    public void setAppTheme(@StyleRes int styleId) {
        setTheme(styleId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that inflated views
        // pick it up.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        // Binding must follow setContentView, because every view field used below is filled here.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        Intent categoryIntent = getIntent();
        categoryrv.setHasFixedSize(true);
        categoryType = categoryIntent.getStringExtra("type");
        strTitle = categoryIntent.getStringExtra("title");
        isMiniPlayer = categoryIntent.getBooleanExtra("isMiniPlayer", false);
        toolbarTitleCat.setText(strTitle);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        categoryrv.setLayoutManager(layoutManager);
        mShimmer.startShimmer();

        presenter = new WebSeriesDetailPresenter(this);
        // First request, with third argument 0. Because pageNumber is still 0, its success handler
        // builds the main rows.
        presenter.onGetWebSeriesCategorySection(this, categoryType, 0, "1");

        categoryrv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleChildCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                // Request the next section page once the list is scrolled to its end
                if (loading) {
                    // Example: first visible 3, 4 children, 7 items gives 3 + 4 >= 7, so page
                    // pageNumber + 1 is requested once.
                    if ((firstVisiblePosition + visibleChildCount) >= totalItemCount) {
                        loading = false;
                        pageNumber = pageNumber + 1;
                        presenter.onGetWebSeriesCategorySection(WebSeriesCategoryActivity.this, categoryType, 1, pageNumber + "");
                    }
                }
            }
        });
        // Four cases. With no fragment, a minimized one is created and added. A visible one whose
        // getNoData is true is hidden and dropped. A hidden one with data is shown again. A hidden
        // one without data is only dropped.
        if (isMiniPlayer) {
            if (liveChannelFragment == null || !liveChannelFragment.isHidden()) {
                if (liveChannelFragment == null) {
                    liveChannelFragment = new LiveChannelFragment();
                    liveChannelFragment.setMinimize(true);
                    addLiveFragment(liveChannelFragment);
                } else if (liveChannelFragment.getNoData()) {
                    hideLiveFragment(liveChannelFragment);
                    liveChannelFragment = null;
                }
            } else {
                if (!liveChannelFragment.getNoData()) {
                    showLiveFragment(liveChannelFragment);
                } else {
                    liveChannelFragment = null;
                }

            }
        }
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A visible full-screen live player only leaves full screen and the activity stays.
        // Otherwise the result code is 100 if the live player is visible and 150 if it is not.
        if (liveChannelFragment != null && !liveChannelFragment.isHidden()) {
            if (liveChannelFragment.isFullScreen()) {
                liveChannelFragment.setFullScreen(false);
                return;
            } else {
                setResult(100);
                finish();
            }
        } else {
            setResult(150);
            finish();
        }
    }

    @OnClick(R.id.back_internet)
    public void onNoInternetBackPress() {
        onBackPressed();
    }

    @OnClick(R.id.retry_button)
    public void retryInternet() {
        noInternet.setVisibility(View.GONE);
        // Hides the overlay and reissues a request for "1". The success handler picks its branch
        // from pageNumber, not from the request.
        presenter.onGetWebSeriesCategorySection(this, categoryType, 1, "1");
    }

    @OnClick(R.id.emptytitle_bar_back)
    public void onEmptyBackPress() {
        onBackPressed();
    }

    @OnClick(R.id.button_retry)
    public void retryApi() {
        errorMessage.setVisibility(View.GONE);
        presenter.onGetWebSeriesCategorySection(this, categoryType, 1, "1");
    }


    @Override
    public void onWebSeriesCategorySuccess(Response<UserResponse> userResponseResponse, String limit) {
        // Loading placeholder is stopped on any successful section response.
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        user = userResponseResponse.body().getUserDetails();
        // pageNumber 0 means main rows. The lists are cleared so a repeated first load does not
        // duplicate rows.
        if (pageNumber == 0) {
            subCategoryVideoList.clear();
            subCategoryInfos.clear();
            mainData = user.getWebSeriesCategoryResponse();
            ++pageNumber;
            // Genre rows are requested right away with pageNumber now 1. The else branch creates
            // the adapter itself if it does not exist yet.
            presenter.onGetWebSeriesCategorySection(WebSeriesCategoryActivity.this, categoryType, 1, pageNumber + "");

            addMainCategoryVideos();
            categoryAdapter = new WebSeriesSubCategoryAdapter(this, this, subCategoryVideoList, 1);
            categoryAdapter.setSubCategoryInfos(subCategoryInfos);
            categoryrv.setAdapter(categoryAdapter);
        } else {
            addGenreCategoryVideos();
            if (categoryAdapter == null) {
                categoryAdapter = new WebSeriesSubCategoryAdapter(this, this, subCategoryVideoList, 1);
                categoryAdapter.setSubCategoryInfos(subCategoryInfos);
                categoryrv.setAdapter(categoryAdapter);
            } else {
                categoryAdapter.setSubCategoryInfos(subCategoryInfos);
                categoryAdapter.notifyDataSetChanged();
            }
            // Example: limit "2" and 5 total sections sets loading, so the next scroll to the end
            // fetches more. A non-numeric limit would throw here.
            if (Integer.parseInt(limit) < user.getTotal_section()) {
                loading = true;
            }

            // The empty view appears only when every counted row so far had no items, e.g. main
            // rows with null data and empty genre lists.
            if (mainDataSize + subCategoryVideoSize + genreVideoSize == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private void addMainCategoryVideos() {
        for (int i = 0; i < mainData.size(); i++) {
            // Null data counts as zero items. Such rows, and empty ones, get no list entry.
            mainDataSize = mainDataSize + (mainData.get(i).getData() == null ? 0 : mainData.get(i).getData().size());
            if (mainData.get(i).getData() != null && !mainData.get(i).getData().isEmpty()) {
                subCategoryVideoList.add(mainData.get(i).getData());
                // The stored page is currentPage + 1, the next page to load. For example,
                // currentPage 1 stores 2, checked later against lastPage.
                subCategoryInfos.add(new SubCategoryInfo(mainData.get(i).getTotal(), (mainData.get(i).getCurrentPage() + 1), mainData.get(i).getLastPage(), getString(R.string.main_text), "", categoryType, mainData.get(i).getCategoryName()));
            }
        }
    }

    private void addGenreCategoryVideos() {
        for (int i = 0; i < user.getGenreWebSeries().size(); i++) {
            genreVideoSize = genreVideoSize + (user.getGenreWebSeries().get(i).getSeriesList().getData() == null ? 0 : user.getGenreWebSeries().get(i).getSeriesList().getData().size());
            if (user.getGenreWebSeries().get(i).getSeriesList().getData() != null && !user.getGenreWebSeries().get(i).getSeriesList().getData().isEmpty()) {
                // Genre rows carry the genre id as a string, which onLoadMore later passes on as
                // its tag id.
                subCategoryInfos.add(new SubCategoryInfo(user.getGenreWebSeries().get(i).getSeriesList().getTotal(), (user.getGenreWebSeries().get(i).getSeriesList().getCurrentPage() + 1), user.getGenreWebSeries().get(i).getSeriesList().getLastPage(), getString(R.string.genre_text), String.valueOf(user.getGenreWebSeries().get(i).getId()), categoryType, user.getGenreWebSeries().get(i).getName()));
                subCategoryVideoList.add(user.getGenreWebSeries().get(i).getSeriesList().getData());
            }
        }
    }

    @Override
    public void onLoadMore(String type, int nextPage, int adapterPosition, int lastPage, String actionType, String tagId, WebSeriesSubCategoryVideoAdapter adapter) {

        this.adapterPosition = adapterPosition;
        this.adapter = adapter;

        // Example: nextPage 2 with lastPage 3 sends a request, while nextPage 4 with lastPage 3
        // does nothing.
        if (nextPage <= lastPage) {
            // Types equal to the gener_text string request with "2" and the row's tag id. All
            // other types use "1" with an empty tag id.
            if (type.equals(getString(R.string.gener_text))) {
                presenter.onLoadMoreWebSeriesCategorySection(this, categoryType, nextPage, "2", tagId);
            } else {
                presenter.onLoadMoreWebSeriesCategorySection(this, categoryType, nextPage, "1", "");
            }
        }

    }

    @Override
    public void onLoadMoreCategorySuccess(Response<UserResponse> userResponseResponse, String limit) {
        // One branch takes the first category entry of the response, the other the series list
        // from getMoreWebSeries. The chosen one goes to the row recorded by onLoadMore.
        User userDatas = userResponseResponse.body().getUserDetails();
        WebSeriesCategoryDetail webSeriesCategoryDetails;
        if (limit == "1") {
            webSeriesCategoryDetails = userDatas.getWebSeriesCategoryResponse().get(0);
        } else {
            webSeriesCategoryDetails = userDatas.getMoreWebSeries().getSeriesList();
        }

        categoryAdapter.setLoadMoreData(webSeriesCategoryDetails, adapterPosition, adapter);
    }

    /**
     * This and the other empty callbacks below need no handling on this screen.
     */
    @Override
    public void onWebSeriesDetailSuccess(Response<UserResponse> response) {

    }

    @Override
    public void onWebSeriesSeasonSuccess(Response<UserResponse> response) {

    }

    @Override
    public void onSeasonListSuccess(Response<UserResponse> response) {

    }

    @Override
    public void onWebSeriesRelatedSuccess(Response<UserResponse> response) {

    }

    @Override
    public void onApiFailure(String message) {
        // The message is not shown, and the shimmer is not stopped here. retryApi hides the
        // overlay again.
        errorMessage.setVisibility(View.VISIBLE);

    }

    @Override
    public void onInternetFailure(String message) {
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadNextVideo(Integer position, boolean isFinish, boolean startQualityPlayer) {

    }


    private void addLiveFragment(Fragment fragment) {
        // The fragment goes into the live_fragment container and is shown in the same commit.
        fragmentManager.beginTransaction().add(R.id.live_fragment, fragment).show(fragment).commit();
    }

    private void showLiveFragment(Fragment fragment) {
        fragmentManager.beginTransaction().show(fragment).commit();

    }

    public void hideLiveFragment(Fragment fragment) {
        // Reads the liveChannelFragment field rather than the argument, so that field must be
        // non-null. Full screen is left before hiding.
        liveChannelFragment.setFullScreen(false);
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    public void removeLiveFragment() {
        // Requires liveChannelFragment to be non-null. The field is cleared so later checks treat
        // the live player as absent.
        fragmentManager.beginTransaction().remove(liveChannelFragment).commit();
        liveChannelFragment = null;
    }

    @Override
    public void onCastMediaPlayFinished() {

    }

    @Override
    public void exitFullScreen() {

    }

    @Override
    public void adCompleted() {

    }
}

/*
 * Shows a paged grid of videos that match a typed search, and lets the user favourite or
 * unfavourite results. Text changes are debounced for half a second, then onSearchResult resets
 * paging and asks SearchPresenter for page 1. The presenter answers through the ISearchView
 * callbacks. onPresenterSuccess appends each page to searchResult, the list the adapter was built
 * with, and moves currentPage one past the page returned. Further pages are requested when the
 * scroll view reaches its bottom or when the adapter calls onLoadMore, both using the stored
 * searchText, until currentPage exceeds lastPage.
 */
package com.gartavia.blacksheepvalue.search.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.interfaces.FavouriteVideo;
import com.gartavia.blacksheepvalue.model.Data;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.search.presenter.SearchAdapter;
import com.gartavia.blacksheepvalue.search.presenter.SearchPresenter;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SearchActivity extends AppCompatActivity implements ISearchView, FavouriteVideo, SearchAdapter.LoadMoreListener {

    @BindView(R.id.search_recycler)
    public RecyclerView searchRecyclerView;

    @BindView(R.id.empty_layout)
    public View emptyView;

    @BindView(R.id.no_video)
    public ImageView noSearch;

    @BindView(R.id.empty_message)
    public TextView emptyMessage;

    @BindView(R.id.search_view)
    public SearchView searchView;

    @BindView(R.id.title_bar_back)
    public ImageView backTitle;

    @BindView(R.id.progress_loader)
    public ProgressBar loader;

    @BindView(R.id.nest_scrollview)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.empty_search_text)
    public TextView emptySearch;

    /**
     * Query the shown results belong to; onPresenterSuccess drops responses for any other text. It
     * is null until the first search and "" after the box is cleared.
     */
    private String searchText;
    /**
     * Adapter position of the last favourite toggle, read by the follow and unfollow success
     * callbacks; a newer toggle overwrites it before an older response arrives.
     */
    private int isFavouriteVideoId;
    /**
     * Last page the server reported; it stays 0 until the first response, so no load-more request
     * passes the currentPage check before then.
     */
    private int lastPage;
    /**
     * Next page to request, one past the last page received.
     */
    private int currentPage = 1;
    private List<Data> searchResult = new ArrayList<>();
    private SearchAdapter searchAdapter;
    private SearchPresenter searchPresenter;
    /**
     * Latest raw text from the box, read by the debounced runnable when it fires.
     */
    private String searchQuery = "";
    /**
     * True while no scroll-triggered request is pending; it is cleared before such a request and
     * set again in onPresenterSuccess, so repeated bottom-scroll events send only one request.
     */
    private boolean isLoading = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or the inflated views
        // would use the manifest theme.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_fragment);
        // Binding has to happen before any annotated view field is used below.
        ButterKnife.bind(this);
        searchPresenter = new SearchPresenter(this);
        Utils.setUpUi((findViewById(R.id.parent_layout)), this);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int s, int i1, int i2, int i3) {
                // The last child is the scroll content, and diff is how far its bottom lies below
                // the visible bottom edge. Example: content bottom 2000, height 800 and scrollY
                // 1200 give a diff of 0.
                View bottomView = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                int diff = (bottomView.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
                if (diff == 0) {   // if diff is zero, then the bottom has been reached
                    // Both guards have to pass: another page exists, and no scroll-triggered
                    // request is outstanding.
                    if (currentPage <= lastPage) {
                        if (isLoading) {
                            isLoading = false;
                            loader.setVisibility(View.VISIBLE);
                            searchPresenter.onSearchVideoList(SearchActivity.this, searchText, currentPage, "");
                        }

                    }
                }

            }
        });

        //Setting the Hint text color for searchText
        changeSearchViewTextColor(searchView);
        //Setting the Cursor color for searchText
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        // Zeroing the private cursor drawable field through reflection makes the cursor draw in
        // the text colour. If the field is absent or access is refused, the exception is only
        // logged and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchEditText, 0);
        } catch (Exception e) {
            Logger.logError(e);
        }
        searchEditText.setTextColor(ContextCompat.getColor(this, Utils.isDarkThemeEnabled() ? R.color.dark_white : R.color.black));

        searchView.setBackgroundColor(ContextCompat.getColor(this, Utils.isDarkThemeEnabled() ? R.color.toolbar_color_dark : R.color.toolbar_color));
        // Expanding and un-iconifying keep the text box open and ready for input instead of
        // showing a collapsed icon.
        searchView.onActionViewExpanded();
        searchView.setQuery("", false);
        searchView.setQueryHint(getResources().getString(R.string.search_videos));
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        searchView.setInputType(InputType.TYPE_CLASS_TEXT);
        emptySearch.setVisibility(View.GONE);
        // The magnifier icon is moved to the last slot of its parent, then given zero width and no
        // image, so it takes no visible space.
        ImageView closeButton =  searchView.findViewById(R.id.search_mag_icon);
        ViewGroup linearLayoutSearchView = (ViewGroup) closeButton.getParent();
        linearLayoutSearchView.removeView(closeButton);
        linearLayoutSearchView.addView(closeButton);
        closeButton.setAdjustViewBounds(true);
        closeButton.setMaxWidth(0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeButton.setLayoutParams(params);
        closeButton.setImageDrawable(null);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public final StringBuilder builder = new StringBuilder();
            // Created on the main thread, so the runnable is posted back to the UI thread.
            private Handler mHandler = new Handler();
            private Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    onSearchResult(searchQuery);
                }
            };

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke restarts the 500 ms timer; returning false lets SearchView keep
                // its default handling.
                searchChangeListener(newText, builder, false, mHandler, mRunnable);
                return false;

            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit adds nothing, because the debounced text change has already started the
                // search or will start it.
                return false;
            }

        });
        searchResultBind();
    }

    public void setAppTheme(@StyleRes int resId) {
        setTheme(resId);
    }

    /**
     * Walks the view tree depth-first and recolours the hint and text of every TextView it finds,
     * so the colour reaches whichever inner text field the SearchView holds.
     */
    private void changeSearchViewTextColor(View view) {
        if (view != null) {
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                tv.setHintTextColor(getResources().getColor(R.color.tab_unselected));
                tv.setTextColor(getResources().getColor(R.color.tab_unselected));
                return;
            } else if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    changeSearchViewTextColor(vg.getChildAt(i));
                }
            }
        }
    }

    /**
     * Stores the newest text, removes any pending post and reposts the runnable for 500 ms later.
     * Example: typing 'a' and then 'b' 100 ms apart cancels the first post, so onSearchResult runs
     * once with "ab", 600 ms after the first key. When useCurrent is true, nothing is scheduled.
     */
    private void searchChangeListener(String newText, StringBuilder builder, boolean useCurrent, Handler handler, Runnable runnable) {
        for (int i = 0; i < newText.length(); i++) {
            builder.append(Character.toString(newText.charAt(i)));
        }
        if (!useCurrent) {
            searchQuery = newText;
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 500);
        }
    }

    /**
     * Builds the adapter over searchResult, which later methods fill and clear before notifying
     * it, and restarts paging at page 1. The same spanCount feeds both the layout manager and the
     * spacing decoration, so the gaps line up with the columns.
     */
    private void searchResultBind() {
        if (!searchResult.isEmpty()) {
            searchResult.clear();
        }
        currentPage = 1;
        searchAdapter = new SearchAdapter(this, searchResult, searchText, "video", this);
        final int spanCount = Utils.setSpanCount(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        boolean includeEdge = true;
        searchRecyclerView.addItemDecoration(new GridSpaceItemDecoration(spanCount, spacing, includeEdge,0));
        searchRecyclerView.setLayoutManager(gridLayoutManager);
        searchRecyclerView.setAdapter(searchAdapter);

    }

    @Override
    public void favouriteOrUnfavouriteVideos(int position, boolean isFavourite) {
        isFavouriteVideoId = position;
        if (isFavourite) {
            searchPresenter.followVideo(SearchActivity.this, position);
        } else {
            searchPresenter.unFollowVideo(SearchActivity.this, position);
        }

    }

    @Override
    public void onFollowSuccessPresenter(String responseMsg) throws IOException {
        // Marks the remembered position as favourite, redraws all items, then shows the server
        // message.
        searchAdapter.addToFavourite(isFavouriteVideoId);
        searchAdapter.notifyDataSetChanged();
        Logger.showShortMessage(SearchActivity.this, responseMsg);
    }

    @Override
    public void onPresenterSuccess(Boolean isClear, Response<UserResponse> responseCall, String searchText) throws IOException {

        // A response for a query the user has since replaced is ignored entirely, including the
        // loader and isLoading updates.
        if (searchText.equalsIgnoreCase(this.searchText)) {
            loader.setVisibility(View.GONE);
            User userDetails = responseCall.body().getUserDetails();

            int totalCount = userDetails.getTotalValue();
            // Example: the server returns page 2 with lastPage 3, so currentPage becomes 3 and one
            // more load is allowed; after page 3 it becomes 4 and loading stops.
            currentPage = userDetails.getCurrentPage() + 1;
            lastPage = userDetails.getLastPage();
            searchAdapter.getTotalCount(totalCount);
            searchResult.addAll(userDetails.getData());
            // Re-enables scroll-triggered loading now that this page has arrived.
            isLoading = true;
            emptySearch.setVisibility(View.GONE);

            // An empty list after appending means no hits at all, so the empty layout replaces the
            // grid and paging restarts.
            if (searchResult.isEmpty()) {
                noSearch.setImageResource(R.drawable.no_record_found);
                emptyMessage.setText(getString(R.string.no_search_videos));
                searchAdapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
                searchRecyclerView.setVisibility(View.GONE);
                currentPage = 1;
            } else {
                // When the stored query is empty, the appended page is discarded instead of shown.
                if (this.searchText.length() < 1) {
                    searchResult.clear();
                    currentPage = 1;
                } else {
                    emptyView.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                }
                searchAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onUnfollowSuccessPresenter(String responseMsg) throws IOException {
        // Same as the follow callback, but removes the favourite mark at the remembered position.
        searchAdapter.removeFromFavourite(isFavouriteVideoId);
        searchAdapter.notifyDataSetChanged();
        Logger.showShortMessage(SearchActivity.this, responseMsg);
    }


    /**
     * Bound to the title bar back icon; behaves like the system back key.
     */
    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        this.onBackPressed();
    }

    @Override
    public void onLoadMore() {
        if (currentPage <= lastPage) {
            loader.setVisibility(View.VISIBLE);
            searchPresenter.onSearchVideoList(SearchActivity.this, searchText, currentPage, "");
        }
    }

    /**
     * Entry point for the debounced search. A non-blank query becomes the current searchText and,
     * if the network check passes, restarts from page 1; if the check fails, only a toast appears
     * and the results are already cleared. A blank query clears the results and hides the grid,
     * the hint text and the empty layout.
     */
    public void onSearchResult(String searchText) {
        if (!searchText.trim().isEmpty()) {
            this.searchText = searchText;
            searchResult.clear();
            if (Utils.checkNetworkAndShowDialog(SearchActivity.this)) {
                searchResult.clear();
                currentPage = 1;
                searchPresenter.onSearchVideoList(SearchActivity.this, searchText, 1, "");
                this.searchAdapter.setSearchText(searchText, "video");
                this.searchAdapter.notifyDataSetChanged();
            } else {
                Logger.showShortMessage(this, getString(R.string.check_internet));
            }

        } else {
            this.searchText = "";
            searchResult.clear();
            // The null checks let this branch run even if the adapter or views are not set up yet.
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
            if (searchRecyclerView != null && emptyView != null) {
                searchRecyclerView.setVisibility(View.GONE);
                emptySearch.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }

        }
    }
}

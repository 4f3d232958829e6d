/*
 * Shows the user's favourites as a grid and pages through them with the presenter. onCreate builds
 * the grid, asks for page 1, and attaches a scroll listener that asks for the next page when the
 * scroll view reaches its bottom. Each success callback appends the page to recents, the list
 * handed to the adapter. It then sets currentPage to the reply's page plus one and takes lastPage
 * from the reply. The loading flag blocks a second scroll-triggered request until a reply arrives.
 * Returning with an updated result, or tapping either retry button, clears the list and starts
 * again from page 1.
 */
package com.gartavia.blacksheepvalue.myfavourites.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.gartavia.blacksheepvalue.app.Constants;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.model.Data;
import com.gartavia.blacksheepvalue.model.User;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.myfavourites.presenter.MyFavouritesAdapter;
import com.gartavia.blacksheepvalue.myfavourites.presenter.MyFavouritesPresenter;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

public class MyFavouritesActivity extends BaseActivity implements IFavouritesView, MyFavouritesAdapter.RemoveFavourite, MyFavouritesAdapter.LoadMoreListener {

    /**
     * Next page to request, not the one last shown: it starts at 1 and after each reply becomes
     * the reply's current page plus one.
     */
    private int currentPage = 1;
    /**
     * Last page number from the latest reply; it stays 0 until the first reply, so the scroll
     * check 1 <= 0 fails and nothing is requested before then.
     */
    private int lastPage;
    private MyFavouritesPresenter myFavouritesPresenter;
    private MyFavouritesAdapter favouritesAdapter;
    /**
     * Items shown so far, passed to the adapter at construction; pages are appended here and rows
     * are removed here by position.
     */
    private ArrayList<Data> recents;
    /**
     * True while a scroll-triggered request may be sent; the scroll listener sets it false and
     * onPresenterSuccess sets it back to true.
     */
    private boolean loading = true;

    @BindView(R.id.favourites_recycler) public RecyclerView favouriteRecycler;
    @BindView(R.id.toolbar_title) public TextView toolbarTitle;
    @BindView(R.id.no_internet_view) public View noInternet;
    @BindView(R.id.title_bar_back) public ImageView backIv;
    @BindView(R.id.empty_layout) public View emptyView;
    @BindView(R.id.empty_message) public TextView emptyMessage;
    @BindView(R.id.nest_scrollview) public NestedScrollView scrollViewFavourite;
    @BindView(R.id.progress_loader) public ProgressBar loaderFavourite;
    @BindView(R.id.error_message) public View errorMessage;
    @BindView(R.id.shimmer) public ShimmerFrameLayout mShimmer;

    private String strTitle;

    public void setAppTheme(@StyleRes int theme) {
        setTheme(theme);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the views inflated afterwards pick it up.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_favourites);
        // Fills the @BindView fields and click handlers; no bound view may be used before this
        // call.
        ButterKnife.bind(this);
        recents = new ArrayList<>();

        strTitle = getIntent().getStringExtra("title");
        toolbarTitle.setText(strTitle);
        favouritesAdapter = new MyFavouritesAdapter(getApplicationContext(), this, recents, this, this);
        // One column count feeds both the layout manager and the spacing decoration, so the two
        // agree.
        int numberOfColumns = Utils.setSpanCount(this);
        GridLayoutManager grid = new GridLayoutManager(this, numberOfColumns);
        int resId = R.dimen.grid_layout_margin;
        int spaceInPixels = getResources().getDimensionPixelSize(resId);
        favouriteRecycler.addItemDecoration(new GridSpaceItemDecoration(numberOfColumns, spaceInPixels, true, 0));
        favouriteRecycler.setLayoutManager(grid);
        favouriteRecycler.setAdapter(favouritesAdapter);
        myFavouritesPresenter = new MyFavouritesPresenter(this);
        // The shimmer acts as a placeholder until the first reply stops and hides it.
        mShimmer.startShimmer();
        myFavouritesPresenter.onGetFavouriteList(this, currentPage);

        // loads the next page once the scroll view reaches its bottom
        scrollViewFavourite.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View view = scrollViewFavourite.getChildAt(scrollViewFavourite.getChildCount() - 1);
                // Distance from the bottom of the last child to the bottom of the visible area;
                // for example, child bottom 2000, height 800 and scrollY 1200 give 0, meaning
                // fully scrolled.
                int diff = (view.getBottom() - (scrollViewFavourite.getHeight() + scrollViewFavourite.getScrollY()));
                if (diff == 0) {
                    // Requests only while pages remain and no scroll request is outstanding; after
                    // a reply for page 2 of 3, currentPage is 3 so one more request goes out, and
                    // after page 3 it becomes 4 and paging stops.
                    if ((currentPage <= lastPage)&&(loading == true)) {
                        loading = false;
                        loaderFavourite.setVisibility(View.VISIBLE);
                        myFavouritesPresenter.onGetFavouriteList(MyFavouritesActivity.this, currentPage);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.MY_FAVOURITES_REQUEST_CODE){
            // A return from the screen opened with this request code, with an updated result,
            // triggers a full reload.
            if (resultCode == Constants.IS_FAVORITES_UPDATED){
                currentPage = 1;
                // Clearing and notifying before the reload keeps the fresh page 1 from being
                // appended after stale rows.
                if (!recents.isEmpty()){
                    recents.clear();
                    if (favouritesAdapter != null) {
                        favouritesAdapter.notifyDataSetChanged();
                    }
                }
                mShimmer.setVisibility(View.VISIBLE);
                mShimmer.startShimmer();
                myFavouritesPresenter.onGetFavouriteList(this, currentPage);
            }
        }
    }

    //callback for api success
    @Override
    public void onPresenterSuccess(Boolean presenterSuccess, Response<UserResponse> response) {
        User favouritesResponse = response.body().getUserDetails();
        int totalValue = favouritesResponse.getTotalValue();
        // A reply for page 2 sets currentPage to 3.
        currentPage = favouritesResponse.getCurrentPage()+1;
        lastPage = favouritesResponse.getLastPage();
        // Re-arms the scroll listener and hides both loaders whether or not presenterSuccess is
        // true.
        loading = true;
        loaderFavourite.setVisibility(View.GONE);
        mShimmer.stopShimmer();
        mShimmer.setVisibility(View.GONE);
        if (presenterSuccess){
            recents.addAll(favouritesResponse.getData());
            // Since the page was appended, an empty list here means there are no favourites at
            // all, not just an empty page.
            if (recents.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
                favouriteRecycler.setVisibility(View.GONE);
                emptyMessage.setText(R.string.no_favourite_text);
            } else {
                emptyView.setVisibility(View.GONE);
                favouriteRecycler.setVisibility(View.VISIBLE);
                favouritesAdapter.getTotalCount(totalValue);
                favouritesAdapter.notifyDataSetChanged();
            }
        }
    }

//    callback for remove favourite success
    @Override
    public void onRemoveFavouriteSuccess(Boolean presenterSuccess, int layoutPosition,
                                         Response<UserResponse> response, int totalValue) throws IOException {
        if (presenterSuccess){
            // layoutPosition must be a valid index in recents, or remove throws
            // IndexOutOfBoundsException.
            recents.remove(layoutPosition);
            favouritesAdapter.notifyItemRemoved(layoutPosition);
            // Rebinding from the removed position onward lets the shifted rows refresh their
            // positions.
            favouritesAdapter.notifyItemRangeChanged(layoutPosition,recents.size());
            favouritesAdapter.afterRemoveAdapter(recents);

            if (recents.isEmpty()){
                emptyView.setVisibility(View.VISIBLE);
                favouriteRecycler.setVisibility(View.GONE);
                emptyMessage.setText(R.string.no_favourite_text);
            }
        }
    }

    //    callback for internet failure
    @Override
    public void onInternetFailure(String failureMessage) {
        // Only shows the offline view; retryInternet hides it again.
        noInternet.setVisibility(View.VISIBLE);
    }

    //    callback for api failure
    @Override
    public void onApiFailure(String failureMessage) {
        errorMessage.setVisibility(View.VISIBLE);
    }

    //    Method for load more
    @Override
    public void onLoadMore() {
        // Adapter-driven paging only checks that pages remain and does not touch the loading flag.
        if (currentPage <= lastPage){
            myFavouritesPresenter.onGetFavouriteList(this, currentPage);
        }
    }

    @Override
    public void removeFavouriteFromList(Context context, int type, int layoutPosition) {
        // Forwards the adapter's removal request to the presenter with its position unchanged.
        myFavouritesPresenter.onRemoveFromFavouriteList(context, type, layoutPosition);
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @OnClick(R.id.retry_button)
    public void retryInternet(){
        // Hides the offline view and reloads from page 1, clearing any rows first so the reply is
        // not appended after them.
        noInternet.setVisibility(View.GONE);
        currentPage = 1;
        if (!recents.isEmpty()){
            recents.clear();
            favouritesAdapter.notifyDataSetChanged();
        }
        myFavouritesPresenter.onGetFavouriteList(this, currentPage);
    }

    @OnClick(R.id.button_retry)
    public void retryApi(){
        // Same reload as retryInternet, but it hides the API error view instead.
        errorMessage.setVisibility(View.GONE);
        currentPage = 1;
        if (!recents.isEmpty()){
            recents.clear();
            favouritesAdapter.notifyDataSetChanged();
        }
        myFavouritesPresenter.onGetFavouriteList(this, currentPage);
    }
}

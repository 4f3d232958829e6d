/*
 * Screen that shows the user's playlists in a grid, loads them page by page, and lets the user
 * rename or delete them. onCreate sizes the grid from the screen's diagonal, starts a shimmer
 * placeholder and asks CreatePlaylistPresenter for page 1. Further pages come from scrolling to
 * the bottom of the NestedScrollView or from the adapter's load-more click. The presenter reports
 * back through ICreatePlaylistView; the get callback appends to the playlists list shared with the
 * adapter and advances currentPage. A rename, either retry button or a returning activity result
 * clears the list and reloads from page 1.
 */
package com.gartavia.blacksheepvalue.playlist.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.model.PlaylistData;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.playlist.presenter.CreatePlaylistPresenter;
import com.gartavia.blacksheepvalue.playlist.presenter.UserPlayListAdapter;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;
import com.gartavia.blacksheepvalue.views.LoadingProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PlaylistItemActivity extends BaseActivity implements UserPlayListAdapter.LoadMoreListener,
        UserPlayListAdapter.PlayListEdit, ICreatePlaylistView {
    /**
     * Shared by reference with playlistAdapter; every change here is followed by an adapter notify
     * call.
     */
    public List<PlaylistData> playlists;
    @BindView(R.id.playlist_recycler)
    public RecyclerView playlist;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;
    @BindView(R.id.progress_loader)
    public ProgressBar loader;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_layout)
    public View toolbarLayout;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.error_message)
    public View errorMessage;
    @BindView(R.id.nest_scrollview)
    public NestedScrollView scrollViewNested;
    @BindView(R.id.parent_layout)
    public RelativeLayout parentLayout;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    private UserPlayListAdapter playlistAdapter;
    /**
     * The next page to request: a response for page 2 sets it to 3.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first response, so neither the scroll check nor the load-more click
     * fetches before page 1 has arrived.
     */
    private int lastPage;
    private CreatePlaylistPresenter createPlaylistPresenter;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * The rename dialog handed in by the adapter; it is dismissed when the rename succeeds.
     */
    private Dialog dialog;
    /**
     * True while a scroll-triggered fetch may start. The scroll listener clears it when it sends a
     * request, and onSuccessGetPlayList sets it again.
     */
    private boolean isLoading = true;
    /**
     * Row index of the playlist whose removal is pending, read when the removal succeeds.
     */
    private int positionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the inflated views use the chosen theme.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_playlist_child);
        // Must follow setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);
        createPlaylistPresenter = new CreatePlaylistPresenter(this,
                false);
        playlists = new ArrayList<>();
        playlistAdapter = new UserPlayListAdapter(this, playlists, this, PlaylistItemActivity.this);
        playlist.setAdapter(playlistAdapter);
        toolbarTitle.setText(R.string.my_playlist);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Configuration configuration = getResources().getConfiguration();
        // Despite the names, both values are in pixels; dividing them by dpi below gives inches.
        int screenWidthDp = displayMetrics.widthPixels;
        int screenHeightDp = displayMetrics.heightPixels;

        float x = 0;
        float y = 0;
        // below two lines get diagonal size

        x = screenWidthDp / displayMetrics.xdpi;
        y = screenHeightDp / displayMetrics.ydpi;
        double screenInches = Math.sqrt(x * x + y * y);
        int spanCount;
        // Only the 10-inch test rounds: a 9.6-inch diagonal rounds to 10 and gets 4 columns, while
        // the 7-inch test uses the unrounded value.
        if (Math.round(screenInches) >= 10) {
            spanCount = 4;
        } else if (screenInches >= 7) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }

        // prepare recyclerview with manager + decoration + adapter
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, spanCount);
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        playlist.addItemDecoration(new GridSpaceItemDecoration(spanCount, spacing, true, 0));
        playlist.setLayoutManager(mLayoutManager);
        currentPage = 1;
        // Created but not shown here; the shimmer covers the first load, and onSuccessGetPlayList
        // dismisses this loader.
        loadingProgressDialog = new LoadingProgressDialog(this,
                R.style.DialogThemeProgress, true);
        mShimmer.startShimmer();
        // An empty videoId is passed because no video is involved on this screen.
        createPlaylistPresenter.getSavedPlayList(this, 1, "");
        scrollViewNested.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View view = scrollViewNested.getChildAt(scrollViewNested.getChildCount() - 1);

            // diff is 0 only when the bottom of the scroll view's last child lines up exactly with
            // the bottom of the visible area.
            int diff = (view.getBottom() - (scrollViewNested.getHeight() + scrollViewNested.getScrollY()));
            if (diff == 0) {
                if (currentPage <= lastPage) {
                    // Scroll events keep firing while the view sits at the bottom, so this flag
                    // allows one request at a time.
                    if (isLoading) {
                        isLoading = false;
                        //Show Progress
                        loader.setVisibility(View.VISIBLE);
                        //Api Call
                        createPlaylistPresenter.getSavedPlayList(this,
                                currentPage, "");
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
    public void onLoadMoreClick() {
        // Same page guard as the scroll listener, but progress is shown in a dialog loader instead
        // of the bottom bar.
        if (currentPage <= lastPage) {
            loadingProgressDialog = new LoadingProgressDialog(PlaylistItemActivity.this,
                    R.style.DialogThemeProgress, true);
            loadingProgressDialog.showProgress();

            createPlaylistPresenter.getSavedPlayList(this, currentPage, "");
        }
    }

    @Override
    public void onPlayListRename(String titleText, String playlistId, Dialog dialogNew) {
        // Kept so onSuccessCreatePlayList can close it. The title goes in the second slot, an
        // empty videoId in the third and the playlistId in the fourth, and true selects the reload
        // branch.
        dialog = dialogNew;
        createPlaylistPresenter.onCreatePlayList(PlaylistItemActivity.this, titleText,
                "", playlistId,
                true);
    }

    @Override
    public void onPlaylistRemoved(String playlistId, int position) {
        // Remembered so onSuccessRemovePlaylist knows which row to drop.
        positionAdapter = position;
        createPlaylistPresenter.removePlaylist(PlaylistItemActivity.this, playlistId);
    }

    @Override
    public void onApiFailure(String apiFailureMessage) {
        // The error view carries the retry control that leads to retryApi.
        mShimmer.stopShimmer();
        errorMessage.setVisibility(View.VISIBLE);
        loadingProgressDialog.dismiss();
    }

    @Override
    public void onInternetFailure(String apiFailureMessage) {
        noInternet.setVisibility(View.VISIBLE);
        mShimmer.stopShimmer();
    }

    @Override
    public void onFailureResponse(String message) {
        //Dismiss Loader
        loadingProgressDialog.dismiss();
    }

    @OnClick(R.id.retry)
    public void retryApi() {
        errorMessage.setVisibility(View.GONE);
        playlists.clear();
        playlistAdapter.notifyDataSetChanged();
        currentPage = 1;
        createPlaylistPresenter.getSavedPlayList(this, 1, "");
    }

    @Override
    public void onSuccessCreatePlayList(boolean result,
                                        Response<UserResponse> response,
                                        boolean isPlaylistName) throws IOException {
        if (result) {
            Logger.showShortMessage(PlaylistItemActivity.this, response.body().getMessage());
            if (isPlaylistName) {
                dialog.dismiss();
                playlists.clear();
                playlistAdapter.notifyDataSetChanged();
                currentPage = 1;
                //call playlist api
                createPlaylistPresenter.getSavedPlayList(PlaylistItemActivity.this, 1, "");
            }
        }
    }

    /**
     * notifyItemRemoved animates the row away, and notifyItemRangeChanged from the same index
     * rebinds the rows that moved up by one. Example: removing index 2 of 5 shifts the former rows
     * 3 and 4 into positions 2 and 3.
     */
    @Override
    public void onSuccessRemovePlaylist(boolean result,
                                        Response<UserResponse> response) throws IOException {
        //show message
        Logger.showShortMessage(PlaylistItemActivity.this, response.body().getMessage());

        //remove playlist from adapter
        playlists.remove(positionAdapter);
        playlistAdapter.notifyItemRemoved(positionAdapter);
        playlistAdapter.notifyItemRangeChanged(positionAdapter, playlists.size());
        if (playlists.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.no_playlists);
        }
    }

    @Override
    public void onSuccessGetPlayList(boolean result, Response<UserResponse> response) throws IOException {

        // currentPage is only advanced further down, so here it still holds the page that was
        // requested; 1 means this response is for the first page.
        if (currentPage == 1) {
            mShimmer.stopShimmer();
        }
        mShimmer.setVisibility(View.GONE);
        loader.setVisibility(View.GONE);
        // All progress indicators are hidden and scrolling may fetch again, whatever the result.
        loadingProgressDialog.dismiss();
        // allow the next page to be requested on scroll
        isLoading = true;

        if (result) {
            if (response.body().getUserDetails().getMyPlaylist() != null) {
                int totalCount = response.body().getUserDetails().getMyPlaylist().getTotal();
                // Trace: a response with current page 1 and last page 2 sets currentPage to 2.
                // After page 2 arrives, currentPage is 3, which is past lastPage, so no further
                // page is requested.
                currentPage = response.body().getUserDetails().getMyPlaylist().getCurrentPage() + 1;
                lastPage = response.body().getUserDetails().getMyPlaylist().getLastPage();
                playlistAdapter.getTotalCount(totalCount);
                List<PlaylistData> playlistData = response.body().getUserDetails().getMyPlaylist().getData();
                playlists.addAll(playlistData);
                playlistAdapter.notifyDataSetChanged();
                // An empty list after appending means the user has no playlists, so the empty
                // message is shown.
                if (!playlists.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    playlistAdapter.notifyDataSetChanged();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyMessage.setText(R.string.no_playlists);
                }
            }
        }
    }

    @Override
    public void onSuccessGetVideosPlayList(boolean result, Response<UserResponse> response) throws IOException {

    }

    @Override
    public void onSuccessRemoveVideo(boolean result, Response<UserResponse> response) throws IOException {

    }

    @OnClick(R.id.retry_button)
    public void retryInternet() {
        noInternet.setVisibility(View.GONE);
        playlists.clear();
        playlistAdapter.notifyDataSetChanged();
        currentPage = 1;
        createPlaylistPresenter.getSavedPlayList(PlaylistItemActivity.this,
                1, "");
    }

    public void setAppTheme(@StyleRes int theme) {
        setTheme(theme);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 121 or RESULT_OK triggers the reload; requestCode is not checked.
        if (resultCode == 121 || resultCode == Activity.RESULT_OK) {
            if (!playlists.isEmpty()) {
                playlists.clear();
                playlistAdapter.notifyDataSetChanged();
            }
            currentPage = 1;
            createPlaylistPresenter.getSavedPlayList(this, 1, "");
        }
    }
}

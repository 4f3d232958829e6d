/*
 * Shows the videos of one playlist in a grid and loads them page by page through
 * CreatePlaylistPresenter. Each page is added to playlistVideos, the list that
 * PlaylistDetailAdapter also holds. onCreate asks for the first page. Each successful page
 * response sets currentPage to the next page number and sets lastPage, and then the scroll
 * listener or the adapter's load-more callback asks for further pages while currentPage does not
 * exceed lastPage. Removals go through the same presenter and delete the matching row when they
 * succeed, and favourite toggles go through MoreVideoPresenter and are copied into the adapter on
 * success. Failures show an error view or an offline view, each with a retry button.
 */
package com.gartavia.blacksheepvalue.playlistdetailpage.view;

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
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.blacksheepvalue.interfaces.FavouriteVideo;
import com.gartavia.blacksheepvalue.model.PlaylistVideoData;
import com.gartavia.blacksheepvalue.model.UserResponse;
import com.gartavia.blacksheepvalue.model.VideoViewAllResponse;
import com.gartavia.blacksheepvalue.morevideodetails.presenter.MoreVideoPresenter;
import com.gartavia.blacksheepvalue.morevideodetails.view.IMoreVideoView;
import com.gartavia.blacksheepvalue.playlist.presenter.CreatePlaylistPresenter;
import com.gartavia.blacksheepvalue.playlist.view.ICreatePlaylistView;
import com.gartavia.blacksheepvalue.playlistdetailpage.presenter.PlaylistDetailAdapter;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PlaylistDetailActivity extends BaseActivity implements ICreatePlaylistView, PlaylistDetailAdapter.LoadMoreListener, FavouriteVideo, IMoreVideoView, PlaylistDetailAdapter.RemovePlaylistVideo {
    @BindView(R.id.playlist_recycler)
    public RecyclerView playListRecyler;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.no_internet_view)
    public View noInternet;
    @BindView(R.id.nest_scrollview)
    public NestedScrollView scrollViewPlaylist;
    @BindView(R.id.progress_loader)
    public ProgressBar loaderPlaylist;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout mShimmer;
    @BindView(R.id.error_message)
    public View errorMessage;
    public List<PlaylistVideoData> playlistVideos;
    public PlaylistDetailAdapter adapter;
    /**
     * currentPage holds the next page to request, not the last one loaded, and lastPage stays 0
     * until the first response arrives. isFavouriteVideoId keeps the id of the latest favourite
     * toggle, because the follow and unfollow success callbacks carry no id of their own.
     */
    private int currentPage = 1, lastPage, isFavouriteVideoId;
    private CreatePlaylistPresenter createPlaylistPresenter;
    private String playlistId;
    /**
     * Gate for the scroll listener: a scroll-triggered request clears it, and only a successful
     * page response sets it again, so repeated scroll events at the bottom start one request at a
     * time.
     */
    private boolean isLoading = true;
    private MoreVideoPresenter myFavouritesPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // the dark or light styles.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_detailpage);
        // Fills every @BindView field; each view access below depends on this having run.
        ButterKnife.bind(this);
        int spanCount = Utils.setSpanCount(this);
        myFavouritesPresenter = new MoreVideoPresenter(this);
        playlistVideos = new ArrayList<>();
        playlistId = getIntent().getStringExtra("playlistId");
        toolbarTitle.setText(getIntent().getStringExtra("playlistName"));
        createPlaylistPresenter = new CreatePlaylistPresenter(this, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        int gridSpacingMargin = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        playListRecyler.addItemDecoration(new GridSpaceItemDecoration(spanCount, gridSpacingMargin, true, 0));
        playListRecyler.setLayoutManager(gridLayoutManager);
        mShimmer.startShimmer();
        adapter = new PlaylistDetailAdapter(this, playlistVideos, this, this, this, getIntent().getStringExtra("playlistName"));
        playListRecyler.setAdapter(adapter);
        // First page request, made while currentPage is still 1.
        createPlaylistPresenter.getVideosPlaylist(this, currentPage, playlistId);
        scrollViewPlaylist.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The last child of the scroll view is its content, and diff is the gap between the
            // content's bottom and the visible bottom edge. For example, a content bottom of 2400,
            // a view height of 800 and a scrollY of 1600 give a diff of 0, which counts as the
            // end; stopping even one pixel short keeps diff positive, so no request is made.
            View viewN = scrollViewPlaylist.getChildAt(scrollViewPlaylist.getChildCount() - 1);
            int diff = (viewN.getBottom() - (scrollViewPlaylist.getHeight() + scrollViewPlaylist
                    .getScrollY()));
            // While lastPage is still 0, the check 1 <= 0 fails, so scrolling loads nothing before
            // the first response. After the final page, currentPage becomes lastPage + 1, which
            // stops further loads.
            if (diff == 0 && currentPage <= lastPage) {
                if (isLoading) {
                    isLoading = false;
                    loaderPlaylist.setVisibility(View.VISIBLE);
                    createPlaylistPresenter.getVideosPlaylist(this, currentPage, playlistId);
                }
            }
        });
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        finish();
    }

    @Override
    public void onFailureResponse(String Message) {

    }

    @Override
    public void onApiFailure(String message) {
        errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInternetFailure(String message) {
        noInternet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessCreatePlayList(boolean success, Response<UserResponse> response, boolean isUpdate) throws IOException {

    }

    @Override
    public void onSuccessGetVideosPlayList(boolean success, Response<UserResponse> response) throws IOException {
        // Nothing changes when success is false; the shimmer keeps running and isLoading keeps its
        // value.
        if (success) {
            mShimmer.stopShimmer();
            mShimmer.setVisibility(View.GONE);
            int totalCount = response.body().getUserDetails().getPlaylistVideos().getTotal();
            // For example, a response with current page 2 and last page 3 sets currentPage to 3 so
            // that page 3 is fetched next; after page 3 it becomes 4 and paging ends.
            currentPage = response.body().getUserDetails().getPlaylistVideos().getCurrentPage() + 1;
            lastPage = response.body().getUserDetails().getPlaylistVideos().getLastPage();
            adapter.getTotalCount(totalCount);
            loaderPlaylist.setVisibility(View.GONE);
            isLoading = true;
            // Pages are appended to the list the adapter shares, so it grows with each response.
            playlistVideos.addAll(response.body().getUserDetails().getPlaylistVideos().getData());
            adapter.notifyDataSetChanged();
            // This check runs after the append, so the empty view appears only when no page has
            // returned any video so far.
            if (playlistVideos.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                playListRecyler.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                playListRecyler.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccessRemovePlaylist(boolean success, Response<UserResponse> response) throws IOException {

    }

    @Override
    public void onSuccessGetPlayList(boolean success, Response<UserResponse> response) throws IOException {

    }

    /**
     * Paging asked for by the adapter, guarded only by the page bounds and not by isLoading.
     */
    @Override
    public void onLoadMore() {
        if (currentPage <= lastPage) {
            createPlaylistPresenter.getVideosPlaylist(this, currentPage, playlistId);
        }
    }

    @Override
    public void onRemoveVideoFromPlaylist(String videoId, String playlistVideoId, int adapterPosition) {
        // The removal response finds its row by the video id its request carried, not by this
        // position.
        createPlaylistPresenter.removeVideosPlaylist(this, videoId, playlistVideoId);
    }

    @Override
    public void onSuccessRemoveVideo(boolean success, Response<UserResponse> response) throws IOException {
        // Each response drops the row of the video its own request named, so removals that overlap
        // each drop their own row.
        String removedVideoId = response.raw().request().url().queryParameter("video_id");
        // The search stops at the first row whose video id matches. A value of -1 means the row is
        // already gone, so only the message, the empty check and the result are applied.
        int adapterPosition = -1;
        for (int i = 0; i < playlistVideos.size() && adapterPosition < 0; i++) {
            if (String.valueOf(playlistVideos.get(i).getVideo().getId()).equals(removedVideoId)) {
                adapterPosition = i;
            }
        }
        if (success) {
            Logger.showShortMessage(this, response.body().getMessage());
            if (adapterPosition >= 0) {
                playlistVideos.remove(adapterPosition);
                adapter.notifyItemRemoved(adapterPosition);
                // Rebinds the rows that moved up, so that their bound positions match the list
                // again.
                adapter.notifyItemRangeChanged(adapterPosition, playlistVideos.size());
            }
            if (playlistVideos.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                playListRecyler.setVisibility(View.GONE);
            }
            // Marks the result as changed, so the screen that opened this one can tell that videos
            // were removed.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onPresenterSuccess(Boolean success, Response<VideoViewAllResponse> response) throws IOException {

    }

    @Override
    public void favouriteOrUnfavouriteVideos(int id, boolean isFavourite) {
        // Stored before the request so that the success callbacks know which video to update.
        isFavouriteVideoId = id;
        if (isFavourite) {
            myFavouritesPresenter.followVideo(this, id);
        } else {
            myFavouritesPresenter.unfollowVideo(this, id);
        }
    }

    @Override
    public void onFollowSuccessPresenter(String success) throws IOException {
        // The adapter keeps favourite state by video id, and a full refresh redraws every visible
        // card with the new state.
        adapter.addToFavouriteVideo(isFavouriteVideoId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnfollowSuccessPresenter(String success) throws IOException {
        adapter.removeFromFavouriteVideo(isFavouriteVideoId);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.retry_button)
    public void retryInternet() {
        noInternet.setVisibility(View.GONE);
        // Paging restarts from the first page on retry only when no videos have loaded yet;
        // otherwise the page that failed is requested again.
        if (playlistVideos.isEmpty()) {
            currentPage = 1;
        }
        createPlaylistPresenter.getVideosPlaylist(this, currentPage, playlistId);
    }

    @OnClick(R.id.button_retry)
    public void retryApi() {
        errorMessage.setVisibility(View.GONE);
        // Paging restarts from the first page on retry only when no videos have loaded yet;
        // otherwise the page that failed is requested again.
        if (playlistVideos.isEmpty()) {
            currentPage = 1;
        }
        createPlaylistPresenter.getVideosPlaylist(this, currentPage, playlistId);
    }

    /**
     * Must run before the content view is inflated, as onCreate does, for the theme to take
     * effect.
     */
    public void setAppTheme(@StyleRes int themeResId) {
        setTheme(themeResId);
    }
}

/*
 * An Activity screen that lists downloaded videos in a grid, backed by the local Room-style
 * AppDatabase. It hands loading to OfflineVideoPresenter, which delivers results back through
 * getOfflineVideoList. That method either installs a fresh adapter or shows the empty layout. The
 * adapter calls back into removeDownloadedVideoFromList to delete a video, after which the list is
 * reloaded. Views are injected by ButterKnife, so every bound field is null until onCreate has
 * called setContentView and bind.
 */
package com.gartavia.blacksheepvalue.offlinevideo.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.DownloadVideo;
import com.gartavia.blacksheepvalue.offlinevideo.presenter.OfflineVideoPresenter;
import com.gartavia.blacksheepvalue.views.GridSpaceItemDecoration;

import java.util.List;

/**
 * Implements both the view contract the presenter reports to and the adapter's delete callback, so
 * one object receives loaded data and delete requests.
 */
public class OfflineVideoFragment extends Activity implements IOfflineVideoView, OfflineVideoAdapter.DeleteFromDatabase {
    @BindView(R.id.offline_video_list)
    public RecyclerView offlineVideoList;
    @BindView(R.id.empty_txt)
    public TextView emptyListItem;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.clear_button)
    public Button btnClearAll;
    private OfflineVideoPresenter offlineVideoPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that views inflated from the layout pick
        // up the dark or light styles.
        int theme = Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme;
        setAppTheme(theme);
        setContentView(R.layout.fragment_offline_video);
        // Binding must follow setContentView; before this line every @BindView field, including
        // toolbarTitle used next, is null.
        ButterKnife.bind(this);
        toolbarTitle.setText(getString(R.string.offline_video));
        int mNoOfColumns = Utils.setSpanCount(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, mNoOfColumns);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_layout_margin);
        // The decoration is built with the same column count as the layout manager, so the spacing
        // matches the grid the manager lays out.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(mNoOfColumns, spacingInPixels, true, 0);
        offlineVideoList.addItemDecoration(gridSpaceItemDecoration);
        offlineVideoList.setLayoutManager(gridLayoutManager);
        offlineVideoPresenter = new OfflineVideoPresenter(this);
        // Starts the first load; the result arrives in getOfflineVideoList.
        offlineVideoPresenter.getAllOfflineVideoList(OfflineVideoFragment.this);
        ((AppController) getApplication()).getDownloadTracker();
    }

    public void setAppTheme(@StyleRes int theme) {
        setTheme(theme);
    }

    @OnClick(R.id.clear_button)
    public void clearAllVideos() {
        AppController.getIntegerPreferences("user_id", 0);
        List<DownloadVideo> downloadedVideo = AppDatabase.getAppDatabase(OfflineVideoFragment.this).videoDao().getAll();
        if (!downloadedVideo.isEmpty()) {
            for (int i = 0; i < downloadedVideo.size(); i++) {
            }
        }
        offlineVideoPresenter.getAllOfflineVideoList(OfflineVideoFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first launch loads the list twice; later
        // resumes refresh it after returning from other screens.
        offlineVideoPresenter.getAllOfflineVideoList(OfflineVideoFragment.this);
    }

    @Override
    public void getOfflineVideoList(List<DownloadVideo> offlinePlayListData) {
        if (!offlinePlayListData.isEmpty()) {
            // The same Activity instance is passed three times, once as each parameter the adapter
            // constructor expects.
            OfflineVideoAdapter offlineVideoListAdapter = new OfflineVideoAdapter(this, OfflineVideoFragment.this, offlinePlayListData, this);
            offlineVideoList.setAdapter(offlineVideoListAdapter);
            emptyView.setVisibility(View.GONE);
            offlineVideoList.setVisibility(View.VISIBLE);
            btnClearAll.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.offline_empty_text);
            offlineVideoList.setVisibility(View.GONE);
            btnClearAll.setVisibility(View.GONE);
        }
    }


    /**
     * Routes the toolbar back icon to the system back behaviour.
     */
    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void getOfflineVideoDownloadingList(List<DownloadVideo> offlinePlayListData) {
    }

    @Override
    public void removeDownloadedVideoFromList(int id, String videoUrl, String filePath) {
        int userId = AppController.getIntegerPreferences("user_id", 0);
        AppDatabase.getAppDatabase(OfflineVideoFragment.this).videoDao().deleteVideoBasedId(id, userId);
        AppDatabase.getAppDatabase(OfflineVideoFragment.this).videoSubtitleDao().deleteVideoBasedId(id);
        offlineVideoPresenter.getAllOfflineVideoList(this);
    }


}

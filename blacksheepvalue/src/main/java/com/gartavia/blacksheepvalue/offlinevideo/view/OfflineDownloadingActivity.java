/*
 * Screen listing the current user's downloads that are still in progress, with pause, resume and
 * remove actions. onCreate builds an adapter over one shared list and asks the presenter to load.
 * The presenter answers through getOfflineVideoDownloadingList, which refills that same list in
 * place. Each adapter action first updates the local database rows keyed by video id and user id,
 * and then reloads through the same presenter call. The download tracker listener is held only
 * between onStart and onStop.
 */
package com.gartavia.blacksheepvalue.offlinevideo.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.DownloadVideo;
import com.gartavia.blacksheepvalue.offlinevideo.presenter.OfflineVideoPresenter;
import com.gartavia.exoplayer.DownloadTracker;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownloadingActivity extends AppCompatActivity implements IOfflineVideoView,
        OfflineDownloadingVideoAdapter.DeleteFromDatabase, OfflineDownloadingVideoAdapter.LoadData, DownloadTracker.Listener {
    @BindView(R.id.offline_video_list)
    public RecyclerView offlineVideoDownloadingList;
    public List<DownloadVideo> downloadingList;
    @BindView(R.id.empty_layout)
    public View emptyView;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.empty_txt)
    public TextView emptyListItem;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    @BindView(R.id.clear_button)
    public Button btnClearAll;
    private OfflineDownloadingVideoAdapter offlineVideo;
    private OfflineVideoPresenter offlineVideoPresenterDownloading;
    private DownloadManager downloadManager;

    public DownloadTracker downloadTracker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so that the inflated layout picks up its
        // attributes.
        setAppTheme(Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme);
        setContentView(R.layout.fragment_offline_video);
        // This must follow setContentView: it fills the @BindView fields from the inflated layout,
        // and they stay null until it runs.
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        toolbarTitle.setText(getString(R.string.offline_video));
        offlineVideoDownloadingList.setLayoutManager(linearLayoutManager);
        offlineVideoPresenterDownloading = new OfflineVideoPresenter(this);
        downloadingList = new ArrayList<>();
        // The adapter keeps this exact list object, so refills must mutate it rather than replace
        // it. The cast holds because the list was created as an ArrayList just above.
        offlineVideo = new OfflineDownloadingVideoAdapter(this, this, (ArrayList<DownloadVideo>) downloadingList, this, this);
        offlineVideoDownloadingList.setAdapter(offlineVideo);
        // downloadTracker is assigned after this but is first read in onStart, which runs only
        // after onCreate returns.
        offlineVideoPresenterDownloading.getOfflineVideoDownloadingList(this);
        downloadTracker = ((AppController) getApplication()).getDownloadTracker();
        downloadManager = ((AppController) getApplication()).getDownloadManager();
    }

    /**
     * Refills the shared list from the loaded rows. For example, with three rows shown and an
     * empty result, the list is cleared, the RecyclerView is hidden and the empty view appears
     * with its message instead of the adapter being notified.
     */
    @Override
    public void getOfflineVideoDownloadingList(List<DownloadVideo> list) {
        downloadingList.clear();
        if (!list.isEmpty()) {
            downloadingList.addAll(list);
            offlineVideo.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            offlineVideoDownloadingList.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.offline_empty_download_text);
            offlineVideoDownloadingList.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter callback that asks for a fresh load, which arrives back through
     * getOfflineVideoDownloadingList.
     */
    @Override
    public void loadData() {
        offlineVideoPresenterDownloading.getOfflineVideoDownloadingList(this);
    }

    public void setAppTheme(@StyleRes int resource) {
        OfflineDownloadingActivity.this.setTheme(resource);
    }

    @Override
    public void getOfflineVideoList(List<DownloadVideo> list) {

    }

    /**
     * The toolbar back arrow takes the same path as the system back key.
     */
    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    /**
     * user_id falls back to 0 when no value is stored. The row is marked paused for that user and
     * the list is then reloaded so the row shows its new state.
     */
    @Override
    public void pauseDownload(int id) {
        int user_id = AppController.getIntegerPreferences("user_id", 0);
        AppDatabase.getAppDatabase(this)
                .videoDao().updatePauseStatus(id, user_id);
        offlineVideoPresenterDownloading.getOfflineVideoDownloadingList(this);
    }

    /**
     * The row is marked resumed before it is read back, so the service request carries its stored
     * URL, title, poster and id.
     */
    @Override
    public void resumeDownload(int id) {
        int user_id = AppController.getIntegerPreferences("user_id", 0);
        AppDatabase.getAppDatabase(this)
                .videoDao().updateResumeStatus(id, user_id);
        // The download starts again from its stored row; the service tells the list when it has.
        DownloadVideo video = AppDatabase.getAppDatabase(this).videoDao().loadVideo(id, user_id);
        startService(com.gartavia.blacksheepvalue.services.DownloadVideo.request(this, video.getVideoUrl(),
                video.getVideoTitle(), video.getPosterImage(), id));
        // The reload runs right away and does not wait for the service.
        offlineVideoPresenterDownloading.getOfflineVideoDownloadingList(this);
    }


    /**
     * Nothing is deleted until the user confirms; "no" only closes the dialog.
     */
    @Override
    public void removeDownloadedVideoFromList(final int videoId, String id, String videoUrl, boolean isFrequency, final OfflineDownloadingVideoAdapter.OfflineVideoHolder holder) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_custom_dialog);
        dialog.show();
        TextView yesTextView = dialog.findViewById(R.id.yes);
        TextView noTextView = dialog.findViewById(R.id.no);
        TextView message = dialog.findViewById(R.id.text_cancel);
        message.setText(R.string.confirm_remove_download);
        yesTextView.setOnClickListener(v -> {
            int user_id = AppController.getIntegerPreferences("user_id", 0);
            // The video row is deleted only for this user, while subtitle rows are removed by
            // video id alone. The holder's progress is cleared before the list is reloaded.
            AppDatabase.getAppDatabase(OfflineDownloadingActivity.this)
                    .videoDao().deleteVideoBasedId(videoId, user_id);
            AppDatabase.getAppDatabase(OfflineDownloadingActivity.this).videoSubtitleDao().deleteVideoBasedId(videoId);
            getOfflineVideoAdapter(OfflineDownloadingActivity.this).clearProgress(holder);
            getOfflineVideoPresenter(OfflineDownloadingActivity.this).getOfflineVideoDownloadingList(OfflineDownloadingActivity.this);
            dialog.dismiss();
        });
        noTextView.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Static accessors return the activity's private adapter and presenter; the confirm lambda
     * reaches them through these.
     */
    public static OfflineDownloadingVideoAdapter getOfflineVideoAdapter(OfflineDownloadingActivity activity) {
        return activity.offlineVideo;
    }

    public static OfflineVideoPresenter getOfflineVideoPresenter(OfflineDownloadingActivity activity) {
        return activity.offlineVideoPresenterDownloading;
    }

    /**
     * Registered with the tracker in onStart, yet tracker changes do not refresh the list here.
     * Refreshes come from loadData and the actions above.
     */
    @Override
    public void onDownloadsChanged() {

    }


    /**
     * With no network connection, finishAffinity closes this activity and those below it in the
     * task. With a connection, only this screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (!Utils.checkNetConnection(this)) {
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with removal in onStop, so the tracker holds this activity only while it is
        // visible.
        downloadTracker.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        downloadTracker.removeListener(this);
    }
}

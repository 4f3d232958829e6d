/*
 * Lists the current Cast queue and lets the user remove an entry or pick one. It needs a connected
 * Cast session and closes itself at once if there is none. The adapter reads from the remote
 * client's MediaQueue. The app-wide MediaItem list from AppController is trimmed alongside each
 * removal. Picking an item only closes the screen. Removing one asks the CastPlayer to drop it,
 * updates the local list, broadcasts "cast_media_played" once that list is empty, shows a message
 * and closes.
 */
package com.gartavia.exoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;

import java.util.List;

public class QueueListingActivity extends AppCompatActivity implements QueueAdapter.QueueUpdate {
    @BindView(R.id.queue_list)
    public RecyclerView queueRecyclerView;
    @BindView(R.id.empty_layout)
    public View emptyView;
    private QueueAdapter queueListingAdapter;
    @BindView(R.id.title_bar_back)
    public ImageView backIv;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.empty_message)
    public TextView emptyMessage;
    private CastPlayer castPlayer;
    private MediaQueue mediaQueue;
    private List<MediaItem> mediaQueueItems;

    /**
     * Returns null both when no session exists and when one exists but is not connected. Callers
     * must treat null as "nothing to show".
     */
    @Nullable
    private RemoteMediaClient getRemoteMediaClient() {
        CastSession castSession = CastContext.getSharedInstance(QueueListingActivity.this)
                .getSessionManager()
                .getCurrentCastSession();
        if (castSession != null && castSession.isConnected()) {
            return castSession.getRemoteMediaClient();
        }
        return null;
    }

    @OnClick(R.id.title_bar_back)
    public void onBackPress() {
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_queue_listing);
        ButterKnife.bind(this);

        castPlayer = ((AppController) getApplication()).getCastPlayer();
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // Without a client there is no MediaQueue to list. The activity finishes before any
        // adapter is created, so mediaQueue and queueListingAdapter stay null.
        if (remoteMediaClient == null) {
            finish();
            return;
        }
        mediaQueue = remoteMediaClient.getMediaQueue();
        mediaQueueItems = ((AppController) getApplication()).getQueueItems();
        mediaQueueItems.size();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // This activity is passed twice: as the Activity used for image loading and as the
        // QueueUpdate that receives row taps.
        queueListingAdapter = new QueueAdapter(
                mediaQueue,
                this,
                this
        );

        queueRecyclerView.setLayoutManager(layoutManager);
        queueRecyclerView.setAdapter(queueListingAdapter);
        toolbarTitle.setText(getString(R.string.queue_text));
    }

    @Override
    public void playSelectedVideo(int itemId) {
        finish();
    }

    @Override
    public void removeVideo(int itemId, int queuePosition) {
        // The CastPlayer is handed the Cast item id. The local list below is trimmed by row
        // position instead, so the two must line up index for index.
        castPlayer.removeMediaItem(itemId);
        queueListingAdapter.notifyDataSetChanged();
        // Guards against removing from an empty list. With [A, B] and position 1, the list becomes
        // [A], which is still non-empty, so the list stays visible.
        if (mediaQueueItems.size() > 0) {
            mediaQueueItems.remove(queuePosition);
        }
        // With [A] and position 0, the list becomes empty. The empty view replaces the list and
        // the "cast_media_played" broadcast is sent.
        if (mediaQueueItems.size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            queueRecyclerView.setVisibility(View.GONE);
            Intent intent = new Intent();
            intent.setAction("cast_media_played");
            sendBroadcast(intent);
        } else {
            emptyView.setVisibility(View.GONE);
            queueRecyclerView.setVisibility(View.VISIBLE);
        }
        Logger.showShortMessage(this, "Video Removed from queue");
        // The screen closes after every removal, whichever branch ran above.
        finish();
    }
}

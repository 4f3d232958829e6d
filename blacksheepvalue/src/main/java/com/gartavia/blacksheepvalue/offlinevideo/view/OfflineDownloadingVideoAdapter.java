/*
 * Shows offline videos that are queued, downloading, interrupted or finished, and keeps the
 * downloading row in step with broadcasts from the download side. onBindViewHolder sets each row
 * from flags on its DownloadVideo entry. For the entry marked in progress, it swaps the single
 * shared MyBroadRequestReceiver for one bound to that row's holder and position. The receiver
 * moves the progress bar and text on progress_update broadcasts. On a complete, incomplete or
 * started broadcast it unregisters itself and asks LoadData to rebuild the list. Deletion,
 * resuming and reloading go to the two callback interfaces, and clearProgress lets the host detach
 * the tracked row.
 */
package com.gartavia.blacksheepvalue.offlinevideo.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.localdb.AppDatabase;
import com.gartavia.blacksheepvalue.localdb.DownloadVideo;

import java.util.List;

import inflater.ViewInflater;

public class OfflineDownloadingVideoAdapter extends RecyclerView.Adapter<OfflineDownloadingVideoAdapter.OfflineVideoHolder> {
    private DeleteFromDatabase deleteFromDatabase;
    private Context context;
    private List<DownloadVideo> offlineVideoResult;
    /**
     * Position of the row whose entry is in progress, set on bind, with -1 meaning no row is
     * tracked. A receiver compares its own position against it before marking an entry finished or
     * adjusting overlay and progress visibility, so a receiver for a row no longer tracked leaves
     * the entry flags alone.
     */
    private int positionVal = -1;
    /**
     * Last progress value read from a progress_update broadcast. It is shared by all rows and
     * reset to 0 when a download fails.
     */
    private float progressStatusUpload;
    private int progressInt;
    /**
     * The one receiver currently registered. Each bind of an in-progress row unregisters it before
     * replacing it, so only the most recently bound in-progress row gets broadcasts.
     */
    private MyBroadRequestReceiver receiver;
    public Activity activity;
    private final LoadData loadData;


    public OfflineDownloadingVideoAdapter(Activity activity, Context context, List<DownloadVideo> offlineVideoResult, DeleteFromDatabase deleteFromDatabase, LoadData loadData) {
        this.deleteFromDatabase = deleteFromDatabase;
        this.activity = activity;
        this.context = context;
        this.offlineVideoResult = offlineVideoResult;
        this.loadData = loadData;
    }

    /**
     * Implemented by the host to remove an entry. It gets the entry's id, URL and title, a flag
     * for whether the entry is finished, and the row holder, so the host can call clearProgress on
     * it.
     */
    public interface DeleteFromDatabase{
        void removeDownloadedVideoFromList(int videoId, String videoUrl, String videoTitle, boolean isDownloading, OfflineVideoHolder holder);
    }

    /**
     * Host callbacks: loadData runs after each terminal broadcast to rebuild the list, and
     * resumeDownload runs from the retry button.
     */
    public interface LoadData {
        void loadData();
        void pauseDownload(int videoId);
        void resumeDownload(int videoId);
    }

    @NonNull
    @Override
    public OfflineVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(parent, R.layout.offline_videos_downloading, parent, false);

        return new OfflineVideoHolder(view);
    }

    /**
     * Opens DetailPageActivity in offline mode for the entry at position, passing its video id and
     * poster image under keys read from string resources.
     */
    private void downloaded(final int position){
        Intent intent = new Intent(context, DetailPageActivity.class);
        intent.putExtra(context.getResources().getString(R.string.video_id), offlineVideoResult.get(position).getVideoId());
        intent.putExtra(context.getResources().getString(R.string.is_offline), true);
        intent.putExtra(context.getResources().getString(R.string.bitmap_images), offlineVideoResult.get(position).getPosterImage());
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull final OfflineVideoHolder holder, final int position) {
        holder.videoTitle.setText(offlineVideoResult.get(position).getVideoTitle());
        // SRC_IN keeps the indeterminate drawable's shape and replaces its colour with the primary
        // colour.
        holder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

        // Stored poster bytes come first, so a row can show its image without a network. A null or
        // empty byte array falls back to loading the poster image reference.
        if (offlineVideoResult.get(position).getPosterImageBitmap() != null && offlineVideoResult.get(position).getPosterImageBitmap().length > 0 ){
            Utils.glideLoadByte(activity.getApplicationContext(), offlineVideoResult.get(position).getPosterImageBitmap(), holder.videoThumb);
        }else {
            Utils.glideLoadImage(activity.getApplicationContext(), offlineVideoResult.get(position).getPosterImage(), holder.videoThumb);
        }

        holder.deleteOfflineVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isDownloading;
                // The flag passed to the host is true when the entry is finished and false
                // otherwise.
                if (offlineVideoResult.get(position).isDownload()){
                    isDownloading = true;
                }else {
                    AppDatabase db = AppDatabase.getAppDatabase(context);
                    db.videoDao().loadVideo(offlineVideoResult.get(position).getVideoId(),
                            AppController.getIntegerPreferences("user_id", 0));

                    isDownloading = false;

                }

                deleteFromDatabase.removeDownloadedVideoFromList(offlineVideoResult.get(position).getVideoId(), offlineVideoResult.get(position).getVideoUrl(), offlineVideoResult.get(position).getVideoTitle(), isDownloading, holder);
            }
        });

        // Only an entry in progress gets a live receiver. The old receiver is unregistered first,
        // so binding a new in-progress row moves tracking to it. The same receiver object is then
        // registered for three actions, one filter each.
        if (offlineVideoResult.get(position).isDownloadProgress()) {
            positionVal = position;

            if (receiver != null) {
                unregisterBroadcastReceiver(receiver);
            }
            receiver = new MyBroadRequestReceiver(holder, position);

            IntentFilter intentFilter = new IntentFilter("progress_update");
            context.registerReceiver(receiver, intentFilter);

            intentFilter = new IntentFilter("download_complete");
            context.registerReceiver(receiver, intentFilter);

            intentFilter = new IntentFilter("download_incomplete");
            context.registerReceiver(receiver, intentFilter);
        }

        // Progress views start hidden on every bind because holders are recycled. They become
        // visible only when a progress_update broadcast reaches the tracked row.
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);

        // An interrupted entry shows the overlay and retry button. Retry asks the host to resume
        // only when Utils reports a network connection. The current receiver is also registered
        // for download_started, so a resumed download triggers a reload.
        if (offlineVideoResult.get(position).isInterrupted()){
            holder.retryButton.setVisibility(View.VISIBLE);
            holder.overlay.setVisibility(View.VISIBLE);
            holder.retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utils.checkNetworkAndShowDialog(context)){
                        loadData.resumeDownload(offlineVideoResult.get(position).getVideoId());

                    }
                }
            });

            IntentFilter intentFilter = new IntentFilter("download_started");

            context.registerReceiver(receiver, intentFilter);
        }else {
            holder.retryButton.setVisibility(View.GONE);
            holder.overlay.setVisibility(View.GONE);
        }

        // The queued label follows the entry's queued flag on every bind, so a recycled holder
        // never keeps an earlier row's label.
        if (offlineVideoResult.get(position).isVideoQueued()){
            holder.tvButton.setVisibility(View.VISIBLE);
        }else {
            holder.tvButton.setVisibility(View.GONE);
        }

        // Only finished entries open the detail page. Otherwise the listener is cleared, so a
        // recycled holder does not keep an earlier finished row's click.
        if (offlineVideoResult.get(position).isDownload()){
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloaded(position);

                }
            });
        }else {
            holder.parentLayout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return offlineVideoResult.size();
    }

    // Receives download progress and status broadcasts for the item being downloaded.
    public class MyBroadRequestReceiver extends BroadcastReceiver {

        /**
         * Holder and position of the row this receiver was created for. They are fixed, so updates
         * keep going to that holder even after it is rebound to another entry.
         */
        public OfflineVideoHolder holder;
        public int position;
        public MyBroadRequestReceiver(OfflineVideoHolder holder, int position){
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // The action string selects the case: progress updates leave the receiver registered,
            // while each of the other three actions ends with unregistering and a reload.
            if (intent.getAction().equalsIgnoreCase("progress_update")) {
                updateProgress(holder, intent, position);

            } else if (intent.getAction().equalsIgnoreCase("download_complete")) {
                String message = intent.getStringExtra("message");
                holder.tvButton.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);

                // The entry is flagged finished only while this receiver still matches
                // positionVal. After clearProgress sets it to -1, only the views are reset.
                if (positionVal == position) {
                    offlineVideoResult.get(position).setDownload(true);
                    offlineVideoResult.get(position).setDownloadProgress(false);

                }

                Logger.showShortMessage(context, message);
                // Unregistering before the reload means a single download yields one reload from
                // this receiver, even if the rebuilt list binds a new receiver.
                unregisterBroadcastReceiver(this);

                loadData.loadData();
            } else if (intent.getAction().equalsIgnoreCase("download_incomplete")) {
                updateDownloadIncomplete(holder, intent);

                unregisterBroadcastReceiver(this);

                loadData.loadData();
            } else if (intent.getAction().equalsIgnoreCase(context.getString(R.string.download_started))) {

                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);

                unregisterBroadcastReceiver(this);

                loadData.loadData();
            }
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example one that already unregistered itself. The exception is logged and otherwise
     * ignored, so callers can unregister without checking first.
     */
    private void unregisterBroadcastReceiver(final MyBroadRequestReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch(Exception e){
            Logger.logError(e);
        }
    }

    private void updateProgress(OfflineVideoHolder holder, Intent intent, int position){
        // Overlay, retry and progress visibility are adjusted from the entry flags only for the
        // tracked row.
        if (positionVal == position) {
            if (offlineVideoResult.get(position).isInterrupted()){
                holder.overlay.setVisibility(View.VISIBLE);
                holder.retryButton.setVisibility(View.VISIBLE);
            }
            if (offlineVideoResult.get(position).isDownloadProgress()){
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
            }else {
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
            }
        }

            // Runs for every progress broadcast, whether or not the row is tracked. The float is
            // truncated, so 42.7 becomes 42 and shows 42%. A missing extra reads as 0. A value of
            // 100 or more pins the bar at 100 and hides both views, since the download has
            // finished.
            progressStatusUpload = intent.getFloatExtra("progress", 0);
            progressInt = (int) progressStatusUpload;

            if (progressStatusUpload >= 100) {
                holder.progressBar.setProgress(100);
                holder.progressBar.setVisibility(View.GONE);
                holder.progressText.setVisibility(View.GONE);
                holder.progressText.setText(100 + "%");
            } else {
                holder.progressBar.setProgress(progressInt);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressText.setVisibility(View.VISIBLE);
                holder.progressText.setText(progressInt + "%");
            }


    }

    /**
     * Shows the retry controls, hides progress and shows the broadcast's message as a short
     * message. The receiver unregisters right after this.
     */
    private void updateDownloadIncomplete(OfflineVideoHolder holder, Intent intent){
        String message = intent.getStringExtra("message");
        holder.retryButton.setVisibility(View.VISIBLE);
        holder.overlay.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        Logger.showShortMessage(context, message);

        progressStatusUpload = 0;

    }

    /**
     * Detaches the tracked row: hides its progress views, unregisters the receiver and sets
     * positionVal to -1, so a later complete broadcast flags no entry. The same receiver object is
     * then registered again for download_started only, so a restarted download still triggers a
     * reload.
     */
    public void clearProgress(OfflineVideoHolder holder){
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);

        unregisterBroadcastReceiver(receiver);

        positionVal = -1;

        IntentFilter intentFilter = new IntentFilter("download_started");

        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * Looks up the row's views by id once per holder, so binding does no view lookups.
     */
    public class OfflineVideoHolder extends RecyclerView.ViewHolder {
        private ImageView videoThumb;
        private TextView videoTitle;
        private ImageView deleteOfflineVideo;
        private final ProgressBar progressBar;
        private final TextView tvButton;
        private TextView progressText;
        private final View overlay;
        private final ImageView retryButton;
        private FrameLayout parentLayout;

        public OfflineVideoHolder(@NonNull View itemView) {
            super(itemView);

            videoThumb = itemView.findViewById(R.id.offline_video_thumb_image);
            videoTitle = itemView.findViewById(R.id.video_title);
            deleteOfflineVideo = itemView.findViewById(R.id.delete_offline_video);
            progressBar = itemView.findViewById(R.id.progress);
            tvButton = itemView.findViewById(R.id.queued);
            progressText = itemView.findViewById(R.id.progress_text);
            retryButton = itemView.findViewById(R.id.retry_button);
            overlay = itemView.findViewById(R.id.video_overlay);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }
}

/*
 * Shows the items of a Cast MediaQueue as RecyclerView rows, each with its title, its first image
 * and a remove button. The list is not held here: the MediaQueueRecyclerViewAdapter base reads
 * items from the queue passed to the constructor and serves them through getItem. Row taps and
 * remove taps go to the QueueUpdate callback given at construction. The callback gets the Cast
 * item id, and for removal also the row position.
 */
package com.gartavia.exoplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.MediaQueueRecyclerViewAdapter;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;

import inflater.ViewInflater;

public class QueueAdapter extends MediaQueueRecyclerViewAdapter<QueueAdapter.QueueVideoHolder> {
    /**
     * Receives every tap from every row. The owning screen decides what playing or removing means.
     */
    private final QueueUpdate updateQueue;
    /**
     * Used only as the context for image loading in onBindViewHolder.
     */
    public Activity activity;

    public QueueAdapter(
            MediaQueue mediaQueue,
            Activity activity,
            QueueUpdate updateQueue) {
        super(mediaQueue);
        this.activity = activity;
        this.updateQueue = updateQueue;
    }

    @Override
    public void onBindViewHolder(QueueVideoHolder holder, final int position) {
        // When getItem yields null, nothing below runs, so a recycled holder keeps the title,
        // image and listeners it was last bound with.
        final MediaQueueItem item = getItem(position);
        if (item != null) {
            final MediaMetadata mediaMetadata = item.getMedia().getMetadata();
            holder.videoTitle.setText(mediaMetadata.getString(MediaMetadata.KEY_TITLE));
            // Only the first image in the metadata is loaded as the thumbnail.
            Utils.glideLoadImage(activity, mediaMetadata.getImages().get(0).getUrl().toString(), holder.videoThumb);
            holder.removeQueue.setVisibility(View.VISIBLE);

            // The position passed here is the one captured when this row was bound.
            holder.removeQueue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateQueue.removeVideo(item.getItemId(), position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateQueue.playSelectedVideo(item.getItemId());
                }
            });
        }
    }

    @NonNull
    @Override
    public QueueVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = ViewInflater.inflate(parent, R.layout.queue_list_item, parent, false);
        return new QueueVideoHolder(inflate);
    }

    /**
     * Looks up the three child views once per row, so binding only sets their content.
     */
    public class QueueVideoHolder extends RecyclerView.ViewHolder {
        private ImageView videoThumb;
        private TextView videoTitle;
        private ImageView removeQueue;
        public QueueVideoHolder(View itemView) {
            super(itemView);
            videoThumb = itemView.findViewById(R.id.video_thumb);
            videoTitle = itemView.findViewById(R.id.video_title);
            removeQueue = itemView.findViewById(R.id.remove_video);
        }
    }

    /**
     * Callbacks from the rows. itemId is the MediaQueueItem's Cast id, and position is the adapter
     * position at bind time.
     */
    public interface QueueUpdate {
        void playSelectedVideo(int itemId);
        void removeVideo(int itemId, int position);
    }
}

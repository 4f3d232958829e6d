/*
 * Binds a list of Cast MediaQueueItem entries to RecyclerView rows that show each item's title and
 * first thumbnail image next to a remove control. The adapter only reads the list it was given. A
 * remove tap is handed to the DeleteFromQueue callback with the row position, so the owner must
 * change the list and notify the adapter for the rows to update.
 */
package com.gartavia.exoplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;

import java.util.List;

import views.ViewInflater;

public class QueueListingAdapter extends RecyclerView.Adapter<QueueListingAdapter.QueueVideoHolder> {

    /**
     * Held by reference, so getItemCount and binding see whatever the owner has put in the list at
     * that moment.
     */
    private final List<MediaQueueItem> mediaQueueItems;
    private final DeleteFromQueue deleteFromQueue;
    private Activity activity;

    public QueueListingAdapter(Activity activity, List<MediaQueueItem> mediaQueueItems, DeleteFromQueue deleteFromQueue) {
        this.activity = activity;
        this.mediaQueueItems = mediaQueueItems;
        this.deleteFromQueue = deleteFromQueue;
    }

    @Override
    public int getItemCount() {
        return mediaQueueItems.size();
    }

    @Override
    public void onBindViewHolder(QueueVideoHolder holder, final int position) {
        // Each item's metadata must carry a title and at least one image, because the thumbnail
        // URL is always taken from the first image.
        MediaInfo videoInfo = mediaQueueItems.get(position).getMedia();
        MediaMetadata metadata = videoInfo.getMetadata();
        holder.videoTitle.setText(metadata.getString(MediaMetadata.KEY_TITLE));
        Utils.glideLoadImage(activity, metadata.getImages().get(0).getUrl().toString(), holder.videoThumb);
        // The listener captures the position passed to this bind, so a tap reports the index the
        // row had when it was last bound.
        holder.removeQueue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteFromQueue.removeVideo(position);
            }
        });
    }

    @Override
    public QueueVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.queue_list_item, parent, false);

        QueueVideoHolder viewHolder = new QueueVideoHolder(v);
        return viewHolder;
    }

    public class QueueVideoHolder extends RecyclerView.ViewHolder {
        private ImageView videoThumb, removeQueue;
        private TextView videoTitle;

        public QueueVideoHolder(View itemView) {

            super(itemView);
            videoThumb = itemView.findViewById(R.id.video_thumb);
            videoTitle = itemView.findViewById(R.id.video_title);
            removeQueue = itemView.findViewById(R.id.remove_video);

        }
    }

    /**
     * Implemented by the list's owner, which receives the adapter position of the row whose remove
     * view was tapped.
     */
    public interface DeleteFromQueue {
        void removeVideo(int position);
    }

}

package com.google.android.gms.cast.framework.media;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaQueueItem;

/**
 * Stand-in for the Cast framework's MediaQueueRecyclerViewAdapter (play-services-cast-framework
 * needs Google Play services and a cast device, which are host programs here): a RecyclerView
 * adapter over the items of a MediaQueue.
 */
public abstract class MediaQueueRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final MediaQueue mediaQueue;

    public MediaQueueRecyclerViewAdapter(MediaQueue mediaQueue) {
        this.mediaQueue = mediaQueue;
    }

    public MediaQueueItem getItem(int position) {
        return mediaQueue.getItemAtIndex(position);
    }

    @Override
    public int getItemCount() {
        return mediaQueue.getItemCount();
    }
}

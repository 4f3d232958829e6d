package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONObject;

/**
 * Stand-in for the Cast framework's RemoteMediaClient (play-services-cast-framework needs Google
 * Play services and a cast device, which are host programs here). It keeps the queue that the
 * receiver would hold: a loaded queue replaces the old one, each item gets the next item id, as a
 * receiver gives them, and an item is removed by its id. Nothing is played.
 */
public class RemoteMediaClient {
    private final MediaQueue mediaQueue = new MediaQueue();
    private int nextItemId = 1;

    public MediaQueue getMediaQueue() {
        return mediaQueue;
    }

    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition, JSONObject customData) {
        mediaQueue.items.clear();
        for (MediaQueueItem item : items) {
            mediaQueue.items.add(new MediaQueueItem.Builder(item).setItemId(nextItemId++).build());
        }
    }

    public void queueRemoveItem(int itemId, JSONObject customData) {
        for (int i = 0; i < mediaQueue.items.size(); i++) {
            if (mediaQueue.items.get(i).getItemId() == itemId) {
                mediaQueue.items.remove(i);
                return;
            }
        }
    }
}

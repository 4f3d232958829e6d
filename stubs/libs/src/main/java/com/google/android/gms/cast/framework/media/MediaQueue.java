package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast framework's MediaQueue (play-services-cast-framework needs Google Play
 * services and a cast device, which are host programs here): the items queued on the receiver,
 * as its session's RemoteMediaClient loads and removes them.
 */
public class MediaQueue {
    final List<MediaQueueItem> items = new ArrayList<>();

    public int getItemCount() {
        return items.size();
    }

    public MediaQueueItem getItemAtIndex(int index) {
        return items.get(index);
    }
}

package com.gartavia.blacksheepvalue.audioplayer.utils;

import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.text.TextUtils;

import java.util.List;

/**
 * Lookups on a play queue.
 */
public final class QueueHelper {

    private QueueHelper() {
    }

    /**
     * The position of the item with this media id, or -1.
     */
    public static int getMusicIndexOnQueue(Iterable<QueueItem> queue, String mediaId) {
        int index = 0;
        for (QueueItem item : queue) {
            if (TextUtils.equals(mediaId, item.getDescription().getMediaId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * The position of the item with this queue id, or -1.
     */
    public static int getMusicIndexOnQueue(Iterable<QueueItem> queue, long queueId) {
        int index = 0;
        for (QueueItem item : queue) {
            if (queueId == item.getQueueId()) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static boolean isIndexPlayable(int index, List<QueueItem> queue) {
        return queue != null && index >= 0 && index < queue.size();
    }

    /**
     * Two queues are equal when they hold the same media ids with the same queue ids, in order.
     */
    public static boolean equals(List<QueueItem> list1, List<QueueItem> list2) {
        if (list1 == list2) {
            return true;
        }
        if (list1 == null || list2 == null || list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (list1.get(i).getQueueId() != list2.get(i).getQueueId()
                    || !TextUtils.equals(list1.get(i).getDescription().getMediaId(), list2.get(i).getDescription().getMediaId())) {
                return false;
            }
        }
        return true;
    }
}

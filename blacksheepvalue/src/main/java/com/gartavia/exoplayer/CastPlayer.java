/*
 * Mirrors a Google Cast session for the player: it loads ExoPlayer MediaItems as a queue on the
 * connected receiver, removes items from that queue and reports when a session becomes available
 * or stops being available. isCastSessionAvailable, called by both the session-manager callbacks
 * and outside callers, compares the live session with the last known state and fires the listener
 * only on a change. mediaItems is a local copy of the loaded queue and is cleared when the session
 * is lost. currentPosition holds the start position of the last load.
 */
package com.gartavia.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.MediaQueue;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's side of casting: it hands the queue to the cast device and tells its listener when
 * a cast session comes or goes, as the session manager reports it. The session is also read from
 * the cast context each time it is asked for.
 */
public class CastPlayer {

    /**
     * May be null; every use checks for that and then behaves as if no session exists.
     */
    private final CastContext castContext;
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private SessionAvailabilityListener sessionAvailabilityListener;
    /**
     * The last availability reported; only a difference between this and the live session state
     * triggers a callback.
     */
    private boolean sessionAvailable;
    private long currentPosition;

    public CastPlayer(CastContext castContext, Context context) {
        this.castContext = castContext;
        if (castContext != null) {
            // Starting and ending both just re-run the availability check, which decides from the
            // live session which callback to fire.
            castContext.getSessionManager().addSessionManagerListener(new SessionManagerListener<CastSession>() {
                @Override
                public void onSessionStarted(CastSession session, String sessionId) {
                    isCastSessionAvailable();
                }

                @Override
                public void onSessionEnded(CastSession session, int error) {
                    isCastSessionAvailable();
                }
            }, CastSession.class);
        }
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        this.sessionAvailabilityListener = listener;
        // Reset so that the check below treats a session that is already connected as a change; a
        // newly set listener therefore hears onCastSessionAvailable at once if casting is on.
        sessionAvailable = false;
        isCastSessionAvailable();
    }

    public boolean isCastSessionAvailable() {
        CastSession session = castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
        // A session that exists but is not yet connected counts as unavailable.
        boolean available = session != null && session.isConnected();
        if (available != sessionAvailable) {
            sessionAvailable = available;
            // Losing the session empties the local queue copy.
            if (!available) {
                mediaItems.clear();
            }
            if (sessionAvailabilityListener != null) {
                if (available) {
                    sessionAvailabilityListener.onCastSessionAvailable();
                } else {
                    sessionAvailabilityListener.onCastSessionUnavailable();
                }
            }
        }
        return available;
    }

    /**
     * Replaces the cast queue and loads it on the device, which plays from the first item's start
     * position.
     */
    public void setMediaItems(List<MediaItem> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
        // The receiver starts at the first item's clipping start; for example, an item clipped
        // from 90000 ms starts 90 s in. An empty list gives 0.
        currentPosition = items.isEmpty() ? 0 : items.get(0).clippingConfiguration.startPositionMs;
        RemoteMediaClient client = getRemoteMediaClient();
        // Without a current session the items are still stored locally and the position is still
        // set, but nothing is sent.
        if (client != null) {
            MediaQueueItem[] queue = new MediaQueueItem[items.size()];
            for (int i = 0; i < items.size(); i++) {
                queue[i] = new MediaQueueItem.Builder(toMediaInfo(items.get(i))).build();
            }
            // Loads from index 0 with repeat off, replacing whatever queue the receiver had.
            client.queueLoad(queue, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, currentPosition, null);
        }
    }

    /**
     * Removes the queue item with this cast item id from the device's queue and the matching entry
     * of this player's list.
     */
    public void removeMediaItem(int itemId) {
        RemoteMediaClient client = getRemoteMediaClient();
        if (client == null) {
            return;
        }
        MediaQueue queue = client.getMediaQueue();
        // Walks the receiver's queue to find the index of this item id, then uses that same index
        // in mediaItems, so the local list must keep the receiver's order.
        for (int i = 0; i < queue.getItemCount(); i++) {
            if (queue.getItemAtIndex(i).getItemId() == itemId) {
                client.queueRemoveItem(itemId, null);
                // This guard means an index past the end of the local copy leaves the copy
                // untouched.
                if (i < mediaItems.size()) {
                    mediaItems.remove(i);
                }
                return;
            }
        }
    }

    /**
     * The start position of the last setMediaItems call; nothing in this class updates it from the
     * receiver.
     */
    public long getCurrentPosition() {
        return currentPosition;
    }

    private RemoteMediaClient getRemoteMediaClient() {
        CastSession session = castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
        return session == null ? null : session.getRemoteMediaClient();
    }

    private static MediaInfo toMediaInfo(MediaItem item) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, String.valueOf(item.mediaMetadata.title));
        if (item.mediaMetadata.artworkUri != null) {
            metadata.addImage(new WebImage(item.mediaMetadata.artworkUri));
        }
        // Each item must have a local configuration: its URI string becomes the content id and its
        // MIME type the content type. Every item is sent as buffered movie media.
        return new MediaInfo.Builder(String.valueOf(item.localConfiguration.uri))
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(item.localConfiguration.mimeType)
                .setMetadata(metadata)
                .build();
    }
}

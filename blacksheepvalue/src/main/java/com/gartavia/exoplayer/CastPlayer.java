package com.gartavia.exoplayer;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's side of casting: it holds the queue handed to the cast device and tells its
 * listener when a cast session comes or goes. The session is read from the cast context each time
 * it is asked for, so a change is noticed at the next call.
 */
public class CastPlayer {

    private final CastContext castContext;
    private final List<MediaItem> mediaItems = new ArrayList<>();
    private SessionAvailabilityListener sessionAvailabilityListener;
    private boolean sessionAvailable;
    private long currentPosition;

    public CastPlayer(CastContext castContext, Context context) {
        this.castContext = castContext;
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        this.sessionAvailabilityListener = listener;
        sessionAvailable = false;
        isCastSessionAvailable();
    }

    public boolean isCastSessionAvailable() {
        CastSession session = castContext == null ? null : castContext.getSessionManager().getCurrentCastSession();
        boolean available = session != null && session.isConnected();
        if (available != sessionAvailable) {
            sessionAvailable = available;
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
     * Replaces the cast queue; playback on the device starts from the first item.
     */
    public void setMediaItems(List<MediaItem> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
        currentPosition = 0;
    }

    public void removeMediaItem(int index) {
        if (index >= 0 && index < mediaItems.size()) {
            mediaItems.remove(index);
        }
    }

    public long getCurrentPosition() {
        return currentPosition;
    }
}

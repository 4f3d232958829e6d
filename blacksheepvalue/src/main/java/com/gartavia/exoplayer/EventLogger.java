package com.gartavia.exoplayer;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * The player's analytics listener: it passes on the height of each new video size, which the
 * player shows as the current quality.
 */
public class EventLogger implements AnalyticsListener {

    public interface OnVideoResolutionChangedListener {
        void onVideoSizeChanged(int height);
    }

    private final OnVideoResolutionChangedListener listener;

    public EventLogger(OnVideoResolutionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoSizeChanged(@NonNull EventTime eventTime, @NonNull VideoSize videoSize) {
        if (listener != null && videoSize.height > 0) {
            listener.onVideoSizeChanged(videoSize.height);
        }
    }
}

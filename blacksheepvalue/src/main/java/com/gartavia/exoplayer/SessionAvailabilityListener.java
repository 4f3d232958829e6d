package com.gartavia.exoplayer;

/**
 * Told by CastPlayer when a cast session starts or ends.
 */
public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}

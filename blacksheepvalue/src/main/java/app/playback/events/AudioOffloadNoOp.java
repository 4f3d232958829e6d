/*
 * Static handlers for three audio offload notifications. Each accepts a listener and a flag and
 * discards both, so calling any of them has no effect.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayer;

public final class AudioOffloadNoOp {
    public static void onSleepingForOffloadChanged(ExoPlayer.AudioOffloadListener listener, boolean isSleeping) {
    }

    public static void onOffloadedPlaybackSupportedChanged(ExoPlayer.AudioOffloadListener listener, boolean isOffloaded) {
    }

    public static void onOffloadEnded(ExoPlayer.AudioOffloadListener listener, boolean isOffloaded) {
    }
}

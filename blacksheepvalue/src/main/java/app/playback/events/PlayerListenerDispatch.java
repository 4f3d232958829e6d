/*
 * Gathers static entry points, one for each Player.Listener callback, each taking the listener
 * first and then the values of that event. Every method body is empty, so a call returns at once
 * without touching the listener or reading any argument. Null listeners and null values therefore
 * pass through without error. The class keeps no state, so the order and thread of calls make no
 * difference to the result.
 */
package app.playback.events;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public final class PlayerListenerDispatch {
    public static void notifySeekForwardIncrementChanged(
            Player.Listener listener, long seekForwardIncrementMs) {
    }

    public static void notifySeekBackIncrementChanged(
            Player.Listener listener, long seekBackIncrementMs) {
    }

    /**
     * Takes the same arguments as notifyPlaybackSuppressionReasonChanged below; with both bodies
     * empty, calling either name gives the same result.
     */
    public static void notifyPlaybackSuppressionChanged(
            Player.Listener listener, int playbackSuppressionReason) {
    }

    public static void notifyLoadingChanged(Player.Listener listener, boolean isLoading) {
    }

    public static void notifyIsPlayingChanged(Player.Listener listener, boolean isPlaying) {
    }

    @Deprecated
    public static void notifyPlayerStateChanged(
            Player.Listener listener, boolean playWhenReady, int playbackState) {
    }

    /**
     * The timeline comes first and the reason second, the same order
     * Player.Listener.onTimelineChanged uses; the reason is a plain int and its range is not
     * checked here.
     */
    public static void notifyTimelineChanged(
            Player.Listener listener, Timeline timeline, int reason) {
    }

    public static void notifyTrackSelectionParametersChanged(
            Player.Listener listener, TrackSelectionParameters trackSelectionParameters) {
    }

    public static void notifyTracksChanged(Player.Listener listener, Tracks tracks) {
    }

    public static void notifyVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {
    }

    public static void notifyVolumeChanged(Player.Listener listener, float volume) {
    }

    public static void notifyAudioAttributesChanged(
            Player.Listener listener, AudioAttributes audioAttributes) {
    }


    public static void notifyPlaybackSuppressionReasonChanged(
            Player.Listener listener,
            int playbackSuppressionReason) {
    }

    public static void notifyAvailableCommandsChanged(
            Player.Listener listener, Player.Commands availableCommands) {
    }

    public static void notifyCues(Player.Listener listener, CueGroup cueGroup) {
    }

    public static void notifyDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
    }

    /**
     * Volume and muted arrive as separate values and nothing here ties one to the other, so a call
     * such as volume 5 with muted true is accepted as given.
     */
    public static void notifyDeviceVolumeChanged(
            Player.Listener listener, int volume, boolean muted) {
    }

    /**
     * Takes the Player as well as the listener because Player.Listener.onEvents reports which
     * player produced the grouped events.
     */
    public static void notifyEvents(Player.Listener listener, Player player, Player.Events events) {
    }

    public static void notifyShuffleModeEnabledChanged(
            Player.Listener listener, boolean shuffleModeEnabled) {
    }

    public static void notifySkipSilenceEnabledChanged(
            Player.Listener listener, boolean skipSilenceEnabled) {
    }

    /**
     * Width and height are plain ints with no check, so zero or negative sizes are accepted
     * unchanged.
     */
    public static void notifySizeChanged(Player.Listener listener, int width, int height) {
    }

    @Deprecated
    public static void notifyLegacyEvent(Player.Listener listener) {
    }

    @Deprecated
    public static void notifyLegacyIsPlaying(Player.Listener listener, boolean isPlaying) {
    }

    @Deprecated
    public static void notifyLegacyPlaybackState(Player.Listener listener, int state) {
    }

    public static void notifyMaxSeekToPreviousPositionChanged(
            Player.Listener listener, long maxSeekToPreviousPositionMs) {
    }

    public static void notifyMediaItemTransition(
            Player.Listener listener,
            MediaItem mediaItem,
            int reason) {
    }

    public static void notifyMediaMetadataChanged(
            Player.Listener listener, MediaMetadata mediaMetadata) {
    }

    public static void notifyMetadata(Player.Listener listener, Metadata metadata) {
    }

    public static void notifyPlaybackParametersChanged(
            Player.Listener listener, PlaybackParameters playbackParameters) {
    }

    public static void notifyPlaybackStateChanged(
            Player.Listener listener, int state) {
    }

    public static void notifyPlayerError(Player.Listener listener, PlaybackException error) {
    }

    /**
     * Player.Listener.onPlayerErrorChanged can receive null when an error clears; this method's
     * empty body accepts a null error as well.
     */
    public static void notifyPlayerErrorChanged(
            Player.Listener listener, PlaybackException error) {
    }

    public static void notifyPlayWhenReadyChanged(
            Player.Listener listener,
            boolean playWhenReady,
            int reason) {
    }

    public static void notifyPlaylistMetadataChanged(
            Player.Listener listener, MediaMetadata playlistMetadata) {
    }

    /**
     * The argument order of old position, new position and then reason mirrors
     * Player.Listener.onPositionDiscontinuity.
     */
    public static void notifyPositionDiscontinuity(
            Player.Listener listener,
            Player.PositionInfo oldPositionInfo,
            Player.PositionInfo newPositionInfo,
            int reason) {
    }

    public static void notifyRenderedFirstFrame(Player.Listener listener) {
    }

    public static void notifyRepeatModeChanged(Player.Listener listener, int repeatMode) {
    }

    @Deprecated
    public static void notifyCuesLegacy(Player.Listener listener, List cues) {
    }
}

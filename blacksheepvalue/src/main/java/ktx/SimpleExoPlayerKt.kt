/*
 * Adds an ExoPlayer extension that keeps a play/pause icon and a fullscreen icon in step with the
 * player, and asks the hosting activity to remove its live fragment when playback ends while the
 * player is set to play. One anonymous Player.Listener runs the same check in both the
 * playback-state and play-when-ready callbacks, reading the player's current fields. Every other
 * callback is an empty override. Tapping the play/pause image flips playWhenReady, which makes the
 * player call the listener back to redraw the icon. Each call to the extension registers another
 * listener and replaces the image's click handler.
 */
@file:JvmName("SimpleExoPlayerKt")

package ktx

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.video.VideoSize
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity
import com.gartavia.blacksheepvalue.subcategory.view.SubCategoryActivity
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesCategoryActivity

/**
 * The receiver must be the player whose state the two images show. If the activity is not one of
 * the three types checked below, the end of playback leaves the screen as it is.
 */
public fun ExoPlayer.bindToPlayPauseImageView(
    imageView: ImageView,
    fullScreenImageView: ImageView,
    activity: FragmentActivity
) {
    this.addListener(object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // playWhenReady and playbackState here are the player's own properties. Both
            // conditions must hold, so a player that is paused at STATE_ENDED does not trigger
            // removal.
            if (playWhenReady && playbackState == Player.STATE_ENDED) {
                // The when has no else branch, so any other FragmentActivity is skipped without
                // error.
                when (activity) {
                    is MainActivity -> activity.removeLiveFragment()
                    is SubCategoryActivity -> activity.removeLiveFragment()
                    is WebSeriesCategoryActivity -> activity.removeLiveFragment()
                }
            } else {
                // Any state other than a play-intended end resets the fullscreen icon to "enter",
                // for example a switch to STATE_BUFFERING.
                fullScreenImageView.setImageResource(R.drawable.exo_ic_fullscreen_enter)
                // The icon shows the action a tap would take: while set to play it offers pause,
                // otherwise it offers play.
                if (playWhenReady)
                    imageView.setImageResource(R.drawable.exo_controls_pause)
                else {
                    imageView.setImageResource(R.drawable.exo_controls_play)
                }
            }
        }

        // The parameter playWhenReady shadows the player property, so the check uses the new
        // value. For example, a tap at STATE_ENDED that flips false to true removes the live
        // fragment instead of showing a pause icon.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            if (playWhenReady && playbackState == Player.STATE_ENDED) {
                when (activity) {
                    is MainActivity -> activity.removeLiveFragment()
                    is SubCategoryActivity -> activity.removeLiveFragment()
                    is WebSeriesCategoryActivity -> activity.removeLiveFragment()
                }
            } else {
                // This mirrors the playback-state branch, so the icons stay the same whichever
                // callback fires last.
                fullScreenImageView.setImageResource(R.drawable.exo_ic_fullscreen_enter)
                if (playWhenReady)
                    imageView.setImageResource(R.drawable.exo_controls_pause)
                else {
                    imageView.setImageResource(R.drawable.exo_controls_play)
                }
            }
        }

        // This override and all the ones after it have empty bodies, so those events change
        // neither image.
        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {


        }

        override fun onAudioSessionIdChanged(audioSessionId: Int) {

        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        }

        override fun onCues(cueGroup: CueGroup) {

        }

        override fun onCues(cues: MutableList<Cue>) {

        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

        }

        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

        }

        override fun onEvents(player: Player, events: Player.Events) {

        }

        override fun onIsLoadingChanged(isLoading: Boolean) {

        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {

        }

        override fun onLoadingChanged(isLoading: Boolean) {

        }

        override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {

        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {

        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        override fun onMetadata(metadata: Metadata) {

        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {

        }

        override fun onPlayerError(error: PlaybackException) {

        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {

        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {

        }

        override fun onPositionDiscontinuity(reason: Int) {

        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {

        }

        override fun onRenderedFirstFrame() {

        }

        override fun onRepeatModeChanged(repeatMode: Int) {

        }

        override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {

        }

        override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {

        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {

        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {

        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {

        }

        override fun onTracksChanged(tracks: Tracks) {

        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {

        }

        override fun onVolumeChanged(volume: Float) {
        }
    })

    // Flipping the property makes the listener above run onPlayWhenReadyChanged, which redraws the
    // icon. No icon is set here directly.
    imageView.setOnClickListener { playWhenReady = !playWhenReady }
}

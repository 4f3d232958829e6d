package com.gartavia.blacksheepvalue.app

import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * An audio track whose head moves with the clock while it plays, as a device's audio output does, instead of
 * Robolectric's, which counts every written frame as played at once: a player then ran a clip to its end as
 * fast as it could decode it (the main screen's live channel ended, and went, while a test still looked at it).
 */
@Implements(AudioTrack::class)
class ClockedAudioTrack : ShadowAudioTrack() {
    @RealObject private lateinit var track: AudioTrack
    private var head = 0L
    private var last = -1L

    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState == AudioTrack.PLAYSTATE_PLAYING && last >= 0) head += (now - last) * track.sampleRate / 1000
        last = now
        head = minOf(head, super.getPlaybackHeadPosition().toLong())
        return head.toInt()
    }
}

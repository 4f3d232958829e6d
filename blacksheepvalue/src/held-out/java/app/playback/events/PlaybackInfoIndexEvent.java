/*
 * Pairs a PlaybackInfo with an int so a ListenerSet can deliver both to each Player.Listener. Kind
 * 0 routes through ExoPlayerImpl.z and any other kind through ExoPlayerImpl.C.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackInfoIndexEvent implements ListenerSet.Event
{
    public final int kind;
    public final PlaybackInfo playbackInfo;
    public final int index;

    /**
     * The parameter order is info, index, kind. Swapping the two ints silently changes which
     * helper runs.
     */
    public PlaybackInfoIndexEvent(PlaybackInfo playbackInfo, int index, int kind) {
        this.kind = kind;
        this.playbackInfo = playbackInfo;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                ExoPlayerImpl.z(this.playbackInfo, this.index, (Player.Listener) listener);
                return;
            default:
                ExoPlayerImpl.C(this.playbackInfo, this.index, (Player.Listener) listener);
                return;
        }
    }
}

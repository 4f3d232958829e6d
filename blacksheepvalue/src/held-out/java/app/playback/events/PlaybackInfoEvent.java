/*
 * Holds one PlaybackInfo in a ListenerSet event. When the set delivers it to a listener, one of
 * nine ExoPlayerImpl static helpers receives that PlaybackInfo and the listener, chosen by kind.
 * One class thus covers several listener notifications that all read from the same PlaybackInfo.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackInfoEvent implements ListenerSet.Event
{
    public final int kind;
    public final PlaybackInfo playbackInfo;

    /**
     * The switch has only a default branch, so every kind stores the reference.
     */
    public PlaybackInfoEvent(PlaybackInfo playbackInfo, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.playbackInfo = playbackInfo;
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Kinds 0 to 7 map to k, m, l, d, n, i, y and o in order, and 8 or any unmatched kind maps
        // to g. Instances built from the same PlaybackInfo share that one object, since the
        // constructor stores the reference.
        switch (this.kind) {
            case 0:
                ExoPlayerImpl.k(this.playbackInfo, (Player.Listener) listener);
                return;
            case 1:
                ExoPlayerImpl.m(this.playbackInfo, (Player.Listener) listener);
                return;
            case 2:
                ExoPlayerImpl.l(this.playbackInfo, (Player.Listener) listener);
                return;
            case 3:
                ExoPlayerImpl.d(this.playbackInfo, (Player.Listener) listener);
                return;
            case 4:
                ExoPlayerImpl.n(this.playbackInfo, (Player.Listener) listener);
                return;
            case 5:
                ExoPlayerImpl.i(this.playbackInfo, (Player.Listener) listener);
                return;
            case 6:
                ExoPlayerImpl.y(this.playbackInfo, (Player.Listener) listener);
                return;
            case 7:
                ExoPlayerImpl.o(this.playbackInfo, (Player.Listener) listener);
                return;
            default:
                ExoPlayerImpl.g(this.playbackInfo, (Player.Listener) listener);
                return;
        }
    }
}

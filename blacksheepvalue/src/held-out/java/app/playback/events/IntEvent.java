/*
 * Wraps a single int so it can be delivered either as a ListenerSet event to Player listeners or
 * as a Consumer of DRM event dispatchers. The event path picks a static notifier by kind, while
 * the consumer path ignores kind.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.gartavia.exoplayer.CastPlayer;

public final class IntEvent implements ListenerSet.Event, Consumer
{
    public final int kind;
    public final int value;

    /**
     * All branches store value the same way, so kind does not change construction.
     */
    public IntEvent(int value, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.value = value;
                break;
            case 2:
                this.value = value;
                break;
            case 3:
                this.value = value;
                break;
            default:
                this.value = value;
                break;
        }
    }

    @Override
    public final void accept(Object dispatcher) {
        // Every instance, whatever its kind, forwards value and the dispatcher to
        // DefaultDrmSession.b.
        DefaultDrmSession.b(this.value, (DrmSessionEventListener.EventDispatcher) dispatcher);
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 2 has no case. It lands on the default with any other unmatched value, so kind 2
        // and kind 7 both call notifyRepeatModeChanged, while kind 3 calls
        // notifyPlaybackStateChanged.
        switch (this.kind) {
            case 0:
                ExoPlayerImpl.s(this.value, (Player.Listener) listener);
                return;
            case 1:
                ExoPlayerImpl.v(this.value, (Player.Listener) listener);
                return;
            case 3:
                CastPlayer.notifyPlaybackStateChanged(this.value, (Player.Listener) listener);
                return;
            default:
                CastPlayer.notifyRepeatModeChanged(this.value, (Player.Listener) listener);
                return;
        }
    }
}

/*
 * Carries one boolean into a ListenerSet event. When the set invokes it for a listener, the
 * listener is cast to Player.Listener and handed with the flag to a static callback chosen by
 * kind.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.gartavia.exoplayer.CastPlayer;

public final class BooleanEvent implements ListenerSet.Event
{
    public final int kind;
    public final boolean flag;

    /**
     * All three branches store the flag the same way, so only kind changes behavior.
     */
    public BooleanEvent(boolean flag, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.flag = flag;
                break;
            case 2:
                this.flag = flag;
                break;
            default:
                this.flag = flag;
                break;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0, 1 and 2 route to ExoPlayerImpl callbacks. Kind 3 and any other unmatched value
        // fall through to the CastPlayer is-playing notification. A listener that is not a
        // Player.Listener throws ClassCastException here.
        switch (this.kind) {
            case 0:
                ExoPlayerImpl.h(this.flag, (Player.Listener) obj);
                return;
            case 1:
                ExoPlayerImpl.c(this.flag, (Player.Listener) obj);
                return;
            case 2:
                ExoPlayerImpl.ComponentListener.h(this.flag, (Player.Listener) obj);
                return;
            default:
                CastPlayer.notifyIsPlayingChanged(this.flag, (Player.Listener) obj);
                return;
        }
    }
}

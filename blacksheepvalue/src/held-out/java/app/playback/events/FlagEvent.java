/*
 * Carries an int and a boolean into a ListenerSet event and forwards both, with the listener, to
 * one of three static notifiers chosen by kind.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.gartavia.exoplayer.CastPlayer;

public final class FlagEvent implements ListenerSet.Event {

    public final int kind;
    public final int index;
    public final boolean flag;

    /**
     * Always sets kind 0, which routes to ExoPlayerImpl.ComponentListener.c.
     */
    public FlagEvent(int index, boolean flag) {
        this.kind = 0;
        this.index = index;
        this.flag = flag;
    }

    /**
     * Here the flag comes first and the index second, the reverse of the other constructor. Kinds
     * 1 and 2 route to CastPlayer notifiers.
     */
    public FlagEvent(boolean flag, int index, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 1 notifies a play-when-ready change. Kind 2 and any other unmatched kind notify a
        // player state change.
        switch (kind) {
            case 0:
                ExoPlayerImpl.ComponentListener.c(this.index, this.flag, (Player.Listener) listener);
                return;
            case 1:
                CastPlayer.notifyPlayWhenReadyChanged(this.flag, this.index, (Player.Listener) listener);
                return;
            default:
                CastPlayer.notifyPlayerStateChanged(this.flag, this.index, (Player.Listener) listener);
                return;
        }
    }
}

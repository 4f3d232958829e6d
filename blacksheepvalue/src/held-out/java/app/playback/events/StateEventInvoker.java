/*
 * Delivers one SimpleBasePlayer.State to each listener of a ListenerSet through one of four
 * SimpleBasePlayer static helpers chosen by kind.
 */
package app.playback.events;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

public final class StateEventInvoker implements ListenerSet.Event{
    public final int kind;
    public final SimpleBasePlayer.State state;

    public StateEventInvoker(SimpleBasePlayer.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0, 1 and 2 call d, g and c, and 3 or any other value calls i. The listener must be
        // a Player.Listener or the cast throws.
        switch (this.kind) {
            case 0:
                SimpleBasePlayer.d(this.state, (Player.Listener) obj);
                return;
            case 1:
                SimpleBasePlayer.g(this.state, (Player.Listener) obj);
                return;
            case 2:
                SimpleBasePlayer.c(this.state, (Player.Listener) obj);
                return;
            default:
                SimpleBasePlayer.i(this.state, (Player.Listener) obj);
                return;
        }
    }
}

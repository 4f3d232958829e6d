/*
 * Wraps a CastPlayer and an integer kind so that one object can be handed to a ListenerSet either
 * as a per-listener event or as its iteration-finished callback. Both invoke methods cast the
 * listener to Player.Listener and forward it to a static CastPlayer dispatch method, along with
 * the stored player.
 */
package player;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.gartavia.exoplayer.CastPlayer;

/**
 * Serves as both a per-listener event and an iteration-finished event for one CastPlayer.
 */
public final class CastPlayerEvent implements ListenerSet.IterationFinishedEvent, ListenerSet.Event {
    /**
     * Fixed at construction and read only by the single-argument invoke; the two-argument invoke
     * ignores it.
     */
    public final int kind;
    public final CastPlayer castPlayer;

    public CastPlayerEvent(CastPlayer castPlayer, int kind) {
        this.kind = kind;
        this.castPlayer = castPlayer;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Passes the flag set through unchanged, whatever kind holds.
        CastPlayer.dispatchEvents(this.castPlayer, (Player.Listener) obj, flagSet);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kinds 1 to 5 pick a specific dispatch. Kind 0 and any other value go to
        // dispatchTimelineChanged.
        switch (this.kind) {
            // Each cast throws ClassCastException if the set hands over an object that is not a
            // Player.Listener.
            case 1:
                CastPlayer.dispatchMediaItemTransition(this.castPlayer, (Player.Listener) obj);
                return;
            case 2:
                CastPlayer.dispatchTracksChanged(this.castPlayer, (Player.Listener) obj);
                return;
            case 3:
                CastPlayer.dispatchRepeatModeChanged(this.castPlayer, (Player.Listener) obj);
                return;
            case 4:
                CastPlayer.dispatchShuffleModeChanged(this.castPlayer, (Player.Listener) obj);
                return;
            case 5:
                CastPlayer.dispatchPlaybackParametersChanged(this.castPlayer, (Player.Listener) obj);
                return;
            default:
                CastPlayer.dispatchTimelineChanged(this.castPlayer, (Player.Listener) obj);
                return;
        }
    }
}

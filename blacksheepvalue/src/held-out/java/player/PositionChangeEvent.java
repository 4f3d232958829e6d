/*
 * Packages an old and a new Player.PositionInfo as a ListenerSet.Event, so the same pair can be
 * delivered to each registered listener in turn. The int passed to the constructor chooses which
 * of three static CastPlayer methods invoke() forwards the pair to. The listener arrives as a
 * plain Object and is cast to Player.Listener on every call, so the set must hold only
 * Player.Listener instances.
 */
package player;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.gartavia.exoplayer.CastPlayer;

public final class PositionChangeEvent implements ListenerSet.Event {
    public final int kind;
    public final Player.PositionInfo oldPositionInfo;
    public final Player.PositionInfo newPositionInfo;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kinds 0 and 1 have their own cases, while 2 and every other value take the default
        // branch to dispatchRemoveDiscontinuity.
        switch (this.kind) {
            case 0:
                Player.PositionInfo positionInfo = this.oldPositionInfo;
                Player.PositionInfo positionInfo2 = this.newPositionInfo;
                CastPlayer.dispatchDiscontinuity(positionInfo, positionInfo2, (Player.Listener) obj);
                return;
            case 1:
                Player.PositionInfo positionInfo3 = this.oldPositionInfo;
                Player.PositionInfo positionInfo4 = this.newPositionInfo;
                CastPlayer.dispatchSeekDiscontinuity(positionInfo3, positionInfo4, (Player.Listener) obj);
                return;
            default:
                Player.PositionInfo positionInfo5 = this.oldPositionInfo;
                Player.PositionInfo positionInfo6 = this.newPositionInfo;
                CastPlayer.dispatchRemoveDiscontinuity(positionInfo5, positionInfo6, (Player.Listener) obj);
                return;
        }
    }

    /**
     * The kind is stored without a range check, so any int is accepted; for example, a value of 7
     * behaves exactly like 2. Both PositionInfo values are kept unchanged for each later invoke()
     * call.
     */
    public PositionChangeEvent(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        this.kind = i;
        if (i != 1) {
            this.oldPositionInfo = positionInfo;
            this.newPositionInfo = positionInfo2;
        } else {
            this.oldPositionInfo = positionInfo;
            this.newPositionInfo = positionInfo2;
        }
    }
}

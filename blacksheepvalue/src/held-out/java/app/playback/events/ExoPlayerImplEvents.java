/*
 * Binds one ExoPlayerImpl to three callback roles at once: a per-listener event, an
 * iteration-finished event that also receives a FlagSet, and a playback-info update listener. Each
 * callback forwards to a static ExoPlayerImpl helper with the player as first argument.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ExoPlayerImplEvents implements ListenerSet.IterationFinishedEvent, ExoPlayerImplInternal.PlaybackInfoUpdateListener, ListenerSet.Event
{
    public final int kind;
    public final ExoPlayerImpl player;

    public ExoPlayerImplEvents(ExoPlayerImpl player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 2 uses ExoPlayerImpl.w, and every other kind uses u.
        switch (this.kind) {
            case 2:
                ExoPlayerImpl.w(this.player, (Player.Listener) listener);
                return;
            default:
                ExoPlayerImpl.u(this.player, (Player.Listener) listener);
                return;
        }
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        // Ignores kind, so the same helper runs for every instance.
        ExoPlayerImpl.e(this.player, (Player.Listener) listener, flags);
    }

    @Override
    public final void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate update) {
        // Ignores kind and forwards the update with the bound player.
        ExoPlayerImpl.p(this.player, update);
    }
}

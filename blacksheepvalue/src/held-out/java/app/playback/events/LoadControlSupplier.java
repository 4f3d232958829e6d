/*
 * Lazily hands a fixed LoadControl to ExoPlayer.Builder. get returns Builder.f(loadControl) for
 * kind 0 and Builder.u(loadControl) for every other kind.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

public final class LoadControlSupplier implements Supplier
{
    public final int kind;
    public final LoadControl loadControl;

    public LoadControlSupplier(LoadControl loadControl, int kind) {
        this.kind = kind;
        // Stored as given, with no null check.
        this.loadControl = loadControl;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.f(loadControl);
            default:
                return ExoPlayer.Builder.u(loadControl);
        }
    }
}

/*
 * Supplies ExoPlayer.Builder with a value built from a fixed TrackSelector. Kind 0 goes through
 * Builder.p and any other kind through Builder.h, evaluated again on every get.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class TrackSelectorSupplier implements Supplier
{

    public final int kind;
    public final TrackSelector trackSelector;

    public TrackSelectorSupplier(TrackSelector trackSelector, int kind) {
        this.kind = kind;
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.p(this.trackSelector);
            default:
                return ExoPlayer.Builder.h(this.trackSelector);
        }
    }
}

/*
 * Wraps one BandwidthMeter as a Guava Supplier whose get result comes from one of two static
 * ExoPlayer.Builder helpers, picked by kind.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class BandwidthMeterSupplier implements Supplier
{
    /**
     * Selects the helper. 0 uses Builder.q, and any other value, negatives included, uses
     * Builder.s.
     */
    public final int kind;
    public final BandwidthMeter bandwidthMeter;

    public BandwidthMeterSupplier(BandwidthMeter bandwidthMeter, int kind) {
        this.kind = kind;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.q(this.bandwidthMeter);
            default:
                return ExoPlayer.Builder.s(this.bandwidthMeter);
        }
    }
}

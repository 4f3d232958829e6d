/*
 * Wraps a MediaSource.Factory as a Supplier that passes it on each get to one of four
 * ExoPlayer.Builder helpers chosen by kind.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier
{
    public final int kind;
    public final MediaSource.Factory mediaSourceFactory;

    public MediaSourceFactorySupplier(MediaSource.Factory mediaSourceFactory, int kind) {
        this.kind = kind;
        // The branches differ only in their label; each stores the factory unchanged.
        switch (kind) {
            case 1:
                this.mediaSourceFactory = mediaSourceFactory;
                break;
            case 2:
                this.mediaSourceFactory = mediaSourceFactory;
                break;
            default:
                this.mediaSourceFactory = mediaSourceFactory;
                break;
        }
    }

    @Override
    public final Object get() {
        // Kinds 0, 1 and 2 map to d, g and v, and kind 3 or any other value maps to k. For
        // example, kind 5 returns Builder.k(mediaSourceFactory).
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.d(mediaSourceFactory);
            case 1:
                return ExoPlayer.Builder.g(mediaSourceFactory);
            case 2:
                return ExoPlayer.Builder.v(mediaSourceFactory);
            default:
                return ExoPlayer.Builder.k(mediaSourceFactory);
        }
    }
}

/*
 * Defers calls into ExoPlayer.Builder: each get passes the held RenderersFactory to one of four
 * static helpers picked by kind.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class RenderersFactorySupplier implements Supplier
{

    public final int kind;
    public final RenderersFactory renderersFactory;

    public RenderersFactorySupplier(RenderersFactory renderersFactory, int kind) {
        this.kind = kind;
        // Every branch makes the same assignment, so kind does not affect what is stored.
        switch (kind) {
            case 1:
                this.renderersFactory = renderersFactory;
                break;
            case 2:
                this.renderersFactory = renderersFactory;
                break;
            default:
                this.renderersFactory = renderersFactory;
                break;
        }
    }

    @Override
    public final Object get() {
        // Kinds 0, 1 and 2 use j, a and m, and 3 or anything else uses t. Each get runs the helper
        // again, so repeated calls repeat the work.
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.j(renderersFactory);
            case 1:
                return ExoPlayer.Builder.a(renderersFactory);
            case 2:
                return ExoPlayer.Builder.m(renderersFactory);
            default:
                return ExoPlayer.Builder.t(renderersFactory);
        }
    }
}

/*
 * Holds an Android Context and passes it on each get call to one of six ExoPlayer.Builder static
 * helpers chosen by kind, so one wrapper class can serve several lazily evaluated builder inputs.
 */
package app.playback.events;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.base.Supplier;

public final class ContextBuilderSupplier implements Supplier
{
    public final int kind;
    public final Context context;

    /**
     * Every branch stores the same context, so kind has no effect here beyond the assignment.
     */
    public ContextBuilderSupplier(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.context = context;
                break;
            case 2:
                this.context = context;
                break;
            case 3:
                this.context = context;
                break;
            case 4:
                this.context = context;
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public final Object get() {
        // Kinds 0 to 4 map to i, o, l, e and n in that order, and 5 or any out-of-range value uses
        // c. For example, kind 3 returns Builder.e(context).
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.i(context);
            case 1:
                return ExoPlayer.Builder.o(context);
            case 2:
                return ExoPlayer.Builder.l(context);
            case 3:
                return ExoPlayer.Builder.e(context);
            case 4:
                return ExoPlayer.Builder.n(context);
            default:
                return ExoPlayer.Builder.c(context);
        }
    }
}

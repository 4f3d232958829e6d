/*
 * Wraps one ProgressiveMediaPeriod and an int code in a Runnable, so that one of three static
 * ProgressiveMediaPeriod methods can be scheduled later. run calls b for 0, a for 1, and d
 * otherwise.
 */
package app.media.sources;

import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;

public final class ProgressiveMediaPeriodTask implements Runnable {
    public final int type;
    public final ProgressiveMediaPeriod period;

    public ProgressiveMediaPeriodTask(ProgressiveMediaPeriod progressiveMediaPeriod, int type) {
        this.type = type;
        period = progressiveMediaPeriod;
    }

    @Override
    public final void run() {
        ProgressiveMediaPeriod progressiveMediaPeriod = period;
        switch (type) {
            case 0:
                ProgressiveMediaPeriod.b(progressiveMediaPeriod);
                return;
            case 1:
                ProgressiveMediaPeriod.a(progressiveMediaPeriod);
                return;
            // Code 2 and any unlisted value call d.
            default:
                ProgressiveMediaPeriod.d(progressiveMediaPeriod);
                return;
        }
    }
}

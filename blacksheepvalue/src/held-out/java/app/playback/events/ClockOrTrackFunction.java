/*
 * Two shared Function singletons. Kind 0 turns a Clock into a new DefaultAnalyticsCollector, and
 * any other kind passes a Track to Mp4Extractor.a and returns its result.
 */
package app.playback.events;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class ClockOrTrackFunction implements Function {
    public final static ClockOrTrackFunction collectorFactory = new ClockOrTrackFunction(0);
    public final static ClockOrTrackFunction trackExtractorFunction = new ClockOrTrackFunction(1);

    /**
     * Any value other than 0 takes the Track path, so a Clock given to a non-zero instance fails
     * its cast.
     */
    public final int kind;

    public ClockOrTrackFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new DefaultAnalyticsCollector((Clock) obj);
            default:
                return Mp4Extractor.a((Track) obj);
        }
    }
}

/*
 * Adapts two kinds of target to Guava's Function. An AnalyticsCollector target takes a Clock input
 * and routes to one of two ExoPlayer.Builder helpers. A FragmentedMp4Extractor target passes its
 * Track input through unchanged.
 */
package app.playback.events;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

import java.util.Objects;

public final class BuilderFunction implements Function
{
    public final int kind;
    public final Object target;

    public BuilderFunction(AnalyticsCollector target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind to 2, so the default branch of apply always sees an extractor target.
     */
    public BuilderFunction(FragmentedMp4Extractor target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.b((AnalyticsCollector) target, (Clock) input);
            case 1:
                return ExoPlayer.Builder.r((AnalyticsCollector) target, (Clock) input);
            default:
                FragmentedMp4Extractor extractor = (FragmentedMp4Extractor) target;
                Track track = (Track) input;
                // Throws NullPointerException if the extractor is null; otherwise the track is
                // returned as given.
                Objects.requireNonNull(extractor);
                return track;
        }
    }
}

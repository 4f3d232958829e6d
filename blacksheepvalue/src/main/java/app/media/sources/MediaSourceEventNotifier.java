/*
 * Static hooks shaped like MediaSourceEventListener callbacks, each taking the listener, a window
 * index and a period id plus event-specific load data; no state is kept between calls, so the
 * order and number of calls have no effect.
 */
package app.media.sources;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

/**
 * Every method here has an empty body, so nothing reaches the listener. All arguments, including
 * the index, period id and load data, are ignored.
 */
public final class MediaSourceEventNotifier {
    /**
     * The windowIndex is not range-checked, so a negative or out-of-range index passes without
     * error.
     */
    public static void notifyDownstreamFormatChanged(MediaSourceEventListener mediaSourceEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    /**
     * Canceled, completed and started loads take the same five arguments; passing null for any of
     * them raises no exception, since none is read.
     */
    public static void notifyLoadCanceled(MediaSourceEventListener mediaSourceEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    public static void notifyLoadCompleted(MediaSourceEventListener mediaSourceEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * The exception and the boolean flag are also ignored.
     */
    public static void notifyLoadError(MediaSourceEventListener mediaSourceEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public static void notifyLoadStarted(MediaSourceEventListener mediaSourceEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    /**
     * Like the downstream format method, this takes no LoadEventInfo, only the load data.
     */
    public static void notifyUpstreamDiscarded(MediaSourceEventListener mediaSourceEventListener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }
}

/*
 * Reports a DecoderCounters object through a VideoRendererEventListener.EventDispatcher when run:
 * kind 0 calls EventDispatcher.a, and any other kind calls EventDispatcher.d, each with the
 * dispatcher and counters stored at construction.
 */
package app.video.events;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoDecoderCountersRunnable implements Runnable {
    /** Selects the dispatcher event to report. */
    public final int kind;

    public final VideoRendererEventListener.EventDispatcher dispatcher;

    /**
     * Stores the reference given to the constructor, so any change made to that object before run
     * executes is what the dispatcher call receives.
     */
    public final DecoderCounters counters;

    public VideoDecoderCountersRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, DecoderCounters decoderCounters, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.counters = decoderCounters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.a(this.dispatcher, this.counters);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.d(this.dispatcher, this.counters);
                return;
        }
    }
}

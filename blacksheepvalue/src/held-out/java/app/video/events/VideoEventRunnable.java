/*
 * Reports a frame count and an elapsed time through a VideoRendererEventListener.EventDispatcher.
 * The constructor's parameter order sets kind, and run calls EventDispatcher.j for kind 0 or f for
 * kind 1, passing the values in that order.
 */
package app.video.events;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

public final class VideoEventRunnable implements Runnable {
    /** Set by the constructor used; selects the dispatcher event to report. */
    public final int kind;
    public final long elapsedMs;

    public final VideoRendererEventListener.EventDispatcher dispatcher;
    public final int frameCount;

    /**
     * Java overload rules pick the constructor: (d, 5, 10L) binds here with kind 1, and (d, 5L,
     * 10) binds the other one with kind 0. A call with two int literals, (d, 5, 10), matches both
     * and fails to compile as ambiguous.
     */
    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, int frameCount, long elapsedMs) {
        this.kind = 1;
        this.dispatcher = eventDispatcher;
        this.frameCount = frameCount;
        this.elapsedMs = elapsedMs;
    }

    public VideoEventRunnable(VideoRendererEventListener.EventDispatcher eventDispatcher, long elapsedMs, int frameCount) {
        this.kind = 0;
        this.dispatcher = eventDispatcher;
        this.elapsedMs = elapsedMs;
        this.frameCount = frameCount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.j(this.dispatcher, this.elapsedMs, this.frameCount);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.f(this.dispatcher, this.frameCount, this.elapsedMs);
                return;
        }
    }
}

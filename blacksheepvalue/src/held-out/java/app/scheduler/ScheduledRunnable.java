/*
 * Defers one of two four-argument static calls as a Runnable: the chosen constructor fixes the
 * kind and the four stored objects, and run() casts them back and makes that call.
 */
package app.scheduler;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

// Runs either a DefaultScheduler task or a media source event dispatch, chosen by `kind`.
public final class ScheduledRunnable implements Runnable {

    /**
     * 0 selects the DefaultScheduler call and 1 selects the media event dispatch. run() tests only
     * for 0, so any other value goes to the dispatch branch.
     */
    public final int kind;
    public final Object target;
    /**
     * The field names fit kind 0. In kind 1, context holds the MediaSourceEventListener, callback
     * the MediaPeriodId and payload the MediaLoadData.
     */
    public final Object context;
    public final Object callback;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DefaultScheduler.a((DefaultScheduler) this.target, (TransportContext) this.context, (TransportScheduleCallback) this.callback, (EventInternal) this.payload);
                break;
            default:
                MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.context, (MediaSource.MediaPeriodId) this.callback, (MediaLoadData) this.payload);
                break;
        }
    }

    /**
     * Kind 1. The parameters are stored in the same order run() passes them, so the four casts
     * line up with the dispatch call.
     */
    public ScheduledRunnable(MediaSourceEventListener.EventDispatcher target, MediaSourceEventListener context, MediaSource.MediaPeriodId callback, MediaLoadData payload) {
        this.kind = 1;
        this.target = target;
        this.context = context;
        this.callback = callback;
        this.payload = payload;
    }

    public ScheduledRunnable(DefaultScheduler target, TransportContext context, TransportScheduleCallback callback, EventInternal payload) {
        this.kind = 0;
        this.target = target;
        this.context = context;
        this.callback = callback;
        this.payload = payload;
    }
}

/*
 * Carries a target, a payload and a timestamp so that one object can serve as a synchronization
 * critical section, as a store function applied to an SQLiteDatabase, or as a listener event. Each
 * method casts the fields to the types of one constructor and forwards them, plus its own
 * parameter where it has one, to a static method. No tag records which constructor was used, so
 * the caller must invoke only the matching method: apply for the String and Reason form, execute
 * for the Uploader form, and invoke for the EventTime form.
 */
package app.upload;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class DroppedEventTask implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, ListenerSet.Event {
    public final Object target;
    public final Object payload;
    /**
     * Passed unchanged as a long in all three forwarded calls.
     */
    public final long timestamp;

    public DroppedEventTask(Uploader target, TransportContext payload, long timestamp) {
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public DroppedEventTask(String target, LogEventDropped.Reason payload, long timestamp) {
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    public DroppedEventTask(AnalyticsListener.EventTime target, Object payload, long timestamp) {
        this.target = target;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    /**
     * The db parameter is cast to SQLiteDatabase and passed last, after the three stored values.
     */
    @Override
    public final Object apply(Object db) {
        return SQLiteEventStore.i((String) target, (LogEventDropped.Reason) payload, timestamp, (SQLiteDatabase) db);
    }

    @Override
    public Object execute() {
        return Uploader.f((Uploader) target, (TransportContext) payload, timestamp);
    }

    @Override
    public void invoke(Object listener) {
        DefaultAnalyticsCollector.n0((AnalyticsListener.EventTime) target, payload, timestamp, (AnalyticsListener) listener);
    }
}

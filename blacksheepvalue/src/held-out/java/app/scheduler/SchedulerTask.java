/*
 * Serves as either a SynchronizationGuard critical section or an SQLiteEventStore function,
 * depending on which constructor is used. The two SQLiteEventStore constructors set kind 1 or 4
 * for apply(), and the DefaultScheduler constructor sets kind 0 for execute(). apply() receives
 * the SQLiteDatabase from its caller and forwards it together with the stored target and values.
 */
package app.scheduler;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

// Either a critical section for DefaultScheduler or a database function for SQLiteEventStore;
// `kind` picks which store call apply() makes.
public final class SchedulerTask implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function {

    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object event;

    /**
     * Kind 1 calls r with the event before the context, the reverse of field order. Any other
     * kind, here 4, calls q with the two strings. An instance built for DefaultScheduler would
     * reach the default branch and fail the SQLiteEventStore cast.
     */
    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 1:
                return SQLiteEventStore.r((SQLiteEventStore) this.target, (EventInternal) this.event, (TransportContext) this.argument, (SQLiteDatabase) input);
            default:
                return SQLiteEventStore.q((SQLiteEventStore) this.target, (String) this.argument, (String) this.event, (SQLiteDatabase) input);
        }
    }

    /**
     * Ignores kind and always treats target as a DefaultScheduler. Only an instance from the kind
     * 0 constructor can be executed without a ClassCastException.
     */
    @Override
    public Object execute() {
        return DefaultScheduler.b((DefaultScheduler) this.target, (TransportContext) this.argument, (EventInternal) this.event);
    }

    public SchedulerTask(SQLiteEventStore target, EventInternal event, TransportContext argument) {
        this.kind = 1;
        this.target = target;
        this.event = event;
        this.argument = argument;
    }

    /**
     * Kind 4 has no case in apply() and is handled by the default branch; here both argument and
     * event hold strings.
     */
    public SchedulerTask(SQLiteEventStore target, String argument, String event) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
        this.event = event;
    }

    public SchedulerTask(DefaultScheduler target, TransportContext argument, EventInternal event) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
        this.event = event;
    }
}

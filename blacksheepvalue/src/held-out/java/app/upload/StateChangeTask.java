/*
 * Holds two objects and an int so that one instance can act as a synchronization critical section
 * or as a listener event, with a kind tag of 0, 1 or 2 set by the constructor. execute reads no
 * tag and forwards first, second and index to Uploader.h, matching the Uploader form. invoke
 * switches on the tag: kind 1 passes index and two PositionInfo values to ExoPlayerImpl.q, and
 * kind 2, through the default branch, passes the EventTime, MediaItem and index to
 * DefaultAnalyticsCollector.u.
 */
package app.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

public final class StateChangeTask implements SynchronizationGuard.CriticalSection, ListenerSet.Event {
    public final int kind;
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Index comes first here but last in the other two constructors; each one assigns the fields
     * by name, so index means the same in every form.
     */
    public StateChangeTask(int index, Player.PositionInfo first, Player.PositionInfo second) {
        this.kind = 1;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    public StateChangeTask(Uploader first, TransportContext second, int index) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    public StateChangeTask(AnalyticsListener.EventTime first, MediaItem second, int index) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object execute() {
        return Uploader.h((Uploader) first, (TransportContext) second, index);
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 1:
                ExoPlayerImpl.q(index, (Player.PositionInfo) first, (Player.PositionInfo) second, (Player.Listener) listener);
                return;
            default:
                DefaultAnalyticsCollector.u((AnalyticsListener.EventTime) first, (MediaItem) second, index, (AnalyticsListener) listener);
                return;
        }
    }
}

/*
 * Packages one media-source event into a Runnable so it can be run later, for example posted to
 * another thread. The event consists of its dispatcher, listener, load info and media load data.
 * run picks one of three static EventDispatcher methods by the int code and passes all four values
 * to it. None of the values are checked here: they are stored as given and read on each run.
 */
package app.media.sources;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class EventDispatchTask implements Runnable {
    public final int type;
    public final MediaSourceEventListener.EventDispatcher dispatcher;
    public final MediaSourceEventListener listener;
    public final LoadEventInfo loadEventInfo;
    public final MediaLoadData mediaLoadData;

    /**
     * The caller chooses the code i. Codes 0 and 1 select specific methods, and every other value
     * falls to the default branch.
     */
    public EventDispatchTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener mediaSourceEventListener, LoadEventInfo loadEventInfo2, MediaLoadData mediaLoadData2, int i) {
        type = i;
        dispatcher = eventDispatcher;
        listener = mediaSourceEventListener;
        loadEventInfo = loadEventInfo2;
        mediaLoadData = mediaLoadData2;
    }

    @Override
    public final void run() {
        // The fields are copied into locals before the switch, and every branch then passes the
        // same four values in the same order.
        MediaSourceEventListener.EventDispatcher eventDispatcher = dispatcher;
        MediaSourceEventListener mediaSourceEventListener = listener;
        LoadEventInfo loadEventInfo2 = loadEventInfo;
        MediaLoadData mediaLoadData2 = mediaLoadData;
        switch (type) {
            case 0:
                MediaSourceEventListener.EventDispatcher.c(eventDispatcher, mediaSourceEventListener, loadEventInfo2, mediaLoadData2);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.f(eventDispatcher, mediaSourceEventListener, loadEventInfo2, mediaLoadData2);
                return;
            // Code 2, or any value other than 0 and 1, calls e.
            default:
                MediaSourceEventListener.EventDispatcher.e(eventDispatcher, mediaSourceEventListener, loadEventInfo2, mediaLoadData2);
                return;
        }
    }
}

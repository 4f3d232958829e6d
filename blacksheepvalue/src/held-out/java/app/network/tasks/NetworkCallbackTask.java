/*
 * Defers a call on a RequirementsWatcher.NetworkCallback as a Runnable. run passes the stored
 * callback to the static method b when the code is 0, and to a for any other code.
 */
package app.network.tasks;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class NetworkCallbackTask implements Runnable {
    public final int type;
    public final RequirementsWatcher.NetworkCallback callback;

    public NetworkCallbackTask(RequirementsWatcher.NetworkCallback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequirementsWatcher.NetworkCallback networkCallback = callback;
        switch (type) {
            case 0:
                RequirementsWatcher.NetworkCallback.b(networkCallback);
                return;
            // Every nonzero code, not only 1, reaches a.
            default:
                RequirementsWatcher.NetworkCallback.a(networkCallback);
                return;
        }
    }
}

/*
 * Wraps a MediaRouter.PrepareTransferNotifier as a Runnable. On every run it calls the notifier's
 * b, whatever kind holds, since the switch has only a default branch.
 */
package app.mediarouter;

import androidx.mediarouter.media.MediaRouter;

public final class PrepareTransferRunnable implements Runnable {
    public final int kind;
    public final MediaRouter.PrepareTransferNotifier notifier;

    public PrepareTransferRunnable(MediaRouter.PrepareTransferNotifier prepareTransferNotifier, int kind) {
        this.kind = kind;
        this.notifier = prepareTransferNotifier;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            default:
                this.notifier.b();
                return;
        }
    }
}

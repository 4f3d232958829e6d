/*
 * Executes runnables by posting them to the given Android Handler. The kind value is stored but
 * does not change behaviour, since the switch has only a default branch, so execution happens on
 * the handler's thread rather than the caller's.
 */
package app.mediarouter;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final int kind;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            default:
                this.handler.post(runnable);
                return;
        }
    }
}

/*
 * Adapts two targets to Executor: a MediaRouter callback handler, or a SimpleBasePlayer. Each
 * constructor fixes kind to match the type it stores in target. The execute method switches on
 * kind to cast the target back and hand it the runnable.
 */
package app.mediarouter;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.exoplayer2.SimpleBasePlayer;

import java.util.concurrent.Executor;

public final class CallbackExecutor implements Executor {
    public final int kind;
    /**
     * Holds the constructor argument; its type is implied by kind, so the two fields must stay in
     * step.
     */
    public final Object target;

    public CallbackExecutor(MediaRouter.GlobalMediaRouter.CallbackHandler handler) {
        this.kind = 0;
        this.target = handler;
    }

    public CallbackExecutor(SimpleBasePlayer simpleBasePlayer) {
        this.kind = 1;
        this.target = simpleBasePlayer;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((MediaRouter.GlobalMediaRouter.CallbackHandler) this.target).post(runnable);
                return;
            default:
                // Any kind other than 0 treats target as a SimpleBasePlayer and passes it and the
                // runnable to its static h.
                SimpleBasePlayer.h((SimpleBasePlayer) this.target, runnable);
                return;
        }
    }
}

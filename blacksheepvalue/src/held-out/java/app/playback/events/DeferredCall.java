/*
 * Packs a target object and an int argument into a Runnable so the call can run later on whatever
 * thread executes it. Each constructor fixes kind by the target's type, so the cast in run always
 * matches.
 */
package app.playback.events;

import com.google.android.exoplayer2.AudioFocusManager;

import org.webrtc.SurfaceTextureHelper;

public final class DeferredCall implements Runnable
{
    public final int kind;
    public final Object target;
    public final int argument;

    public DeferredCall(AudioFocusManager.AudioFocusListener target, int argument) {
        kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public DeferredCall(SurfaceTextureHelper target, int argument) {
        kind = 1;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // There is no default branch. The constructors only ever set kind to 0 or 1, and kind is
        // final, so one of the two calls always runs.
        switch (kind) {
            case 0:
                AudioFocusManager.AudioFocusListener.a((AudioFocusManager.AudioFocusListener) target, argument);
                return;
            case 1:
                SurfaceTextureHelper.f((SurfaceTextureHelper) target, argument);
                return;
        }
    }
}

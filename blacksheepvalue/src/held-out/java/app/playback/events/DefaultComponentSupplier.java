/*
 * Two Supplier singletons create default player parts on demand. Kind 0 builds a
 * DefaultLoadControl, and any other kind returns DefaultPlaybackSessionManager.a().
 */
package app.playback.events;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.analytics.DefaultPlaybackSessionManager;
import com.google.common.base.Supplier;

public final class DefaultComponentSupplier implements Supplier
{
    public final static DefaultComponentSupplier loadControlFactory = new DefaultComponentSupplier(0);
    public final static DefaultComponentSupplier sessionManagerFactory = new DefaultComponentSupplier(1);

    public final int kind;

    public DefaultComponentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each get on loadControlFactory allocates a new DefaultLoadControl.
        switch (this.kind) {
            case 0:
                return new DefaultLoadControl();
            default:
                return DefaultPlaybackSessionManager.a();
        }
    }
}

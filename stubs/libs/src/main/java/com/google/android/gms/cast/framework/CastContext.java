package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast framework's CastContext (play-services-cast-framework needs Google Play
 * services and a cast device, which are host programs here). It looks for no devices: its state
 * is NO_DEVICES_AVAILABLE, and the state listeners are kept but never called, since the state
 * never changes. There is one per application, as there is one per process on a device.
 */
public class CastContext {
    private static CastContext sharedInstance;
    private final SessionManager sessionManager = new SessionManager();
    private final List<CastStateListener> castStateListeners = new ArrayList<>();

    private final Context applicationContext;

    private CastContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null || sharedInstance.applicationContext != context.getApplicationContext()) {
            sharedInstance = new CastContext(context.getApplicationContext());
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public int getCastState() {
        return CastState.NO_DEVICES_AVAILABLE;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }
}

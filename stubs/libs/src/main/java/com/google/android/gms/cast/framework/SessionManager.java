package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's SessionManager (play-services-cast-framework needs Google Play
 * services and a cast device, which are host programs here). No cast device is ever found, so
 * there is no current session.
 */
public class SessionManager {
    public CastSession getCurrentCastSession() {
        return null;
    }
}

package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's SessionManagerListener (play-services-cast-framework needs
 * Google Play services and a cast device, which are host programs here): told when a session
 * starts and when it ends.
 */
public interface SessionManagerListener<T> {
    void onSessionStarted(T session, String sessionId);

    void onSessionEnded(T session, int error);
}

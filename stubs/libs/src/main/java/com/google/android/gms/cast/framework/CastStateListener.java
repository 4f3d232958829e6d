package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's CastStateListener (play-services-cast-framework needs Google
 * Play services and a cast device, which are host programs here).
 */
public interface CastStateListener {
    void onCastStateChanged(int newState);
}

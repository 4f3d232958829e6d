package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Cast framework's CastState (play-services-cast-framework needs Google Play
 * services and a cast device, which are host programs here): the states a CastContext reports.
 */
public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;

    private CastState() {
    }
}

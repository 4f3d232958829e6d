package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Stand-in for the Cast framework's CastSession (play-services-cast-framework needs Google Play
 * services and a cast device, which are host programs here). No cast device is ever found, so no
 * session is ever connected and none has a remote media client.
 */
public class CastSession {
    public boolean isConnected() {
        return false;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}

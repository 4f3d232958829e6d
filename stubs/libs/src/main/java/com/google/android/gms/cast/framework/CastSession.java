package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.UUID;

/**
 * Stand-in for the Cast framework's CastSession (play-services-cast-framework needs Google Play
 * services and a cast device, which are host programs here). A session is connected from its
 * start until SessionManager ends it; its remote media client keeps the queue loaded on the
 * receiver.
 */
public class CastSession {
    private final String sessionId = UUID.randomUUID().toString();
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();
    private boolean connected = true;

    public boolean isConnected() {
        return connected;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return connected ? remoteMediaClient : null;
    }

    String getSessionId() {
        return sessionId;
    }

    void end() {
        connected = false;
    }
}

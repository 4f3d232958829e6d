package io.antmedia.webrtcandroidframework;

import de.tavendo.autobahn.WebSocket;

/**
 * Stand-in for the listener of the older Ant Media WebRTCClient, which webrtc-android-framework
 * 2.17.1 (the one version served here) no longer has: what WebRTCClient reports about the stream.
 */
public interface IWebRTCListener {
    void onPlayStarted();

    void onPlayFinished();

    void onPublishStarted();

    void onPublishFinished();

    void noStreamExistsToPlay();

    /** The connection to the media server is open. */
    void onConnected();

    void onDisconnected();

    void onError(String description);

    void onSignalChannelClosed(WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification code);

    void onSurfaceInitialized();
}

/*
 * Keeps only the signalling socket and a few flags: startStream opens the socket once and joins
 * when it is already open, stopStream sends stop and drops the socket, and isRecording merely
 * echoes startRecording and stopRecording.
 */
package io.antmedia.webrtcandroidframework;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.IceCandidate;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.audio.JavaAudioDeviceModule;

import java.util.ArrayList;

import de.tavendo.autobahn.WebSocket;
import io.antmedia.webrtcandroidframework.core.StreamInfo;
import io.antmedia.webrtcandroidframework.websocket.AntMediaSignallingEvents;
import io.antmedia.webrtcandroidframework.websocket.Broadcast;
import io.antmedia.webrtcandroidframework.websocket.Subscriber;
import io.antmedia.webrtcandroidframework.websocket.WebSocketHandler;

/**
 * Stand-in for the older Ant Media WebRTCClient, which webrtc-android-framework 2.17.1 (the one
 * version served here) no longer has. The signalling is handed on to that library's
 * WebSocketHandler: startStream connects to the media server given to init and, in "play" mode,
 * asks to play the stream; what the server answers goes to the IWebRTCListener on the main thread.
 * The media is a device and a renderer and is not rebuilt: no peer connection answers the server's
 * offer, so no picture reaches the renderers, nothing is published and nothing is recorded.
 */
public class WebRTCClient implements AntMediaSignallingEvents {
    private final IWebRTCListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocketHandler webSocket;
    private SurfaceViewRenderer fullscreenRenderer;
    private String url;
    private String streamId;
    private String mode;
    private String token;
    private boolean streaming;
    private boolean recording;

    /**
     * The context and the audio-record callback are ignored here, while the library's client
     * builds its audio device and peer connections from them.
     */
    public WebRTCClient(IWebRTCListener listener, Context context, JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback) {
        this.listener = listener;
    }

    /**
     * The picture-in-picture renderer is dropped; only the fullscreen one is kept, and only for
     * scaling.
     */
    public void setVideoRenderers(SurfaceViewRenderer pipRenderer, SurfaceViewRenderer fullscreenRenderer) {
        this.fullscreenRenderer = fullscreenRenderer;
    }

    /**
     * The intent is ignored, unlike in the library's client, which reads its call settings from
     * the intent's extras.
     */
    public void init(String url, String streamId, String mode, String token, Intent intent) {
        this.url = url;
        this.streamId = streamId;
        this.mode = mode;
        this.token = token;
    }

    public void startStream() {
        streaming = true;
        if (webSocket == null) {
            webSocket = new WebSocketHandler(this, handler) {
                @Override
                public void onClose(WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification code, String reason) {
                    listener.onSignalChannelClosed(code);
                    super.onClose(code, reason);
                }
            };
            webSocket.connect(url);
        } else if (webSocket.isConnected()) {
            join();
        }
    }

    private void join() {
        if ("play".equals(mode)) {
            webSocket.startPlay(streamId, token, null, "", "", "", "", false);
        }
    }

    public void stopStream() {
        streaming = false;
        if (webSocket != null) {
            if (webSocket.isConnected()) {
                webSocket.stop(streamId);
            }
            webSocket.disconnect(true);
            webSocket = null;
        }
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void switchVideoScaling(RendererCommon.ScalingType scalingType) {
        if (fullscreenRenderer != null) {
            fullscreenRenderer.setScalingType(scalingType);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecording(String filePath, int videoBitrate, int audioBitrate) {
        recording = true;
    }

    public void stopRecording() {
        recording = false;
    }

    public void releaseResources() {
        stopStream();
    }

    @Override
    public void onWebSocketConnected() {
        listener.onConnected();
        join();
    }

    @Override
    public void onWebSocketDisconnected() {
        streaming = false;
        listener.onDisconnected();
    }

    @Override
    public void onPlayStarted(String streamId) {
        listener.onPlayStarted();
    }

    @Override
    public void onPlayFinished(String streamId) {
        streaming = false;
        listener.onPlayFinished();
    }

    @Override
    public void onPublishStarted(String streamId) {
        listener.onPublishStarted();
    }

    @Override
    public void onPublishFinished(String streamId) {
        listener.onPublishFinished();
    }

    @Override
    public void noStreamExistsToPlay(String streamId) {
        streaming = false;
        listener.noStreamExistsToPlay();
    }

    @Override
    public void onError(String streamId, String definition) {
        listener.onError(definition);
    }

    @Override
    public void onTakeConfiguration(String streamId, SessionDescription sdp) {
    }

    @Override
    public void onRemoteIceCandidate(String streamId, IceCandidate candidate) {
    }

    @Override
    public void streamIdInUse(String streamId) {
    }

    @Override
    public void onStartStreaming(String streamId) {
    }

    @Override
    public void onJoinedTheRoom(String streamId, String[] streams) {
    }

    @Override
    public void onRoomInformation(String[] streams) {
    }

    @Override
    public void onTrackList(String[] tracks) {
    }

    @Override
    public void onBitrateMeasurement(String streamId, int targetBitrate, int videoBitrate, int audioBitrate) {
    }

    @Override
    public void onStreamInfoList(String streamId, ArrayList<StreamInfo> streamInfoList) {
    }

    @Override
    public void onLeftTheRoom(String roomId) {
    }

    @Override
    public void onSessionRestored(String streamId) {
    }

    @Override
    public void onBroadcastObject(Broadcast broadcast) {
    }

    @Override
    public void onResolutionChange(String streamId, int resolution) {
    }

    @Override
    public void onJoined(String streamId) {
    }

    @Override
    public void onLeft(String streamId) {
    }

    @Override
    public void onSubscriberCount(String streamId, int count) {
    }

    @Override
    public void onSubscriberList(String streamId, Subscriber[] subscribers) {
    }
}

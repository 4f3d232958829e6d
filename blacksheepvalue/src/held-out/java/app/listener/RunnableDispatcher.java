/*
 * Packs a deferred call as a Runnable. Each constructor stores a target, a single argument and an
 * integer kind tag, and run switches on that tag to cast both objects back and forward them to one
 * static method on the target's class. The tag is the only link between a constructor and its
 * switch branch, so the two must be kept in step. Tags 0 to 24 are each set by exactly one
 * constructor, and the tag numbers do not follow the order of the constructors.
 */
package app.listener;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.gartavia.exoplayer.DownloadService;

import de.tavendo.autobahn.WebSocket;

import io.antmedia.webrtcandroidframework.WebRTCClient;
import io.antmedia.webrtcandroidframework.apprtc.AppRTCClient;
import io.antmedia.webrtcandroidframework.apprtc.PeerConnectionClient;
import io.antmedia.webrtcandroidframework.apprtc.RecordedAudioToFileController;

import java.util.concurrent.CountDownLatch;

import org.webrtc.EglRenderer;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.audio.JavaAudioDeviceModule;

public final class RunnableDispatcher implements Runnable {
    /**
     * Selects the branch in run; being final, it can be set only by a constructor and never
     * changes afterwards.
     */
    public final int kind;
    /**
     * Receiver of the forwarded call, declared as Object, so its real type is known only through
     * kind; for tag 8 it is a String rather than an object of the called class.
     */
    public final Object target;
    /**
     * Second parameter of the forwarded call, stored as passed; a null here survives the cast in
     * run, since casting null never throws.
     */
    public final Object argument;

    /**
     * Tag 0 stores the view and its SurfaceTexture as given; run hands both to
     * SphericalGLSurfaceView.a.
     */
    public RunnableDispatcher(SphericalGLSurfaceView target, SurfaceTexture argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(DownloadService.DownloadManagerHelper target, DownloadService argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The WebRTCClient overloads differ only by argument type, so the compile-time type of the
     * argument picks the tag; a bare null literal is ambiguous and does not compile, while a typed
     * null variable selects its declared type's tag.
     */
    public RunnableDispatcher(WebRTCClient target, Handler argument) {
        this.kind = 6;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(WebRTCClient target, WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(WebRTCClient target, AppRTCClient.SignalingParameters argument) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
    }

    /**
     * A String argument gives tag 2 with a WebRTCClient target but tag 11 with a
     * PeerConnectionClient target, so the static type of the target decides as well.
     */
    public RunnableDispatcher(WebRTCClient target, String argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(WebRTCClient target, StatsReport[] argument) {
        this.kind = 5;
        this.target = target;
        this.argument = argument;
    }

    /**
     * For PCObserver, a single IceCandidate gives tag 16 and an array gives tag 15, which run
     * sends to b and c respectively.
     */
    public RunnableDispatcher(PeerConnectionClient.PCObserver target, IceCandidate argument) {
        this.kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(PeerConnectionClient.PCObserver target, PeerConnection.IceConnectionState argument) {
        this.kind = 17;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(PeerConnectionClient.PCObserver target, IceCandidate[] argument) {
        this.kind = 15;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(PeerConnectionClient.SDPObserver target, SessionDescription argument) {
        this.kind = 18;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Takes Integer rather than int: an int argument is boxed to match this overload, giving tag
     * 9, and run casts it back to Integer before passing it on.
     */
    public RunnableDispatcher(PeerConnectionClient target, Integer argument) {
        this.kind = 9;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(PeerConnectionClient target, String argument) {
        this.kind = 11;
        this.target = target;
        this.argument = argument;
    }

    /**
     * For PeerConnectionClient, IceCandidate gives tag 7 and IceCandidate[] gives tag 10; the two
     * branches in run must not be swapped.
     */
    public RunnableDispatcher(PeerConnectionClient target, IceCandidate argument) {
        this.kind = 7;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(PeerConnectionClient target, PeerConnectionFactory.Options argument) {
        this.kind = 12;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(PeerConnectionClient target, SessionDescription argument) {
        this.kind = 14;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(PeerConnectionClient target, VideoCapturer argument) {
        this.kind = 13;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(PeerConnectionClient target, IceCandidate[] argument) {
        this.kind = 10;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(RecordedAudioToFileController target, JavaAudioDeviceModule.AudioSamples argument) {
        this.kind = 19;
        this.target = target;
        this.argument = argument;
    }

    /**
     * This is the only constructor whose target is not an instance of the called class: the String
     * and the Context are stored as they are, and tag 8 passes both to the static
     * PeerConnectionClient.p.
     */
    public RunnableDispatcher(String target, Context argument) {
        this.kind = 8;
        this.target = target;
        this.argument = argument;
    }

    /**
     * For EglRenderer, the argument type chooses among tags 20 (Runnable), 21 (CountDownLatch) and
     * 22 (Looper); passing another RunnableDispatcher as the argument also selects tag 20, because
     * it is a Runnable.
     */
    public RunnableDispatcher(EglRenderer target, Runnable argument) {
        this.kind = 20;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(EglRenderer target, CountDownLatch argument) {
        this.kind = 21;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(EglRenderer target, Looper argument) {
        this.kind = 22;
        this.target = target;
        this.argument = argument;
    }

    public RunnableDispatcher(VideoFileRenderer target, VideoFrame argument) {
        this.kind = 23;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Tag 24 has no case label of its own and reaches run's default branch, which is why that
     * branch casts to VideoFileRenderer and CountDownLatch.
     */
    public RunnableDispatcher(VideoFileRenderer target, CountDownLatch argument) {
        this.kind = 24;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Each branch casts target and argument to the types its constructor accepted, then
        // returns at once; because the fields are final and each constructor sets a matching tag,
        // these casts line up with the stored objects.
        switch (this.kind) {
            case 0:
                SphericalGLSurfaceView.a(((SphericalGLSurfaceView) target), ((SurfaceTexture) argument));
                return;
            case 1:
                DownloadService.DownloadManagerHelper.a(((DownloadService.DownloadManagerHelper) target), ((DownloadService) argument));
                return;
            case 2:
                WebRTCClient.p(((WebRTCClient) target), ((String) argument));
                return;
            case 3:
                WebRTCClient.h(((WebRTCClient) target), ((WebSocket.WebSocketConnectionObserver.WebSocketCloseNotification) argument));
                return;
            case 4:
                WebRTCClient.c(((WebRTCClient) target), ((AppRTCClient.SignalingParameters) argument));
                return;
            case 5:
                WebRTCClient.q(((WebRTCClient) target), ((StatsReport[]) argument));
                return;
            case 6:
                WebRTCClient.k(((WebRTCClient) target), ((Handler) argument));
                return;
            case 7:
                PeerConnectionClient.i(((PeerConnectionClient) target), ((IceCandidate) argument));
                return;
            // This is the one branch whose first parameter is a String instead of an instance of
            // the called class.
            case 8:
                PeerConnectionClient.p(((String) target), ((Context) argument));
                return;
            case 9:
                PeerConnectionClient.n(((PeerConnectionClient) target), ((Integer) argument));
                return;
            case 10:
                PeerConnectionClient.g(((PeerConnectionClient) target), ((IceCandidate[]) argument));
                return;
            case 11:
                PeerConnectionClient.f(((PeerConnectionClient) target), ((String) argument));
                return;
            case 12:
                PeerConnectionClient.d(((PeerConnectionClient) target), ((PeerConnectionFactory.Options) argument));
                return;
            case 13:
                PeerConnectionClient.e(((PeerConnectionClient) target), ((VideoCapturer) argument));
                return;
            case 14:
                PeerConnectionClient.h(((PeerConnectionClient) target), ((SessionDescription) argument));
                return;
            case 15:
                PeerConnectionClient.PCObserver.c(((PeerConnectionClient.PCObserver) target), ((IceCandidate[]) argument));
                return;
            case 16:
                PeerConnectionClient.PCObserver.b(((PeerConnectionClient.PCObserver) target), ((IceCandidate) argument));
                return;
            case 17:
                PeerConnectionClient.PCObserver.a(((PeerConnectionClient.PCObserver) target), ((PeerConnection.IceConnectionState) argument));
                return;
            case 18:
                PeerConnectionClient.SDPObserver.b(((PeerConnectionClient.SDPObserver) target), ((SessionDescription) argument));
                return;
            case 19:
                RecordedAudioToFileController.a(((RecordedAudioToFileController) target), ((JavaAudioDeviceModule.AudioSamples) argument));
                return;
            case 20:
                EglRenderer.a(((EglRenderer) target), ((Runnable) argument));
                return;
            case 21:
                EglRenderer.d(((EglRenderer) target), ((CountDownLatch) argument));
                return;
            case 22:
                EglRenderer.g(((EglRenderer) target), ((Looper) argument));
                return;
            case 23:
                VideoFileRenderer.b(((VideoFileRenderer) target), ((VideoFrame) argument));
                return;
            // Only tag 24 reaches here, since every other tag has its own case.
            default:
                VideoFileRenderer.c(((VideoFileRenderer) target), ((CountDownLatch) argument));
                return;
        }
    }
}

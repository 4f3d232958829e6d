/*
 * Wraps one of many unrelated targets in a single Runnable, so that each can be posted or executed
 * as a task. Each constructor takes one target type and records a matching kind code alongside it.
 * run() switches on that code, casts target back to the type that constructor accepted, and makes
 * exactly one call on it. Both fields are final and set together only in the constructors, so the
 * cast in run() always matches the stored object. The codes do not follow constructor order, so
 * adding a target type needs an unused code in a new constructor and a matching case in run().
 */
package tasks;

import android.os.HandlerThread;

import androidx.core.content.UnusedAppRestrictionsBackportServiceConnection;
import androidx.mediarouter.media.MediaRoute2Provider;

import com.esafirm.imagepicker.features.ImagePickerPresenter;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.StreamVolumeManager;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.mediacodec.AsynchronousMediaCodecCallback;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.DoubleTapPlayerView;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.gartavia.blacksheepvalue.livevideos.view.LiveChannelFragment;
import com.gartavia.blacksheepvalue.razorpayment.view.ProceedToPayBottomSheet;
import com.gartavia.blacksheepvalue.shortstories.screen.PageChangeListener;
import com.gartavia.blacksheepvalue.viewall.ViewAllFragment;

import io.antmedia.webrtcandroidframework.apprtc.AppRTCAudioManager;
import io.antmedia.webrtcandroidframework.apprtc.PeerConnectionClient;
import io.antmedia.webrtcandroidframework.apprtc.PeerConnectionClient$8;
import io.antmedia.webrtcandroidframework.apprtc.util.AsyncHttpURLConnection;

import java.util.concurrent.CountDownLatch;

import org.webrtc.EglRenderer;
import org.webrtc.TextureBufferImpl;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); each value from 0 through 29 is assigned by exactly one
     * constructor, and no two constructors share a value.
     */
    public final int kind;
    /**
     * Declared as Object so that one field serves every kind; its runtime type is fixed by
     * whichever constructor ran and never changes afterwards.
     */
    public final Object target;

    /**
     * Kind 12 is out of sequence with the constructors around it; run() later calls quit() on this
     * thread.
     */
    public DispatchRunnable(HandlerThread target) {
        this.kind = 12;
        this.target = target;
    }

    public DispatchRunnable(UnusedAppRestrictionsBackportServiceConnection target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchRunnable(MediaRoute2Provider.GroupRouteController target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchRunnable(ImagePickerPresenter target) {
        this.kind = 2;
        this.target = target;
    }

    public DispatchRunnable(WorkInitializer target) {
        this.kind = 3;
        this.target = target;
    }

    /**
     * For kind 4, run() hands the StreamVolumeManager to a static method of its nested
     * VolumeChangeReceiver class, not of StreamVolumeManager directly.
     */
    public DispatchRunnable(StreamVolumeManager target) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchRunnable(DefaultAnalyticsCollector target) {
        this.kind = 5;
        this.target = target;
    }

    /**
     * Kind 7 comes after the kind 6 constructor below. run() passes this session to a static
     * method of DefaultDrmSessionManager.ReferenceCountListenerImpl, not to a method on
     * DefaultDrmSession itself.
     */
    public DispatchRunnable(DefaultDrmSession target) {
        this.kind = 7;
        this.target = target;
    }

    public DispatchRunnable(DefaultDrmSessionManager.PreacquiredSessionReference target) {
        this.kind = 6;
        this.target = target;
    }

    public DispatchRunnable(AsynchronousMediaCodecCallback target) {
        this.kind = 8;
        this.target = target;
    }

    public DispatchRunnable(DownloadHelper target) {
        this.kind = 9;
        this.target = target;
    }

    public DispatchRunnable(DownloadService.ForegroundNotificationUpdater target) {
        this.kind = 10;
        this.target = target;
    }

    public DispatchRunnable(HlsSampleStreamWrapper.Callback target) {
        this.kind = 11;
        this.target = target;
    }

    public DispatchRunnable(SsMediaSource target) {
        this.kind = 13;
        this.target = target;
    }

    public DispatchRunnable(DefaultTimeBar target) {
        this.kind = 14;
        this.target = target;
    }

    public DispatchRunnable(DoubleTapPlayerView target) {
        this.kind = 15;
        this.target = target;
    }

    public DispatchRunnable(StyledPlayerControlView target) {
        this.kind = 16;
        this.target = target;
    }

    public DispatchRunnable(SphericalGLSurfaceView target) {
        this.kind = 17;
        this.target = target;
    }

    public DispatchRunnable(LiveChannelFragment target) {
        this.kind = 18;
        this.target = target;
    }

    public DispatchRunnable(ProceedToPayBottomSheet target) {
        this.kind = 19;
        this.target = target;
    }

    public DispatchRunnable(PageChangeListener target) {
        this.kind = 20;
        this.target = target;
    }

    public DispatchRunnable(ViewAllFragment target) {
        this.kind = 21;
        this.target = target;
    }

    /**
     * The com.gartavia updater, distinct from the library one at kind 10 despite the shared
     * name.
     */
    public DispatchRunnable(com.gartavia.exoplayer.DownloadService.ForegroundNotificationUpdater target) {
        this.kind = 22;
        this.target = target;
    }

    public DispatchRunnable(AppRTCAudioManager target) {
        this.kind = 23;
        this.target = target;
    }

    public DispatchRunnable(PeerConnectionClient$8 target) {
        this.kind = 24;
        this.target = target;
    }

    public DispatchRunnable(PeerConnectionClient.SDPObserver target) {
        this.kind = 25;
        this.target = target;
    }

    public DispatchRunnable(AsyncHttpURLConnection target) {
        this.kind = 26;
        this.target = target;
    }

    /**
     * Kind 28 is numbered after EglRenderer's 27 even though it is declared before it; the pairing
     * between code and type is what matters, not the order of declaration.
     */
    public DispatchRunnable(CountDownLatch target) {
        this.kind = 28;
        this.target = target;
    }

    public DispatchRunnable(EglRenderer target) {
        this.kind = 27;
        this.target = target;
    }

    /**
     * Kind 29 is the only code with no case of its own in run(); it reaches the default branch.
     */
    public DispatchRunnable(TextureBufferImpl target) {
        this.kind = 29;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0, 11, 12 and 28, plus the default branch, call an instance method on the target;
        // every other case passes the target to a static method of some class. Every case returns
        // straight after its single call, so no case falls through into the next.
        switch (this.kind) {
            case 0:
                ((UnusedAppRestrictionsBackportServiceConnection) this.target).disconnectFromService();
                return;
            case 1:
                MediaRoute2Provider.GroupRouteController.b((MediaRoute2Provider.GroupRouteController) this.target);
                return;
            case 2:
                ImagePickerPresenter.b((ImagePickerPresenter) this.target);
                return;
            case 3:
                WorkInitializer.b((WorkInitializer) this.target);
                return;
            case 4:
                StreamVolumeManager.VolumeChangeReceiver.a((StreamVolumeManager) this.target);
                return;
            case 5:
                DefaultAnalyticsCollector.f((DefaultAnalyticsCollector) this.target);
                return;
            case 6:
                DefaultDrmSessionManager.PreacquiredSessionReference.a((DefaultDrmSessionManager.PreacquiredSessionReference) this.target);
                return;
            case 7:
                // The cast is to DefaultDrmSession even though the method belongs to
                // DefaultDrmSessionManager.ReferenceCountListenerImpl; this matches what the kind
                // 7 constructor stores.
                DefaultDrmSessionManager.ReferenceCountListenerImpl.a((DefaultDrmSession) this.target);
                return;
            case 8:
                AsynchronousMediaCodecCallback.a((AsynchronousMediaCodecCallback) this.target);
                return;
            case 9:
                DownloadHelper.b((DownloadHelper) this.target);
                return;
            case 10:
                // This is the library's own DownloadService updater; the com.gartavia one with the
                // same simple name is handled by kind 22 below.
                DownloadService.ForegroundNotificationUpdater.a((DownloadService.ForegroundNotificationUpdater) this.target);
                return;
            case 11:
                ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
                return;
            case 12:
                ((HandlerThread) this.target).quit();
                return;
            case 13:
                SsMediaSource.j((SsMediaSource) this.target);
                return;
            case 14:
                DefaultTimeBar.a((DefaultTimeBar) this.target);
                return;
            case 15:
                DoubleTapPlayerView.o((DoubleTapPlayerView) this.target);
                return;
            case 16:
                StyledPlayerControlView.b((StyledPlayerControlView) this.target);
                return;
            case 17:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.target);
                return;
            case 18:
                LiveChannelFragment.onPlayerReady((LiveChannelFragment) this.target);
                return;
            case 19:
                ProceedToPayBottomSheet.expandBottomSheet((ProceedToPayBottomSheet) this.target);
                return;
            case 20:
                PageChangeListener.handlePageChange((PageChangeListener) this.target);
                return;
            case 21:
                ViewAllFragment.runOnViewCreatedLambda((ViewAllFragment) this.target);
                return;
            case 22:
                com.gartavia.exoplayer.DownloadService.ForegroundNotificationUpdater.runUpdate((com.gartavia.exoplayer.DownloadService.ForegroundNotificationUpdater) this.target);
                return;
            case 23:
                AppRTCAudioManager.a((AppRTCAudioManager) this.target);
                return;
            case 24:
                PeerConnectionClient$8.a((PeerConnectionClient$8) this.target);
                return;
            case 25:
                PeerConnectionClient.SDPObserver.a((PeerConnectionClient.SDPObserver) this.target);
                return;
            case 26:
                AsyncHttpURLConnection.a((AsyncHttpURLConnection) this.target);
                return;
            case 27:
                EglRenderer.e((EglRenderer) this.target);
                return;
            case 28:
                ((CountDownLatch) this.target).countDown();
                return;
            default:
                ((TextureBufferImpl) this.target).release();
                return;
        }
    }
}

/*
 * Wraps one deferred static call in a Runnable so it can be handed to anything that accepts a
 * Runnable. Each constructor fixes a kind code and stores a target and an argument whose types
 * match that code. run() switches on the code, casts both objects back to those types and passes
 * them to the matching static method. All three fields are final and set only in constructors, so
 * an instance makes the same call on every run. The thirty constructors use kinds 0 to 29 once
 * each, and no two share a pair of parameter types, which is what lets the compiler pick the kind
 * from the values passed.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.media.AudioTrack;
import android.net.Uri;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.mediarouter.media.MediaRouteProviderService;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.esafirm.imagepicker.features.ImagePickerPresenter;
import com.esafirm.imagepicker.features.ImagePickerPresenter$1;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.rtsp.RtspClient;
import com.google.android.exoplayer2.util.ConditionVariable;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.List;

// Runs one of several callbacks, chosen by `kind`, with the stored target and argument.
public final class CallbackRunner implements Runnable {

    /**
     * Selects the branch in run(). Constructors set it from 0 to 29, and 29 has no case of its
     * own, so it reaches the default branch. A new pairing needs both an unused code and a
     * matching case. Without the case, the code falls into the default branch, and with any other
     * target type that branch's cast throws ClassCastException.
     */
    public final int kind;
    /**
     * First parameter of the chosen call. Its runtime type is the one the constructor declared for
     * this kind, so the cast in run() always matches for instances built here.
     */
    public final Object target;
    /**
     * Second parameter of the chosen call, held as Object so one class can carry every pairing. It
     * may be any subtype of the declared parameter type, such as a subclass of Exception for kind
     * 29.
     */
    public final Object argument;

    /**
     * Each branch makes exactly one static call and then leaves the switch. Nothing is caught
     * here, so an exception thrown by the callee propagates to whatever thread or executor invoked
     * run().
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.target, (Uri) this.argument);
                break;
            case 1:
                MediaRouteProviderService.MediaRouteProviderServiceImplApi30.ClientRecord.b((MediaRouteProviderService.MediaRouteProviderServiceImplApi30.ClientRecord) this.target, (String) this.argument);
                break;
            case 2:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) this.target, (List) this.argument);
                break;
            case 3:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) this.target, (WindowLayoutInfo) this.argument);
                break;
            case 4:
                ImagePickerPresenter.d((ImagePickerPresenter) this.target, (Runnable) this.argument);
                break;
            case 5:
                ImagePickerPresenter$1.b((ImagePickerPresenter$1) this.target, (Throwable) this.argument);
                break;
            case 6:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.target, (JobParameters) this.argument);
                break;
            case 7:
                ExoPlayerImpl.B((ExoPlayerImpl) this.target, (ExoPlayerImplInternal.PlaybackInfoUpdate) this.argument);
                break;
            case 8:
                ExoPlayerImplInternal.b((ExoPlayerImplInternal) this.target, (PlayerMessage) this.argument);
                break;
            case 9:
                SimpleBasePlayer.f((SimpleBasePlayer) this.target, (ListenableFuture) this.argument);
                break;
            case 10:
                AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                break;
            case 11:
                DefaultAudioSink.a((AudioTrack) this.target, (ConditionVariable) this.argument);
                break;
            case 12:
                DefaultDrmSessionManager.PreacquiredSessionReference.b((DefaultDrmSessionManager.PreacquiredSessionReference) this.target, (Format) this.argument);
                break;
            case 13:
                ImaServerSideAdInsertionMediaSource.u((ImaServerSideAdInsertionMediaSource) this.target, (AdPlaybackState) this.argument);
                break;
            case 14:
                ImaServerSideAdInsertionMediaSource.ComponentListener.a((ImaServerSideAdInsertionMediaSource.ComponentListener) this.target, (Timeline) this.argument);
                break;
            case 15:
                ImaServerSideAdInsertionMediaSource.StreamManagerLoadableCallback.a((ImaServerSideAdInsertionMediaSource.StreamManagerLoadableCallback) this.target, (ImaServerSideAdInsertionMediaSource.StreamManagerLoadable) this.argument);
                break;
            case 16:
                DownloadHelper.c((DownloadHelper) this.target, (IOException) this.argument);
                break;
            case 17:
                DownloadHelper.g((DownloadHelper) this.target, (DownloadHelper.Callback) this.argument);
                break;
            case 18:
                DownloadService.DownloadManagerHelper.a((DownloadService.DownloadManagerHelper) this.target, (DownloadService) this.argument);
                break;
            case 19:
                ProgressiveMediaPeriod.c((ProgressiveMediaPeriod) this.target, (SeekMap) this.argument);
                break;
            case 20:
                AdsMediaSource.AdPrepareListener.b((AdsMediaSource.AdPrepareListener) this.target, (MediaSource.MediaPeriodId) this.argument);
                break;
            case 21:
                AdsMediaSource.ComponentListener.a((AdsMediaSource.ComponentListener) this.target, (AdPlaybackState) this.argument);
                break;
            case 22:
                ServerSideAdInsertionMediaSource.j((ServerSideAdInsertionMediaSource) this.target, (ImmutableMap) this.argument);
                break;
            case 23:
                DefaultHlsPlaylistTracker.MediaPlaylistBundle.a((DefaultHlsPlaylistTracker.MediaPlaylistBundle) this.target, (Uri) this.argument);
                break;
            case 24:
                RtspClient.MessageListener.a((RtspClient.MessageListener) this.target, (List) this.argument);
                break;
            case 25:
                NetworkTypeObserver.a((NetworkTypeObserver) this.target, (NetworkTypeObserver.Listener) this.argument);
                break;
            case 26:
                // Both stored objects are futures here: the SettableFuture from the kind 26
                // constructor goes first and the ListenableFuture second.
                Util.c((SettableFuture) this.target, (ListenableFuture) this.argument);
                break;
            case 27:
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) this.target, (VideoSize) this.argument);
                break;
            case 28:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                break;
            // Reached only by kind 29, which only the constructor taking a video EventDispatcher
            // and an Exception sets, because every code from 0 to 28 has its own case.
            default:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher) this.target, (Exception) this.argument);
                break;
        }
    }

    /**
     * Kind 0. Like every constructor here, it stores its two parameters unchanged. A null is
     * accepted and passed on as is, since casting null in run() succeeds.
     */
    public CallbackRunner(TrustedWebActivityServiceConnectionPool target, Uri argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(MediaRouteProviderService.MediaRouteProviderServiceImplApi30.ClientRecord target, String argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ExtensionEmbeddingBackend.SplitListenerWrapper target, List argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(SidecarWindowBackend.WindowLayoutChangeCallbackWrapper target, WindowLayoutInfo argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ImagePickerPresenter target, Runnable argument) {
        this.kind = 4;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ImagePickerPresenter$1 target, Throwable argument) {
        this.kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(JobInfoSchedulerService target, JobParameters argument) {
        this.kind = 6;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ExoPlayerImpl target, ExoPlayerImplInternal.PlaybackInfoUpdate argument) {
        this.kind = 7;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ExoPlayerImplInternal target, PlayerMessage argument) {
        this.kind = 8;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 9. The future is stored and passed on unread; this constructor neither waits for it nor
     * inspects it.
     */
    public CallbackRunner(SimpleBasePlayer target, ListenableFuture argument) {
        this.kind = 9;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(AudioRendererEventListener.EventDispatcher target, String argument) {
        this.kind = 10;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Sets kind 14 even though it sits between the kind 10 and kind 11 constructors. Only the
     * number matters, not the declaration order, so keep each constructor's number in step with
     * its case in run().
     */
    public CallbackRunner(ImaServerSideAdInsertionMediaSource.ComponentListener target, Timeline argument) {
        this.kind = 14;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 11. The target is a bare AudioTrack, and run() hands it with the ConditionVariable to a
     * static method on DefaultAudioSink rather than to a method of the track.
     */
    public CallbackRunner(AudioTrack target, ConditionVariable argument) {
        this.kind = 11;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(DefaultDrmSessionManager.PreacquiredSessionReference target, Format argument) {
        this.kind = 12;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ImaServerSideAdInsertionMediaSource target, AdPlaybackState argument) {
        this.kind = 13;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ImaServerSideAdInsertionMediaSource.StreamManagerLoadableCallback target, ImaServerSideAdInsertionMediaSource.StreamManagerLoadable argument) {
        this.kind = 15;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 16. Kind 17 takes the same target type, and the compiler picks between the two by the
     * argument's static type. An IOException selects this constructor and a
     * DownloadHelper.Callback selects the next one.
     */
    public CallbackRunner(DownloadHelper target, IOException argument) {
        this.kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(DownloadHelper target, DownloadHelper.Callback argument) {
        this.kind = 17;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(DownloadService.DownloadManagerHelper target, DownloadService argument) {
        this.kind = 18;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ProgressiveMediaPeriod target, SeekMap argument) {
        this.kind = 19;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(AdsMediaSource.AdPrepareListener target, MediaSource.MediaPeriodId argument) {
        this.kind = 20;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(AdsMediaSource.ComponentListener target, AdPlaybackState argument) {
        this.kind = 21;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(ServerSideAdInsertionMediaSource target, ImmutableMap argument) {
        this.kind = 22;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(DefaultHlsPlaylistTracker.MediaPlaylistBundle target, Uri argument) {
        this.kind = 23;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(RtspClient.MessageListener target, List argument) {
        this.kind = 24;
        this.target = target;
        this.argument = argument;
    }

    public CallbackRunner(NetworkTypeObserver target, NetworkTypeObserver.Listener argument) {
        this.kind = 25;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 27, 28 and 29 all take a video EventDispatcher target and differ only in argument
     * type. A VideoSize gives 27, a String gives 28 and any Exception gives 29.
     */
    public CallbackRunner(VideoRendererEventListener.EventDispatcher target, VideoSize argument) {
        this.kind = 27;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 29 has no case in run() and runs through the default branch. An IOException or any
     * other Exception subclass lands here, because overload resolution matches it to the Exception
     * parameter.
     */
    public CallbackRunner(VideoRendererEventListener.EventDispatcher target, Exception argument) {
        this.kind = 29;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 26, declared after kind 29. Both parameters are futures, with the settable one stored
     * as the target.
     */
    public CallbackRunner(SettableFuture target, ListenableFuture argument) {
        this.kind = 26;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 28. A String paired with the audio EventDispatcher instead gives kind 10, so the
     * target's static type, not just the argument's, decides the branch.
     */
    public CallbackRunner(VideoRendererEventListener.EventDispatcher target, String argument) {
        this.kind = 28;
        this.target = target;
        this.argument = argument;
    }
}

/*
 * Adapts many library callback interfaces onto one class: each constructor stores its argument in
 * target and records a kind code, and each interface method casts target, and where needed its own
 * arguments, to a concrete type and forwards the call to a static or instance method. The methods
 * apply, execute, invoke and produce serve several kinds and switch on kind to pick the forwarding
 * call; the rest ignore kind and assume the matching constructor was used. Calling a method that
 * does not fit the constructor's target type therefore fails with ClassCastException. Both fields
 * are final and set once in the constructor.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;

/**
 * Because one object implements every interface, the compiler accepts it wherever any of them is
 * expected; only the kind set at construction decides which of its methods can succeed.
 */
final class   TaskDispatcher implements androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, androidx.core.util.Predicate, androidx.mediarouter.media.MediaRouteProvider.DynamicGroupRouteController.OnDynamicRoutesChangedListener, com.google.android.datatransport.runtime.retries.Function, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Producer, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function, com.google.android.exoplayer2.util.ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent, com.google.android.exoplayer2.util.Consumer, com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter, com.google.android.exoplayer2.scheduler.RequirementsWatcher.Listener, com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener, com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory, com.google.android.exoplayer2.source.rtsp.RtpDataLoadable.EventListener, com.google.android.exoplayer2.decoder.DecoderOutputBuffer.Owner, com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory, com.google.android.exoplayer2.video.VideoFrameReleaseHelper.DisplayHelper.Listener   {
    /**
     * The constructor is chosen at compile time from the argument's static type, so a literal null
     * is ambiguous and does not compile, and a subclass instance takes the constructor of its
     * declared supertype, e.g. any Exception subclass gets kind 21. Kind 10 is the SQLiteDatabase
     * that produce() uses whenever kind is not 8.
     */
    public TaskDispatcher(android.database.sqlite.SQLiteDatabase db) {kind = 10;this.target = db;}
    public TaskDispatcher(androidx.browser.trusted.ConnectionHolder target) {kind = 0;this.target = target;    }
    public TaskDispatcher(androidx.mediarouter.media.MediaRouteProviderService.MediaRouteProviderServiceImplApi30 target) {kind = 2;this.target = target;    }
    /**
     * Kind 3 is the only kind that apply() routes to the transport backend.
     */
    public TaskDispatcher(com.google.android.datatransport.cct.CctTransportBackend cct) { kind = 3; this.target = cct;};
    /**
     * Kinds 4 to 7, from this constructor and the next three, are all served by execute(); kind 7
     * reaches it through the default branch.
     */
    public TaskDispatcher(com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore metrics) { kind = 4; this.target = metrics; };
    public TaskDispatcher(com.google.android.datatransport.runtime.scheduling.persistence.EventStore store){ kind = 5;this.target = store; };
    public TaskDispatcher(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader){ kind = 6;this.target = uploader; };
    public TaskDispatcher(com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer workInitializer ){ kind = 7;this.target = workInitializer; };
    public TaskDispatcher(com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager SchemaManager){ kind = 8;this.target = SchemaManager; };
    public TaskDispatcher(com.google.android.exoplayer2.DeviceInfo target){kind = 15;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener target){kind = 16;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.MediaMetadata target){kind = 12;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.SimpleBasePlayer simpleBasePlayer){kind = 20;this.target = simpleBasePlayer;    }
    public TaskDispatcher(com.google.android.exoplayer2.audio.AudioAttributes target){kind = 11;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.extractor.ExtractorsFactory target){kind = 25;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.extractor.FlacStreamMetadata target){kind = 22;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.metadata.Metadata target){kind = 17;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.offline.DownloadManager target){kind = 23;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.offline.ProgressiveDownloader target){kind = 24;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod.RtpLoadInfo target){kind = 26;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.text.CueGroup target){kind = 19;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.text.cea.CeaDecoder cea){kind = 27;this.target = cea;    }
    public TaskDispatcher(com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory target)  {kind = 28;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.trackselection.TrackSelectionParameters target){kind = 13;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.video.VideoFrameReleaseHelper target){kind = 29;this.target = target;    }
    public TaskDispatcher(com.google.android.exoplayer2.video.VideoSize target){kind = 14;this.target = target;    }
    /**
     * Kind 21 serves accept(), which casts target back to Exception.
     */
    public TaskDispatcher(java.lang.Exception target){kind = 21;this.target = target;    }
    /**
     * A List target is used by invoke() under kind 18; its element type is not checked here.
     */
    public TaskDispatcher( java.util.List target){kind = 18;this.target = target;    }

    /**
     * Ignores kind: target must be the Exception from the kind 21 constructor and the listener
     * must be a DrmSessionEventListener.EventDispatcher.
     */
    @Override
    public void  accept(Object listener) { com.google.android.exoplayer2.drm.DefaultDrmSession.a((Exception) target, (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) listener);    }
    /**
     * The two Function interfaces both declare a one-argument apply, which after erasure is the
     * same method, so this one body serves both and kind tells them apart. Kind 3 sends an
     * HttpRequest to the stored transport backend; every other kind casts target to Map and the
     * input to Cursor.
     */
    @Override  public Object apply(Object input) {
        switch (kind) {
            case 3:  return  com.google.android.datatransport.cct.CctTransportBackend.b((com.google.android.datatransport.cct.CctTransportBackend) target, (com.google.android.datatransport.cct.CctTransportBackend.HttpRequest) input);
            default: return com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.s((java.util.Map) target, (android.database.Cursor) input);
        }
    }

    /**
     * Kind 0: passes the completer with the stored ConnectionHolder to its static a and returns
     * what that call returns.
     */
    @Override  public Object attachCompleter(androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) { return  androidx.browser.trusted.ConnectionHolder.a((androidx.browser.trusted.ConnectionHolder) target, completer); }
    /**
     * Kind 28: the Definition is forwarded unchanged, with the stored factory, to the static a of
     * RandomTrackSelection.Factory.
     */
    @Override  public com.google.android.exoplayer2.trackselection.ExoTrackSelection createAdaptiveTrackSelection(com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition definition) {return     com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory.a((com.google.android.exoplayer2.trackselection.RandomTrackSelection.Factory) target, definition);}
    /**
     * Kind 25: the stored ExtractorsFactory and the PlayerId go to the static a of
     * ProgressiveMediaSource.Factory, whose result is returned as the extractor.
     */
    @Override public com.google.android.exoplayer2.source.ProgressiveMediaExtractor createProgressiveMediaExtractor(com.google.android.exoplayer2.analytics.PlayerId playerId) { return com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory.a((com.google.android.exoplayer2.extractor.ExtractorsFactory) target, playerId); }
    /**
     * CriticalSection callback: kind 4 loads client metrics, kind 5 runs cleanUp on the event
     * store, kind 6 calls Uploader.i with target, and any other kind, normally 7, calls
     * WorkInitializer.a.
     */
    @Override  public Object execute() {
        return switch (kind) {
            case 4   -> ((com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore) target).loadClientMetrics();
            case 5   -> ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore)target).cleanUp();
             case 6  -> com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.i((com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) target);
             default -> com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer.a((com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) target);
        };
    }

    /**
     * ListenerSet.Event callback: kinds 11 to 18 each pass one stored value with the listener to
     * their own static method; the default branch serves kind 19 but also casts target to CueGroup
     * for any other kind, so a wrong kind surfaces as ClassCastException there.
     */
    @Override public void invoke(Object listener) {
        switch (kind) {
            case 11: com.google.android.exoplayer2.ExoPlayerImpl.r((com.google.android.exoplayer2.audio.AudioAttributes) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
            case 12: com.google.android.exoplayer2.ExoPlayerImpl.t((com.google.android.exoplayer2.MediaMetadata) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
            case 13: com.google.android.exoplayer2.ExoPlayerImpl.b((com.google.android.exoplayer2.trackselection.TrackSelectionParameters) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
            case 14: com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener.b((com.google.android.exoplayer2.video.VideoSize) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
            case 15: com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener.g((com.google.android.exoplayer2.DeviceInfo) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
            case 16: com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener.f((com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
            case 17: com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener.a((com.google.android.exoplayer2.metadata.Metadata) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
            case 18: com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener.e((java.util.List) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
            default: com.google.android.exoplayer2.ExoPlayerImpl.ComponentListener.d((com.google.android.exoplayer2.text.CueGroup) target, (com.google.android.exoplayer2.Player.Listener) listener);break;
        }
    }
    /**
     * IterationFinishedEvent callback for kind 20: the flags are passed on with the listener and
     * the stored SimpleBasePlayer; kind is not consulted.
     */
    @Override public void invoke(Object listener, com.google.android.exoplayer2.util.FlagSet flags) { com.google.android.exoplayer2.SimpleBasePlayer.b((com.google.android.exoplayer2.SimpleBasePlayer) target, (com.google.android.exoplayer2.Player.Listener) listener, flags);    }
    /**
     * Kind 29: forwards the new default display to the stored VideoFrameReleaseHelper.
     */
    @Override public  void onDefaultDisplayChanged(android.view.Display defaultDisplay) { com.google.android.exoplayer2.video.VideoFrameReleaseHelper.a((com.google.android.exoplayer2.video.VideoFrameReleaseHelper) target, defaultDisplay);    }
    /**
     * Kind 24: the three long values are passed through in their given order to
     * ProgressiveDownloader's static a.
     */
    @Override public void onProgress(long duration, long downloadedBytes, long percentDownloaded) { com.google.android.exoplayer2.offline.ProgressiveDownloader.a((com.google.android.exoplayer2.offline.ProgressiveDownloader) target, duration, downloadedBytes, percentDownloaded);   }                
    /**
     * Kind 23: forwards the watcher and its int argument to DownloadManager's static a together
     * with the stored manager.
     */
    @Override  public void onRequirementsStateChanged(com.google.android.exoplayer2.scheduler.RequirementsWatcher requirementsWatcher, int i) {   com.google.android.exoplayer2.offline.DownloadManager.a((com.google.android.exoplayer2.offline.DownloadManager) target, requirementsWatcher, i);   }
    /**
     * Kind 2: all three route arguments go unchanged to the stored
     * MediaRouteProviderServiceImplApi30.
     */
    @Override public void  onRoutesChanged(androidx.mediarouter.media.MediaRouteProvider.DynamicGroupRouteController controller, androidx.mediarouter.media.MediaRouteDescriptor dynamicDescriptor, java.util.Collection dynamicGroupRoutes){ androidx.mediarouter.media.MediaRouteProviderService.MediaRouteProviderServiceImplApi30.e((androidx.mediarouter.media.MediaRouteProviderService.MediaRouteProviderServiceImplApi30) target, controller, dynamicDescriptor, dynamicGroupRoutes);}
    /**
     * Kind 26: the transport string and the sender channel are forwarded with the stored
     * RtpLoadInfo.
     */
    @Override public void onTransportReady(String transport, com.google.android.exoplayer2.source.rtsp.RtpDataChannel sender) {com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod.RtpLoadInfo.a((com.google.android.exoplayer2.source.rtsp.RtspMediaPeriod.RtpLoadInfo) target, transport, sender); }
    /**
     * Producer callback: kind 8 opens the writable database from the SchemaManager; any other
     * kind, normally 10, passes the stored SQLiteDatabase to SQLiteEventStore.d. The ternary tests
     * only for 8, so no other kind is turned away before the cast.
     */
    @Override  public Object produce() {   return  kind == 8? ((com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager) target).getWritableDatabase(): com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.d((SQLiteDatabase) target);
    }
    /**
     * Kind 27: the buffer must be a CeaDecoder.CeaOutputBuffer; a buffer of any other
     * DecoderOutputBuffer type fails the cast before CeaDecoder.f runs.
     */
    @Override public void releaseOutputBuffer(com.google.android.exoplayer2.decoder.DecoderOutputBuffer outputBuffer) { ((com.google.android.exoplayer2.text.cea.CeaDecoder) target).f((com.google.android.exoplayer2.text.cea.CeaDecoder.CeaOutputBuffer) outputBuffer);}
    /**
     * Bridges androidx's Predicate to java.util.function.Predicate: target must implement the
     * latter and each tested object must be a ClipData.Item.
     */
    @Override        public boolean test(Object o) { return ((java.util.function.Predicate) target).test((android.content.ClipData.Item) o);} 
    /**
     * Seek timestamp conversion for kind 22: the incoming value is passed straight to
     * getSampleNumber on the stored FlacStreamMetadata, and that result is returned as the target
     * time.
     */
    @Override public long timeUsToTargetTime(long sampleNumber) { return ((com.google.android.exoplayer2.extractor.FlacStreamMetadata) target).getSampleNumber(sampleNumber); }
    // Selects which callback this instance stands for, set by the constructor used.
    public final int kind;
    // The object the selected callback forwards to.
    public final Object target;
}

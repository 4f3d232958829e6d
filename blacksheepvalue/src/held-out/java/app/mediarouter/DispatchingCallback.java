/*
 * Implements eight callback interfaces in one class, holding a kind tag and two captured objects.
 * Each overloaded constructor sets kind and stores its two arguments in first and second. A
 * callback method then casts these back and forwards them, together with its own arguments, to a
 * static method. Methods that serve several overloads switch on kind. Methods that serve one
 * overload ignore kind, so an instance only works through the interface that matches its
 * constructor; any other use fails its casts.
 */
package app.mediarouter;

import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.RegisteredMediaRouteProvider;
import androidx.mediarouter.media.RegisteredMediaRouteProviderWatcher;

import com.esafirm.imagepicker.features.ImagePickerConfig;
import com.esafirm.imagepicker.features.ImagePickerFragment;
import com.esafirm.imagepicker.features.ImagePickerPresenter;
import com.esafirm.imagepicker.features.camera.OnImageReadyListener;
import com.esafirm.imagepicker.features.common.BaseConfig;
import com.esafirm.imagepicker.features.recyclers.RecyclerViewManager;
import com.esafirm.imagepicker.listeners.OnFolderClickListener;
import com.esafirm.imagepicker.listeners.OnImageSelectedListener;
import com.esafirm.imagepicker.model.Folder;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;
import java.util.Map;

public final class DispatchingCallback implements RegisteredMediaRouteProvider.ControllerCallback, OnImageSelectedListener, OnImageReadyListener, OnFolderClickListener, SynchronizationGuard.CriticalSection, ListenerSet.Event, ListenerSet.IterationFinishedEvent, DefaultTrackSelector.TrackInfo.Factory {
    /**
     * Set only by the constructor overload; for example, building from (Uploader, Map) sets 5,
     * which makes execute take its Map branch.
     */
    public final int kind;
    /**
     * Always the first constructor argument, cast back by each callback to the type its kind
     * implies.
     */
    public final Object first;
    /**
     * Always the second constructor argument; it may be a String, int[], List, Map or a player
     * type depending on kind.
     */
    public final Object second;

    public DispatchingCallback(RegisteredMediaRouteProviderWatcher registeredMediaRouteProviderWatcher, RegisteredMediaRouteProvider registeredMediaRouteProvider) {
        this.kind = 0;
        this.first = registeredMediaRouteProviderWatcher;
        this.second = registeredMediaRouteProvider;
    }

    public DispatchingCallback(ImagePickerFragment imagePickerFragment, ImagePickerConfig imagePickerConfig) {
        this.kind = 1;
        this.first = imagePickerFragment;
        this.second = imagePickerConfig;
    }

    public DispatchingCallback(ImagePickerPresenter imagePickerPresenter, BaseConfig baseConfig) {
        this.kind = 2;
        this.first = imagePickerPresenter;
        this.second = baseConfig;
    }

    public DispatchingCallback(RecyclerViewManager recyclerViewManager, OnFolderClickListener onFolderClickListener) {
        this.kind = 3;
        this.first = recyclerViewManager;
        this.second = onFolderClickListener;
    }

    public DispatchingCallback(Uploader uploader, Iterable iterable) {
        this.kind = 4;
        this.first = uploader;
        this.second = iterable;
    }

    public DispatchingCallback(Uploader uploader, Map map) {
        this.kind = 5;
        this.first = uploader;
        this.second = map;
    }

    /**
     * Kind values do not follow the order of the overloads (DeviceInfo is 8, Player.Commands is
     * 14); each value must equal the case label that handles it in invoke.
     */
    public DispatchingCallback(AnalyticsListener.EventTime eventTime, DeviceInfo deviceInfo) {
        this.kind = 8;
        this.first = eventTime;
        this.second = deviceInfo;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
        this.kind = 9;
        this.first = eventTime;
        this.second = playbackParameters;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, Player.Commands commands) {
        this.kind = 14;
        this.first = eventTime;
        this.second = commands;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        this.kind = 11;
        this.first = eventTime;
        this.second = tracks;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {
        this.kind = 15;
        this.first = eventTime;
        this.second = audioAttributes;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        this.kind = 10;
        this.first = eventTime;
        this.second = metadata;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, CueGroup cueGroup) {
        this.kind = 16;
        this.first = eventTime;
        this.second = cueGroup;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, TrackSelectionParameters trackSelectionParameters) {
        this.kind = 6;
        this.first = eventTime;
        this.second = trackSelectionParameters;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        this.kind = 7;
        this.first = eventTime;
        this.second = videoSize;
    }

    public DispatchingCallback(AnalyticsListener.EventTime eventTime, List list) {
        this.kind = 12;
        this.first = eventTime;
        this.second = list;
    }

    /**
     * No switch tests kind 13; the pair is read by the two-argument invoke, which does not look at
     * kind.
     */
    public DispatchingCallback(DefaultAnalyticsCollector defaultAnalyticsCollector, Player player) {
        this.kind = 13;
        this.first = defaultAnalyticsCollector;
        this.second = player;
    }

    /**
     * Kinds 17 and 18 feed create: the String overload takes the g branch, the int[] overload the
     * f branch.
     */
    public DispatchingCallback(DefaultTrackSelector.Parameters parameters, String stringValue) {
        this.kind = 17;
        this.first = parameters;
        this.second = stringValue;
    }

    public DispatchingCallback(DefaultTrackSelector.Parameters parameters, int[] intValues) {
        this.kind = 18;
        this.first = parameters;
        this.second = intValues;
    }

    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        switch (this.kind) {
            case 17:
                return DefaultTrackSelector.g((DefaultTrackSelector.Parameters) this.first, (String) this.second, rendererIndex, trackGroup, formatSupport);
            default:
                return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, rendererIndex, trackGroup, formatSupport);
        }
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        switch (this.kind) {
            case 4:
                return Uploader.g((Uploader) this.first, (Iterable) this.second);
            default:
                return Uploader.c((Uploader) this.first, (Map) this.second);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object listener) {
        switch (this.kind) {
            case 6:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.first, (TrackSelectionParameters) this.second, (AnalyticsListener) listener);
                return;
            case 7:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.first, (VideoSize) this.second, (AnalyticsListener) listener);
                return;
            case 8:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second, (AnalyticsListener) listener);
                return;
            case 9:
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second, (AnalyticsListener) listener);
                return;
            case 10:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.first, (Metadata) this.second, (AnalyticsListener) listener);
                return;
            case 11:
                DefaultAnalyticsCollector.Z((AnalyticsListener.EventTime) this.first, (Tracks) this.second, (AnalyticsListener) listener);
                return;
            case 12:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) this.first, (List) this.second, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.N((AnalyticsListener.EventTime) this.first, (CueGroup) this.second, (AnalyticsListener) listener);
                return;
            case 14:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second, (AnalyticsListener) listener);
                return;
            case 15:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.first, (AudioAttributes) this.second, (AnalyticsListener) listener);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public void invoke(Object listener, FlagSet flagSet) {
        DefaultAnalyticsCollector.h0((DefaultAnalyticsCollector) this.first, (Player) this.second, (AnalyticsListener) listener, flagSet);
    }

    @Override // androidx.mediarouter.media.RegisteredMediaRouteProvider.ControllerCallback
    public void onControllerReleasedByProvider(MediaRouteProvider.RouteController routeController) {
        RegisteredMediaRouteProviderWatcher.a((RegisteredMediaRouteProviderWatcher) this.first, (RegisteredMediaRouteProvider) this.second, routeController);
    }

    @Override // com.esafirm.imagepicker.listeners.OnFolderClickListener
    public void onFolderClick(Folder folder) {
        RecyclerViewManager.a((RecyclerViewManager) this.first, (OnFolderClickListener) this.second, folder);
    }

    @Override // com.esafirm.imagepicker.features.camera.OnImageReadyListener
    public void onImageReady(List list) {
        ImagePickerPresenter.c((ImagePickerPresenter) this.first, (BaseConfig) this.second, list);
    }

    @Override // com.esafirm.imagepicker.listeners.OnImageSelectedListener
    public void onSelectionUpdate(List list) {
        ImagePickerFragment.W((ImagePickerFragment) this.first, (ImagePickerConfig) this.second, list);
    }
}

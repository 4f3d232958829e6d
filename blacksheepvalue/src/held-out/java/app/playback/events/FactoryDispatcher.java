/*
 * Gathers many small ExoPlayer callbacks into one class: Bundle creators for ratings, timelines,
 * tracks and audio attributes, DRM event consumers, extractor factories, extension constructor
 * suppliers, an analytics flag-set event and an ID3 frame predicate. Each role is exposed through
 * a public static instance whose kind picks a switch branch. Several methods ignore kind entirely,
 * and each switch's default catches every kind not listed. So an instance used through another
 * interface returns that method's default result instead of failing.
 */
package app.playback.events;

import android.net.Uri;
import android.os.Bundle;

import drm.DrmSessionReferenceSupport;
import extractors.ExtractorsFactorySupport;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.lang.reflect.Constructor;
import java.util.Map;

// Each instance serves one of the implemented interfaces; kind selects the callback that runs.
public final class FactoryDispatcher implements
        Bundleable.Creator,
        ListenerSet.IterationFinishedEvent,
        Consumer,
        DrmSessionManager.DrmSessionReference,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        ExtractorsFactory,
        Id3Decoder.FramePredicate {

    /**
     * Kinds 0 to 8 serve fromBundle. Kind 7 has no case there and lands on the default, the
     * ad-insertion AdsLoader state creator.
     */
    public static final FactoryDispatcher starRatingCreator = new FactoryDispatcher(0);
    public static final FactoryDispatcher thumbRatingCreator = new FactoryDispatcher(1);
    public static final FactoryDispatcher timelineCreator = new FactoryDispatcher(2);
    public static final FactoryDispatcher periodCreator = new FactoryDispatcher(3);
    public static final FactoryDispatcher windowCreator = new FactoryDispatcher(4);
    public static final FactoryDispatcher tracksCreator = new FactoryDispatcher(5);
    public static final FactoryDispatcher trackGroupCreator = new FactoryDispatcher(6);
    public static final FactoryDispatcher placeholderCreator = new FactoryDispatcher(7);
    public static final FactoryDispatcher audioAttributesCreator = new FactoryDispatcher(8);
    /**
     * Kinds 9 to 11 serve accept on a DRM EventDispatcher. Kind 11 reaches drmKeysRestored through
     * the default branch.
     */
    public static final FactoryDispatcher drmKeysRemovedDispatcher = new FactoryDispatcher(9);
    public static final FactoryDispatcher drmKeysLoadedDispatcher = new FactoryDispatcher(10);
    public static final FactoryDispatcher drmKeysRestoredDispatcher = new FactoryDispatcher(11);
    /**
     * Kind 12 matters only through invoke with a FlagSet, and that method ignores kind.
     */
    public static final FactoryDispatcher flagSetNotifier = new FactoryDispatcher(12);
    /**
     * Kinds 13 and 14 supply constructors. 14 picks DefaultExtractorsFactory.b and 13 falls to a.
     */
    public static final FactoryDispatcher defaultConstructorSupplier = new FactoryDispatcher(13);
    public static final FactoryDispatcher extensionConstructorSupplier = new FactoryDispatcher(14);
    /**
     * evaluate ignores kind, so this instance behaves like any other when used as an ID3 frame
     * predicate.
     */
    public static final FactoryDispatcher frameIdPredicate = new FactoryDispatcher(15);

    /**
     * Kinds 16 to 29 serve createExtractors. Kind 22 has no case, so like 29 it returns
     * PsExtractor.a().
     */
    public static final FactoryDispatcher defaultExtractorsCreator = new FactoryDispatcher(16);
    public static final FactoryDispatcher amrExtractorCreator = new FactoryDispatcher(17);
    public static final FactoryDispatcher flacExtractorCreator = new FactoryDispatcher(18);
    public static final FactoryDispatcher flvExtractorCreator = new FactoryDispatcher(19);
    public static final FactoryDispatcher matroskaExtractorCreator = new FactoryDispatcher(20);
    public static final FactoryDispatcher mp3ExtractorCreator = new FactoryDispatcher(21);
    public static final FactoryDispatcher unusedExtractorCreator = new FactoryDispatcher(22);
    public static final FactoryDispatcher fragmentedMp4ExtractorCreator = new FactoryDispatcher(23);
    public static final FactoryDispatcher mp4ExtractorCreator = new FactoryDispatcher(24);
    public static final FactoryDispatcher oggExtractorCreator = new FactoryDispatcher(25);
    public static final FactoryDispatcher ac3ExtractorCreator = new FactoryDispatcher(26);
    public static final FactoryDispatcher ac4ExtractorCreator = new FactoryDispatcher(27);
    public static final FactoryDispatcher adtsExtractorCreator = new FactoryDispatcher(28);
    public static final FactoryDispatcher psExtractorCreator = new FactoryDispatcher(29);

    /**
     * Fixed at construction; nothing checks that it lies in 0 to 29.
     */
    public final int kind;

    public FactoryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object dispatcher) {
        // Any kind other than 9 or 10 reaches drmKeysRestored. An argument that is not an
        // EventDispatcher throws ClassCastException.
        switch (this.kind) {
            case 9:
                ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysRemoved();
                return;
            case 10:
                ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysLoaded();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) dispatcher).drmKeysRestored();
                return;
        }
    }

    /**
     * Serves kind 16 by delegating to the no-argument creator in ExtractorsFactorySupport.
     */
    private Extractor[] defaultExtractors() {
        return ExtractorsFactorySupport.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Passes this instance together with the uri and map to ExtractorsFactorySupport and
        // returns its array unchanged.
        return ExtractorsFactorySupport.createExtractors(this, uri, map);
    }


    @Override
    public void release() {
        // Ignores kind, so every instance releases through the same support call.
        DrmSessionReferenceSupport.release();
    }

    @Override
    public Extractor[] createExtractors() {
        // For example, mp3ExtractorCreator (kind 21) returns Mp3Extractor.a(). A kind outside the
        // listed cases, such as 22 or 0, returns PsExtractor.a().
        switch (this.kind) {
            case 16:
                return defaultExtractors();
            case 17:
                return AmrExtractor.a();
            case 18:
                return FlacExtractor.a();
            case 19:
                return FlvExtractor.a();
            case 20:
                return MatroskaExtractor.a();
            case 21:
                return Mp3Extractor.a();
            case 23:
                return FragmentedMp4Extractor.a();
            case 24:
                return Mp4Extractor.b();
            case 25:
                return OggExtractor.a();
            case 26:
                return Ac3Extractor.a();
            case 27:
                return Ac4Extractor.a();
            case 28:
                return AdtsExtractor.a();
            default:
                return PsExtractor.a();
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 8 reads AudioAttributes. Kind 7 and any kind not listed return the AdsLoader state
        // creator's result.
        switch (this.kind) {
            case 0:
                return StarRating.b(bundle);
            case 1:
                return ThumbRating.b(bundle);
            case 2:
                return Timeline.a(bundle);
            case 3:
                return Timeline.Period.a(bundle);
            case 4:
                return Timeline.Window.a(bundle);
            case 5:
                return Tracks.a(bundle);
            case 6:
                return Tracks.Group.a(bundle);
            case 8:
                return AudioAttributes.a(bundle);
            default:
                return ImaServerSideAdInsertionMediaSource.AdsLoader.State.a(bundle);
        }
    }

    @Override
    public Constructor getConstructor() {
        // Only kind 14 reaches DefaultExtractorsFactory.b; all others, including 13, use a.
        switch (this.kind) {
            case 14:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.a();
        }
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        // Ignores kind and casts the listener to AnalyticsListener, so it fits only listener sets
        // holding analytics listeners.
        DefaultAnalyticsCollector.i0((AnalyticsListener) listener, flags);
    }

    @Override
    public boolean evaluate(int code0, int code1, int code2, int code3, int code4) {
        // Forwards the five int codes unchanged to Mp3Extractor.b and returns its boolean,
        // whatever the kind.
        return Mp3Extractor.b(code0, code1, code2, code3, code4);
    }
}

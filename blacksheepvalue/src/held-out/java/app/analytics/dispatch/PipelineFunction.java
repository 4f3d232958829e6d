/*
 * Packs five unrelated single-method callbacks from the Android transport runtime and ExoPlayer
 * into one class, so each shared MODE_ constant can serve as whichever callback a caller needs.
 * The interface method the caller uses decides which switch reads kind. apply calls
 * SQLiteEventStore helpers on a cursor, database or Throwable, fromBundle rebuilds ExoPlayer
 * objects from a Bundle, and invoke notifies a Player.Listener. onSchedule and shouldRetry ignore
 * kind. An instance's kind only matters for the method it is used through; for example, MODE_4
 * selects a case in apply but falls to the default branch of fromBundle.
 */
package app.analytics.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.TransportImpl;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PipelineFunction implements RetryStrategy, TransportScheduleCallback, SQLiteEventStore.Function, Bundleable.Creator, ListenerSet.Event {
    /**
     * Shared instances whose names carry their kind; since kind is the only state, one constant
     * can be handed to any number of callers.
     */
    public static final PipelineFunction MODE_0 = new PipelineFunction(0);
    public static final PipelineFunction MODE_1 = new PipelineFunction(1);
    public static final PipelineFunction MODE_10 = new PipelineFunction(10);
    public static final PipelineFunction MODE_11 = new PipelineFunction(11);
    public static final PipelineFunction MODE_12 = new PipelineFunction(12);
    public static final PipelineFunction MODE_13 = new PipelineFunction(13);
    public static final PipelineFunction MODE_14 = new PipelineFunction(14);
    public static final PipelineFunction MODE_15 = new PipelineFunction(15);
    public static final PipelineFunction MODE_16 = new PipelineFunction(16);
    public static final PipelineFunction MODE_17 = new PipelineFunction(17);
    public static final PipelineFunction MODE_18 = new PipelineFunction(18);
    public static final PipelineFunction MODE_19 = new PipelineFunction(19);
    public static final PipelineFunction MODE_2 = new PipelineFunction(2);
    public static final PipelineFunction MODE_20 = new PipelineFunction(20);
    public static final PipelineFunction MODE_21 = new PipelineFunction(21);
    public static final PipelineFunction MODE_22 = new PipelineFunction(22);
    public static final PipelineFunction MODE_23 = new PipelineFunction(23);
    public static final PipelineFunction MODE_24 = new PipelineFunction(24);
    public static final PipelineFunction MODE_25 = new PipelineFunction(25);
    public static final PipelineFunction MODE_26 = new PipelineFunction(26);
    public static final PipelineFunction MODE_27 = new PipelineFunction(27);
    public static final PipelineFunction MODE_28 = new PipelineFunction(28);
    public static final PipelineFunction MODE_29 = new PipelineFunction(29);
    public static final PipelineFunction MODE_3 = new PipelineFunction(3);
    public static final PipelineFunction MODE_4 = new PipelineFunction(4);
    public static final PipelineFunction MODE_5 = new PipelineFunction(5);
    public static final PipelineFunction MODE_6 = new PipelineFunction(6);
    public static final PipelineFunction MODE_7 = new PipelineFunction(7);
    public static final PipelineFunction MODE_8 = new PipelineFunction(8);
    public static final PipelineFunction MODE_9 = new PipelineFunction(9);
    /** Selects the behaviour of each implemented callback. */
    public final int kind;

    /**
     * Accepts any int; a value matched by no case of the method being called takes that method's
     * default branch.
     */
    public PipelineFunction(int i) {
        this.kind = i;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public Object apply(Object obj) {
        // The argument's runtime type must match the cast for the kind, or a ClassCastException is
        // thrown; any kind outside 2 to 10, such as 11, reaches the default and treats obj as an
        // SQLiteDatabase.
        switch (this.kind) {
            case 2:
                return SQLiteEventStore.f((Cursor) obj);
            case 3:
                return SQLiteEventStore.x((Cursor) obj);
            case 4:
                // Advances the cursor by one row as a side effect, returning TRUE while a row was
                // available and FALSE once the cursor has moved past its last row.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            case 5:
                return SQLiteEventStore.h((Cursor) obj);
            case 6:
                return SQLiteEventStore.w((SQLiteDatabase) obj);
            // Kinds 7 and 10 take a Throwable instead of a cursor or database.
            case 7:
                return SQLiteEventStore.a((Throwable) obj);
            case 8:
                return SQLiteEventStore.l((Cursor) obj);
            case 9:
                return SQLiteEventStore.p((Cursor) obj);
            case 10:
                return SQLiteEventStore.b((Throwable) obj);
            default:
                return SQLiteEventStore.g((SQLiteDatabase) obj);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Any kind without a case here, for example 29, falls to Rating.a; kind 25 is the only
        // branch that calls a constructor instead of a static factory.
        switch (this.kind) {
            case 12:
                return DeviceInfo.a(bundle);
            case 13:
                return ExoPlaybackException.b(bundle);
            case 17:
                return Format.a(bundle);
            case 18:
                return HeartRating.b(bundle);
            case 19:
                return MediaItem.a(bundle);
            case 20:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 21:
                return MediaItem.LiveConfiguration.a(bundle);
            case 22:
                return MediaItem.RequestMetadata.a(bundle);
            case 23:
                return MediaMetadata.a(bundle);
            case 24:
                return PercentageRating.b(bundle);
            case 25:
                return new PlaybackException(bundle);
            case 26:
                return PlaybackParameters.a(bundle);
            case 27:
                return Player.Commands.a(bundle);
            case 28:
                return Player.PositionInfo.a(bundle);
            default:
                return Rating.a(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        // obj must be a Player.Listener for every kind; 14 and any unmatched kind, such as 16,
        // call the listener directly, while 15 hands it to the static ExoPlayerImpl.A.
        switch (this.kind) {
            case 14:
                ((Player.Listener) obj).onSeekProcessed();
                return;
            case 15:
                ExoPlayerImpl.A((Player.Listener) obj);
                return;
            default:
                ((Player.Listener) obj).onRenderedFirstFrame();
                return;
        }
    }

    @Override // com.google.android.datatransport.TransportScheduleCallback
    public void onSchedule(Exception exc) {
        // Ignores kind: every instance passes the exception straight to the static
        // TransportImpl.a.
        TransportImpl.a(exc);
    }

    @Override // com.google.android.datatransport.runtime.retries.RetryStrategy
    public Object shouldRetry(Object obj, Object obj2) {
        // Ignores kind; obj must be a CctTransportBackend.HttpRequest and obj2 an HttpResponse, or
        // the cast throws ClassCastException before CctTransportBackend.a runs.
        return CctTransportBackend.a((CctTransportBackend.HttpRequest) obj, (CctTransportBackend.HttpResponse) obj2);
    }
}

package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.util.ListenerSet;
import com.gartavia.blacksheepvalue.aboutus.ContactUsActivity;
import com.gartavia.blacksheepvalue.aboutus.FeedbackActivity;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.livevideos.view.LiveVideosFragment;
import com.gartavia.exoplayer.CastPlayer;
import com.gartavia.exoplayer.TrackSelectionDialog;
import com.hbb20.CountryCodePicker;

/**
 * One class implements several callback interfaces. Each callback works only on an instance built
 * with the matching target type; otherwise its cast fails.
 */
public final class CallbackDispatcher implements CountryCodePicker.OnCountryChangeListener, DataSink.Factory, SwipeRefreshLayout.OnRefreshListener, ListenerSet.Event, TrackSelectionDialog.TrackSelectionListener {
    // Selects which callback is dispatched; set by the constructor used.
    public final int type;
    public final Object target;

    public CallbackDispatcher(ContactUsActivity obj) {
        type = 0;
        target = obj;
    }

    public CallbackDispatcher(FeedbackActivity obj) {
        type = 1;
        target = obj;
    }

    public CallbackDispatcher(Cache obj) {
        type = 2;
        target = obj;
    }

    public CallbackDispatcher(LiveVideosFragment obj) {
        type = 3;
        target = obj;
    }

    public CallbackDispatcher(PlaybackParameters obj) {
        type = 4;
        target = obj;
    }

    public CallbackDispatcher(Timeline obj) {
        type = 5;
        target = obj;
    }

    public CallbackDispatcher(MediaItem obj) {
        type = 6;
        target = obj;
    }

    public CallbackDispatcher(Player obj) {
        type = 7;
        target = obj;
    }

    /**
     * Valid only for instances built from a Cache.
     */
    @Override
    public final DataSink createDataSink() {
        return AppController.createEncryptedCacheSink((Cache) target);
    }

    /**
     * Call this only on instances built from PlaybackParameters, Timeline or MediaItem. Any other
     * type reaches the MediaItem cast. Each listener passed in must be a Player.Listener.
     */
    @Override
    public final void invoke(Object obj) {
        switch (type) {
            case 4:
                CastPlayer.notifyPlaybackParameters((PlaybackParameters) target, (Player.Listener) obj);
                return;
            case 5:
                CastPlayer.notifyTimeline((Timeline) target, (Player.Listener) obj);
                return;
            default:
                CastPlayer.notifyMediaItem((MediaItem) target, (Player.Listener) obj);
                return;
        }
    }

    /**
     * Call this only for types 0 or 1. Every type other than 0 is handled as FeedbackActivity.
     */
    @Override
    public final void onCountrySelected() {
        switch (type) {
            case 0:
                ContactUsActivity.handleCountrySelected((ContactUsActivity) target);
                return;
            default:
                FeedbackActivity.handleCountrySelected((FeedbackActivity) target);
                return;
        }
    }

    /**
     * Valid only for instances built from LiveVideosFragment.
     */
    @Override
    public final void onRefresh() {
        LiveVideosFragment.handleRefresh((LiveVideosFragment) target);
    }

    /**
     * Valid only for instances built from a Player. The selected parameters are applied to it
     * directly.
     */
    @Override
    public final void onTracksSelected(TrackSelectionParameters trackSelectionParameters) {
        ((Player) target).setTrackSelectionParameters(trackSelectionParameters);
    }
}

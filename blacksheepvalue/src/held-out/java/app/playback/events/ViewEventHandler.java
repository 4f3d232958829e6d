package app.playback.events;

import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.exoplayer2.util.ListenerSet;
import com.gartavia.blacksheepvalue.livevideos.view.LiveVideosFragment;

import java.util.Map;

/**
 * One class serves three callback roles. The constructor used fixes the target type, so only the
 * matching interface method can run without a cast failure.
 */
public final class ViewEventHandler implements ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback, NestedScrollView.OnScrollChangeListener {

    public final Object target;
    public final int kind;

    public ViewEventHandler(MediaItem target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ViewEventHandler(Player target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public ViewEventHandler(LiveVideosFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void invoke(Object obj) {
        ExoPlayerImpl.x((MediaItem) this.target, this.kind, (Player.Listener) obj);
    }

    @Override
    public void onTracksSelected(boolean isDisabled, Map overrides) {
        TrackSelectionDialogBuilder.a((Player) this.target, this.kind, isDisabled, overrides);
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        LiveVideosFragment.scrollChanged((LiveVideosFragment) this.target, this.kind, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}

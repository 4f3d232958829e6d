/*
 * Relays each NestedScrollView scroll change to a static LiveVideosFragment method, adding the
 * fragment and integer kind fixed at construction.
 */
package app.playback.events;

import androidx.core.widget.NestedScrollView;

import com.gartavia.blacksheepvalue.livevideos.view.LiveVideosFragment;

/**
 * Forwards the scroll changes of a LiveVideosFragment's scroll view to the fragment.
 */
public final class ViewEventHandler implements NestedScrollView.OnScrollChangeListener {

    public final Object target;
    /**
     * Passed through unchanged to the fragment's handler.
     */
    public final int kind;

    public ViewEventHandler(LiveVideosFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // This cast cannot fail, because the final target is only set from a LiveVideosFragment
        // parameter.
        LiveVideosFragment.scrollChanged((LiveVideosFragment) this.target, this.kind, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}

/*
 * Handles view clicks on behalf of a StoryDisplayFragment. The constructor stores the fragment and
 * a kind chosen by the caller, and onClick passes the fragment and the clicked view to one of the
 * fragment class's static previous or next handlers.
 */
package app.click;

import android.view.View;

import com.gartavia.blacksheepvalue.shortstories.screen.StoryDisplayFragment;

public final class StoryClickListener implements View.OnClickListener {
    public final int kind;
    public final StoryDisplayFragment fragment;

    public StoryClickListener(StoryDisplayFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to onPreviousClick; every other value, not only 1, goes to onNextClick.
        switch(this.kind) {
            case 0:
                StoryDisplayFragment.onPreviousClick(this.fragment, view);
                return;
            default:
                StoryDisplayFragment.onNextClick(this.fragment, view);
        }
    }
}

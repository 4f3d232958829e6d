/*
 * Forwards a click to a static tab handler of SearchFragment: kind 0 calls onPodcastsTabClick, and
 * any other kind calls onVideoTabClick, each with the stored fragment and the clicked view.
 */
package app.search.ui;

import android.view.View;

import com.gartavia.blacksheepvalue.search.view.SearchFragment;

public final class SearchClickListener implements View.OnClickListener {
    /** Selects which click handler of the fragment is invoked. */
    public final int kind;
    public final SearchFragment fragment;

    public SearchClickListener(SearchFragment searchFragment, int kind) {
        this.kind = kind;
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SearchFragment searchFragment = this.fragment;
        switch (i) {
            case 0:
                SearchFragment.onPodcastsTabClick(searchFragment, view);
                return;
            // Reached for every kind except 0, for example 1.
            default:
                SearchFragment.onVideoTabClick(searchFragment, view);
                return;
        }
    }
}

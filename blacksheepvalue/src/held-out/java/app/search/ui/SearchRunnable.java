/*
 * Runs one of three static search actions for a SearchFragment, chosen by the kind fixed at
 * construction: 0 calls runVideoSearch, 1 calls runPodcastSearch, and any other value calls
 * SearchFragment$onCreateView$3.runDebouncedSearch, each with the same fragment.
 */
package app.search.ui;

import com.gartavia.blacksheepvalue.search.view.SearchFragment;
import com.gartavia.blacksheepvalue.search.view.SearchFragment$onCreateView$3;

public final class SearchRunnable implements Runnable {
    /** Selects which search action is run. */
    public final int kind;
    public final SearchFragment fragment;

    public SearchRunnable(SearchFragment searchFragment, int kind) {
        this.kind = kind;
        // Both branches store the same fragment, so kind has no effect on construction; it only
        // matters in run.
        switch (kind) {
            case 1:
                this.fragment = searchFragment;
                return;
            default:
                this.fragment = searchFragment;
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SearchFragment.runVideoSearch(this.fragment);
                return;
            case 1:
                SearchFragment.runPodcastSearch(this.fragment);
                return;
            default:
                SearchFragment$onCreateView$3.runDebouncedSearch(this.fragment);
                return;
        }
    }
}

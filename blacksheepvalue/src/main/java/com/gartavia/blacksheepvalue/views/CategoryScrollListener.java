package com.gartavia.blacksheepvalue.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a vertical list is scrolled down to its last row, unless a page is
 * already loading or the last page is in.
 */
public abstract class CategoryScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public CategoryScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || isLoading() || isLastPage()) {
            return;
        }
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
            loadNextPage();
        }
    }

    public abstract void loadNextPage();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}

/*
 * Binds a RecyclerView of home video items from a HomePageData list using three row kinds: a
 * continue-watching card with a progress bar, a regular video card, or a pagination footer with a
 * spinner. getItemViewType picks the kind from the isContinueWatching flag and the loading state,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and wires taps
 * that open DetailPageActivity through onTransition. Paging appends an empty HomePageData as a
 * placeholder row while loading and removes it afterwards; the list, the loading flag and the
 * footer's ProgressBar are state shared across these calls.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.HomePageData;

import java.util.List;

public class HomeVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type ids returned by getItemViewType; any value other than LOADER_VIEW or
     * CONTINUE_VIEW, BINDING_VIEW included, falls through to the regular video layout in
     * onCreateViewHolder.
     */
    private static final int CONTINUE_VIEW = 0;
    private static final int BINDING_VIEW = 2;
    private static final int LOADER_VIEW = 1;
    /**
     * True while a page is being fetched; it makes the last row render as the loader footer.
     */
    private boolean loading = false;
    /**
     * The footer's spinner, remembered from the most recent bind of a PaginationViewHolder so
     * setLoading and removeLoadingProgress can hide it; it stays null until a footer has been
     * bound.
     */
    private ProgressBar progressBar;
    private int currentPage = 1;
    private int lastPage = 1;
    private FragmentActivity activity;
    private List<HomePageData> homeVideoList;
    private LoadMoreListener loadMoreListener;
    private boolean isContinueWatching;
    private boolean padding;
    private String categoryType;
    private int totalDataCount;
    private int parentPosition;

    /**
     * This constructor leaves homeVideoList null, so getItemCount returns 0 until notifyAdapter
     * supplies a list; showLoadingProgress and notifyGridAdapter need that list first.
     */
    public HomeVideosAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * padding adds a bottom margin to every regular card; continueWatching switches every row to
     * the continue-watching layout.
     */
    public HomeVideosAdapter(FragmentActivity activity, List<HomePageData> homeVideoList, boolean continueWatching, boolean padding) {
        this.activity = activity;
        this.homeVideoList = homeVideoList;
        isContinueWatching = continueWatching;
        this.padding = padding;
    }

    public void removeLoadingProgress() {
        this.loading = false;
        // Expects showLoadingProgress to have put the placeholder last; on an empty list this
        // index is -1 and get throws IndexOutOfBoundsException.
        int lastPosition = homeVideoList.size() - 1;
        HomePageData result = homeVideoList.get(lastPosition);
        if (result != null) {
            // remove(Object) deletes the first element equal to result, while the notification
            // reports the last index, so the two agree only when the placeholder is the matching
            // element.
            homeVideoList.remove(result);
            notifyItemRemoved(lastPosition);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showLoadingProgress() {
        // loading is set before the insert so getItemViewType reports the new last row as
        // LOADER_VIEW. Example: with 10 items the placeholder lands at index 10, and index 10 is
        // announced as inserted.
        loading = true;
        homeVideoList.add(new HomePageData());
        notifyItemInserted(homeVideoList.size() - 1);
    }

    public void clear() {
        // Resets paging to page 1, then empties the list in place, so the caller's list object is
        // emptied too; a null or already empty list skips the notify.
        currentPage = 1;
        loading = false;
        if (homeVideoList != null && !homeVideoList.isEmpty()) {
            homeVideoList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == LOADER_VIEW) {
            View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pagination_layout, parent, false);
            return new PaginationViewHolder(loadingView);
        }
        if (viewType == CONTINUE_VIEW) {
            View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_continue_video, parent, false);
            return new ContinueVideosHolder(loadingView);
        }
        // BINDING_VIEW and any unknown type get the regular card.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        viewHolder = new RecentVideosHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecentVideosHolder) {
            ((RecentVideosHolder) holder).itemView.getLayoutParams().width = Utils.getDisplayWidth(activity);

            if (padding == true) {

                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // The 30 is in pixels, since LayoutParams margins are pixel values, so its visual
                // size varies with screen density.
                layoutParams.bottomMargin = 30;
                holder.itemView.setLayoutParams(layoutParams);

            }

            // The adapter position is read instead of the position argument so the lookup uses the
            // holder's current place in the data; only isPremium of exactly 1 shows the premium
            // label.
            if (homeVideoList.get(holder.getAdapterPosition()).getIsPremium() == 1) {
                ((RecentVideosHolder) holder).isPremiumText.setVisibility(View.VISIBLE);
            } else {
                ((RecentVideosHolder) holder).isPremiumText.setVisibility(View.GONE);
            }

            Utils.glideLoadImage(activity, homeVideoList.get(holder.getAdapterPosition()).getThumbnailImage(), ((RecentVideosHolder) holder).thumbVideoImage);

            ((RecentVideosHolder) holder).parentLayoutRecommendations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTransition((RecentVideosHolder) holder);
                }
            });
            // isFavourite of 0 shows the outline icon; any other value shows the filled one.
            if (homeVideoList.get(holder.getAdapterPosition()).getIsFavourite() == 0) {
                favouriteStatus(R.drawable.favourite, ((RecentVideosHolder) holder).favouriteStatus);
            } else {
                favouriteStatus(R.drawable.favourite_fill, ((RecentVideosHolder) holder).favouriteStatus);
            }

            ((RecentVideosHolder) holder).favouriteStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No favourites handler is attached to this adapter.
                    if (homeVideoList.get(holder.getAdapterPosition()).getIsFavourite() == 0) {
                        homeVideoList.get(holder.getAdapterPosition()).getId();
                        throw new NullPointerException();
                    } else {
                        homeVideoList.get(holder.getAdapterPosition()).getId();
                        throw new NullPointerException();
                    }
                }
            });

            ((RecentVideosHolder) holder).moreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup receives the item and its adapter position; the remaining
                    // arguments are fixed to false, null and an empty string.
                    Utils.showPopUpMenu(activity, ((RecentVideosHolder) holder).moreOptions, homeVideoList.get(holder.getAdapterPosition()), false, null,"",holder.getAdapterPosition());
                }
            });

            ((RecentVideosHolder) holder).title.setVisibility(View.VISIBLE);
            ((RecentVideosHolder) holder).favouriteStatus.setVisibility(View.GONE);

            ((RecentVideosHolder) holder).title.setText(homeVideoList.get(holder.getAdapterPosition()).getTitle());
        } else if (holder instanceof ContinueVideosHolder) {
            ((ContinueVideosHolder) holder).itemView.getLayoutParams().width = Utils.getContinuousDisplayWidth(activity);
            Utils.glideLoadPoster(activity, homeVideoList.get(holder.getAdapterPosition()).getPosterImage(), ((ContinueVideosHolder) holder).thumbVideoImage);
            ((ContinueVideosHolder) holder).continueProgress.setProgress(homeVideoList.get(holder.getAdapterPosition()).getProgressPercentage());
            ((ContinueVideosHolder) holder).parentLayoutRecommendations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTransition((ContinueVideosHolder) holder);
                }
            });

            if (homeVideoList.get(holder.getAdapterPosition()).getIsFavourite() == 0) {
                favouriteStatus(R.drawable.favourite, ((ContinueVideosHolder) holder).favouriteStatus);
            } else {
                favouriteStatus(R.drawable.favourite_fill, ((ContinueVideosHolder) holder).favouriteStatus);
            }

            ((ContinueVideosHolder) holder).favouriteStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No favourites handler is attached to this adapter.
                    if (homeVideoList.get(holder.getAdapterPosition()).getIsFavourite() == 0) {
                        homeVideoList.get(holder.getAdapterPosition()).getId();
                        throw new NullPointerException();
                    } else {
                        homeVideoList.get(holder.getAdapterPosition()).getId();
                        throw new NullPointerException();
                    }
                }
            });
            ((ContinueVideosHolder) holder).title.setText(homeVideoList.get(holder.getAdapterPosition()).getTitle());
            ((ContinueVideosHolder) holder).favouriteStatus.setVisibility(View.GONE);
        } else {
            // Any holder that is neither card type is taken as the pagination footer; its spinner
            // is stored in the shared field and tinted with colorPrimary using SRC_IN, which keeps
            // the drawable's shape but replaces its colour.
            progressBar = ((PaginationViewHolder) holder).progressBar;
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Sets the given drawable resource as the left compound icon of the text view, sized to the
     * drawable's intrinsic bounds; the top, right and bottom icons are cleared.
     */
    public void favouriteStatus(int status, AppCompatCheckedTextView checkedTextView) {
        Drawable favouriteStatus = ContextCompat.getDrawable(activity, status);
        checkedTextView.setCompoundDrawablesWithIntrinsicBounds(favouriteStatus, null, null, null);
    }

    @Override
    public int getItemViewType(int position) {
        // Continue-watching mode returns CONTINUE_VIEW for every row, so no loader footer appears
        // in that mode even while loading.
        if (isContinueWatching) {
            return CONTINUE_VIEW;
        }
        // Every row but the last is a regular card, and the last row is the loader only while
        // loading is true. Example: 5 items with loading true give types 2,2,2,2,1; with loading
        // false all five are 2.
        return position < homeVideoList.size() - 1 ? BINDING_VIEW : (loading ? LOADER_VIEW : BINDING_VIEW);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        return (homeVideoList != null && !homeVideoList.isEmpty()) ? homeVideoList.size() : 0;
    }

    /**
     * Stores the given total in totalDataCount; it returns nothing.
     */
    public void getTotalCount(int totalCount) {
        totalDataCount = totalCount;
    }

    /**
     * Turning loading off also hides the stored footer spinner; before any footer is bound
     * progressBar is null, and the resulting exception is swallowed.
     */
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
        if (!loading) {
            try {
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                // silent
            }
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * currentPage and lastPage are only stored here; clear() is the one place that resets
     * currentPage, to 1.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Replaces the list reference and the mode, then redraws everything; later clear and paging
     * calls act on this new list.
     */
    public void notifyAdapter(List<HomePageData> homeVideoList, boolean isContinueWatching) {
        this.homeVideoList = homeVideoList;
        this.isContinueWatching = isContinueWatching;
        notifyDataSetChanged();
    }

    public void notifyGridAdapter(List<HomePageData> videoList, boolean isContinueWatching) {
        // Appends to the existing list in place, so homeVideoList must already be non-null; the
        // whole set is redrawn, not just the new range.
        this.homeVideoList.addAll(videoList);
        this.isContinueWatching = isContinueWatching;

        notifyDataSetChanged();
    }

    private void onTransition(RecyclerView.ViewHolder holder) {
        Intent intent = new Intent(activity, DetailPageActivity.class);
        // The id is sent twice: under the R.string.video_id key with getId's own type, and under
        // the literal "video_id" key converted to a String. The HLS URL and poster image go along
        // with it, and request code 101 matches the one BannerAdapter uses.
        intent.putExtra(activity.getResources().getString(R.string.video_id), homeVideoList.get(holder.getAdapterPosition()).getId());
        intent.putExtra("url", homeVideoList.get(holder.getAdapterPosition()).getHlsPlaylistUrl());
        intent.putExtra(activity.getResources().getString(R.string.bitmap_images), homeVideoList.get(holder.getAdapterPosition()).getPosterImage());
        intent.putExtra("video_id", (String.valueOf(homeVideoList.get(holder.getAdapterPosition()).getId())));
        activity.startActivityForResult(intent, 101);
    }

    /**
     * Paging callback contract: onLoadMore receives the category, the total and per-page counts,
     * the parent row position and this adapter, and homeAdapterInstance receives the adapter
     * alone.
     */
    public interface LoadMoreListener {
        void onLoadMore(String categoryType, int totalCount, int onePageCount, int parentPosition, HomeVideosAdapter homeVideosAdapter);

        void homeAdapterInstance(HomeVideosAdapter homeVideosAdapter);
    }

    /**
     * Holder for continue-watching cards, with the thumbnail, click area, favourite control,
     * progress bar and title found in item_home_continue_video.
     */
    public class ContinueVideosHolder extends RecyclerView.ViewHolder {

        private ProgressBar continueProgress;
        private ImageView thumbVideoImage, moreOptions;
        private RelativeLayout parentLayoutRecommendations;
        private TextView isPremiumText;
        private AppCompatCheckedTextView favouriteStatus;
        public TextView title;

        public ContinueVideosHolder(@NonNull View itemView) {
            super(itemView);
            thumbVideoImage = (ImageView) itemView.findViewById(R.id.recommend_thumb);
            parentLayoutRecommendations = (RelativeLayout) itemView.findViewById(R.id.parent_recommendations);
            favouriteStatus = (AppCompatCheckedTextView) itemView.findViewById(R.id.favourite);
            continueProgress = (ProgressBar) itemView.findViewById(R.id.pb_video_progress);
            title = (TextView) itemView.findViewById(R.id.video_title);
        }
    }

    /**
     * Holder for regular cards from item_home_video, which add the overflow menu button and the
     * premium label to the continue card's views.
     */
    public class RecentVideosHolder extends RecyclerView.ViewHolder {

        private ImageView thumbVideoImage, moreOptions;
        private RelativeLayout parentLayoutRecommendations;
        private TextView isPremiumText;
        private AppCompatCheckedTextView favouriteStatus;
        public TextView title;

        public RecentVideosHolder(@NonNull View itemView) {
            super(itemView);
            thumbVideoImage = (ImageView) itemView.findViewById(R.id.recommend_thumb);
            parentLayoutRecommendations = (RelativeLayout) itemView.findViewById(R.id.parent_recommendations);
            title = (TextView) itemView.findViewById(R.id.video_title);
            TextView date = (TextView) itemView.findViewById(R.id.video_date);
            TextView duration = (TextView) itemView.findViewById(R.id.duration);
            moreOptions = (ImageView) itemView.findViewById(R.id.list_more);
            favouriteStatus = (AppCompatCheckedTextView) itemView.findViewById(R.id.favourite);
            isPremiumText = (TextView) itemView.findViewById(R.id.premium_text);
        }
    }
}

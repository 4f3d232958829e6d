/*
 * Binds a list of podcast items to RecyclerView rows that show an album thumbnail and title, and
 * starts audio playback when a row is tapped. Callers pass the list, grid mode and a parent
 * position to notifyAdapter, which replaces the data and redraws every row. A tap first serialises
 * the whole list to JSON for the listener's intentCall. It then goes through startTransition to
 * onTransition, which tells MusicService which parent position and song to play. In list mode the
 * last row becomes a spinner while loading is true, and setLoading(false) hides that spinner
 * through the ProgressBar kept from the last loader bind.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.audioplayer.ui.FullScreenPlayerActivity;
import com.gartavia.blacksheepvalue.home.presenter.PaginationViewHolder;
import com.gartavia.blacksheepvalue.model.PodcastDataItem;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;

import java.util.List;

import views.ViewInflater;

public class PodcastsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Held by reference, not copied, so clear() empties the caller's own list object. It may be
     * null until notifyAdapter supplies one.
     */
    private List<PodcastDataItem> homeVideoList;
    private Activity activity;
    /**
     * Set only when a loader row is bound, so it stays null until then.
     */
    private ProgressBar progressBar;
    private LoadMoreListener loadMoreListener;
    private int totalDataCount;
    private int currentPage = 1, lastPage = 1;
    private String categoryType;
    /**
     * In list mode, true turns the last position into a loader row (see getItemViewType).
     */
    private boolean loading = false;
    private int lastPosition = -1;
    private static final int CONTINUE_VIEW = 0;
    private static final int LOADER_VIEW = 1;
    private static final int BINDING_VIEW = 2;
    private boolean isGrid = false;
    /**
     * Row-group index passed to MusicService on a tap. It defaults to 0 and changes only in
     * notifyAdapter.
     */
    private int parentPosition;

    /**
     * Leaves homeVideoList null, so getItemCount reports 0 until notifyAdapter is called.
     */
    public PodcastsAdapter(Activity activity, LoadMoreListener loadMoreListener) {
        this.activity = activity;
        this.loadMoreListener = loadMoreListener;
    }

    public PodcastsAdapter(Activity activity, boolean isGrid, List<PodcastDataItem> homeVideoList, LoadMoreListener loadMoreListener){
        this.activity = activity;
        this.homeVideoList = homeVideoList;
        this.isGrid = isGrid;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Both non-loader types inflate the same layout. Each holder keeps a copy of parentPosition as
     * it was when the holder was created, but clicks read the field, not that copy.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LOADER_VIEW) {
            View view = ViewInflater.inflate(parent, R.layout.pagination_layout, parent, false);
            return new PaginationViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.item_home_video_grid, parent, false);
            if (viewType==CONTINUE_VIEW) {
                return new RecentVideosHolder(view, parentPosition);
            } else {
                return new RecentVideosHolder(view, parentPosition);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Grid mode never shows a loader row, whatever the loading flag says.
        if (isGrid) {
            return CONTINUE_VIEW;
        } else {
            // The loader takes the slot of the last item rather than adding a row, because
            // getItemCount is just the list size. Example: with 5 items and loading true, position
            // 4 gets the loader type (4 < 4 is false and !loading is false), while positions 0 to
            // 3 bind normally.
            return (position < homeVideoList.size() - 1 || !loading) ? BINDING_VIEW : LOADER_VIEW;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Setting true only flips the flag and does not notify, so the loader row appears on the next
     * rebind. Setting false also hides the spinner from the most recent loader bind.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!loading) {
            // The catch covers a progressBar that is still null because no loader row has been
            // bound yet.
            try {
                progressBar.setVisibility(View.GONE);
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any animation still running on the row when it leaves the window.
        holder.itemView.clearAnimation();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof RecentVideosHolder) {

            // In list mode each row is forced to the width from Utils.getDisplayWidthxHeight,
            // while grid rows keep their layout width.
            if (!isGrid) {
                RecentVideosHolder.getParentLayout((RecentVideosHolder) holder).getLayoutParams().width = Utils.getDisplayWidthxHeight(activity);
            }

            // More options is hidden on every bind, so its empty click listener below has nothing
            // to show.
            RecentVideosHolder.getMoreOptions((RecentVideosHolder) holder).setVisibility(View.GONE);
            Utils.glideScapeImage(activity, homeVideoList.get(position).getAudioThumbnail(), RecentVideosHolder.getThumbVideoImage((RecentVideosHolder) holder));

            // The listener is replaced on each bind and captures the bind-time position.
            // parentPosition, by contrast, is read from the adapter field at click time.
            RecentVideosHolder.getParentLayout(((RecentVideosHolder) holder)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The whole list, not only the tapped item, is serialised using its full
                    // generic type and handed to the listener before playback starts.
                    String s = new Gson().toJson(getHomeVideoList(PodcastsAdapter.this), new TypeToken<List<PodcastDataItem>>() {}.getType());
                    getLoadMoreListener(PodcastsAdapter.this).intentCall(s);
                    startTransition(PodcastsAdapter.this, holder, PodcastsAdapter.this.parentPosition, position);
                }
            });

            // An isFavourite of 0 picks the outline icon and any other value picks the filled one.
            // The view is then hidden a few lines below.
            favouriteStatus(homeVideoList.get(position).getIsFavourite() == 0 ? R.drawable.favourite : R.drawable.favourite_fill, RecentVideosHolder.getFavouriteStatus((RecentVideosHolder) holder));

            RecentVideosHolder.getFavouriteStatus((RecentVideosHolder) holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (homeVideoList.get(position).getIsFavourite() == 0) {
                        homeVideoList.get(position).getId();
                        throw new NullPointerException();
                    } else {
                        homeVideoList.get(position).getId();
                        throw new NullPointerException();
                    }
                }
            });

            RecentVideosHolder.getMoreOptions((RecentVideosHolder) holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            ((RecentVideosHolder) holder).videoTitle.setVisibility(View.VISIBLE);
            RecentVideosHolder.getFavouriteStatus((RecentVideosHolder) holder).setVisibility(View.GONE);
            ((RecentVideosHolder) holder).videoTitle.setText(homeVideoList.get(position).getAlbumName());
        } else {
            // Kept in the field so a later setLoading(false) can hide this spinner. Each loader
            // bind replaces the stored reference.
            progressBar = ((PaginationViewHolder) holder).progressBar;
            progressBar.setVisibility(View.VISIBLE);
            // Tints the spinner to colorPrimary with SRC_IN, which keeps the drawable's shape but
            // takes the colour entirely from the filter.
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }

    private void onTransition(RecyclerView.ViewHolder holder, int parentPosition, int pos) {

        // When hosted by MainActivity, the live fragment is removed before playback starts.
        if (activity instanceof MainActivity) {
            ((MainActivity)activity).removeLiveFragment();
        }

        // Inside FullScreenPlayerActivity, the parent position already held by MusicService is
        // left as it is.
        if (!(activity instanceof FullScreenPlayerActivity))
            MusicService.setParentPosition(parentPosition);

        // The first argument joins the album name with the 1-based position, so album "Talk" at
        // pos 2 gives "Talk3". The metadata list is built from the whole list, not only the tapped
        // item.
        MusicService.playSongs(activity, homeVideoList.get(pos).getAlbumName() + (pos + 1), Utils.getSongsMetaDataList(homeVideoList, false));
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as 0 rows.
        return homeVideoList != null && !homeVideoList.isEmpty() ? homeVideoList.size() : 0;
    }

    /**
     * Swaps the list reference, mode and parent position together, then redraws every row through
     * notifyDataSetChanged.
     */
    public void notifyAdapter(List<PodcastDataItem> homeVideoList, boolean isGrid, int parentPosition){
        this.homeVideoList = homeVideoList;
        this.isGrid = isGrid;
        this.parentPosition = parentPosition;
        notifyDataSetChanged();
    }

    public void getTotalCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Resets paging to page 1 and clears the loading state, then empties the list in place. This
     * also empties the list object the caller passed in. A null or already empty list triggers no
     * redraw.
     */
    public void clear() {
        this.currentPage = 1;
        this.loading = false;
        if (homeVideoList != null && !homeVideoList.isEmpty()) {
            homeVideoList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Takes a drawable resource id and sets it as the left compound drawable at its intrinsic
     * size, clearing the other three sides.
     */
    public void favouriteStatus(int favourite_fill, AppCompatCheckedTextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, favourite_fill), null, null, null);
    }

    public class ContinueVideosHolder extends RecyclerView.ViewHolder {
        private ImageView thumbVideoImage, moreOptions;
        private RelativeLayout parentLayoutRecommendations;
        private AppCompatCheckedTextView favouriteStatus;
        private ProgressBar continueProgress;
        private TextView isPremiumText;

        public ContinueVideosHolder(View itemView) {
            super(itemView);

            thumbVideoImage = itemView.findViewById(R.id.recommend_thumb);
            parentLayoutRecommendations = itemView.findViewById(R.id.parent_recommendations);
            favouriteStatus = itemView.findViewById(R.id.favourite);
            continueProgress = itemView.findViewById(R.id.pb_video_progress);
            TextView videoTitleText = itemView.findViewById(R.id.video_title);
        }
    }

    /**
     * Looks up the row's views once at creation and keeps a snapshot of parentPosition. The static
     * accessors let the adapter reach the private fields.
     */
    public class RecentVideosHolder extends RecyclerView.ViewHolder {
        public TextView videoTitle;
        private ImageView thumbVideoImage, moreOptions;
        private RelativeLayout parentLayoutRecommendations;
        private AppCompatCheckedTextView favouriteStatus;
        private TextView isPremiumText;
        private int parentPosition;

        public RecentVideosHolder(View itemView, int parentPosition) {
            super(itemView);
            this.parentPosition = parentPosition;

            thumbVideoImage = itemView.findViewById(R.id.recommend_thumb);
            parentLayoutRecommendations = itemView.findViewById(R.id.parent_recommendations);
            videoTitle = itemView.findViewById(R.id.video_title);
            TextView videoDate = itemView.findViewById(R.id.video_date);
            TextView duration = itemView.findViewById(R.id.duration);
            moreOptions = itemView.findViewById(R.id.list_more);
            favouriteStatus = itemView.findViewById(R.id.favourite);
            isPremiumText = itemView.findViewById(R.id.premium_text);
        }

        public static ImageView getThumbVideoImage(RecentVideosHolder recentVideosHolder) {
            return recentVideosHolder.thumbVideoImage;
        }

        public static RelativeLayout getParentLayout(RecentVideosHolder recentVideosHolder) {
            return recentVideosHolder.parentLayoutRecommendations;
        }

        public static AppCompatCheckedTextView getFavouriteStatus(RecentVideosHolder recentVideosHolder) {
            return recentVideosHolder.favouriteStatus;
        }

        public static ImageView getMoreOptions(RecentVideosHolder recentVideosHolder) {
            return recentVideosHolder.moreOptions;
        }

        public static int getParentPosition(RecentVideosHolder recentVideosHolder) {
            return recentVideosHolder.parentPosition;
        }
    }

    public interface LoadMoreListener {
        void onLoadMore(String title, int currentPage, int totalDataCount, int startPos, PodcastsAdapter adapter);
        void intentCall(String s);
    }

    /**
     * Returns the adapter's live list object, not a copy, as a raw List.
     */
    public static List getHomeVideoList(PodcastsAdapter podcastsAdapter) {
        return podcastsAdapter.homeVideoList;
    }

    public static LoadMoreListener getLoadMoreListener(PodcastsAdapter podcastsAdapter) {
        return podcastsAdapter.loadMoreListener;
    }

    /**
     * Static bridge that lets the row click listener reach the private onTransition.
     */
    public static void startTransition(PodcastsAdapter podcastsAdapter, RecyclerView.ViewHolder holder, int parentPosition, int pos) {
        podcastsAdapter.onTransition(holder, parentPosition, pos);
    }

}

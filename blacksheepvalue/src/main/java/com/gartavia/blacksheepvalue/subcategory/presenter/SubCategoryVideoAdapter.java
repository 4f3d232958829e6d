/*
 * Renders one row's horizontal video cards from a list it receives by reference through
 * updateList. A card shows the thumbnail, a premium badge when isPremium is 1, and either the
 * web-series name or the title depending on seriesMode. Tapping a card opens DetailPageActivity
 * for result 101, and its more button opens a popup menu. While loading is set, the last position
 * is drawn as a spinner instead of a card. The spinner's ProgressBar is kept from its latest bind
 * so that setLoading(false) can hide it.
 */
package com.gartavia.blacksheepvalue.subcategory.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.home.presenter.PaginationViewHolder;
import com.gartavia.blacksheepvalue.model.HomePageData;

import java.util.List;

public class SubCategoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for a normal video card.
     */
    private static final int BINDING_VIEW = 2;
    /**
     * View type for the spinner drawn at the last position while loading.
     */
    private static final int LOADER_VIEW = 1;
    /**
     * Stays null until updateList runs. getItemCount reads it without a check, so updateList must
     * come before the list is measured.
     */
    private List<HomePageData> homeVideoList;
    private boolean loading;
    public Activity activity;
    /**
     * A value of 1 titles cards with the web-series name; any other value uses the video title.
     */
    public int seriesMode;
    /**
     * Set from the most recently bound loader view; null until one is bound.
     */
    private ProgressBar progressBar;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout parentLayoutRecommendations;
        public TextView titleText;
        private ImageView moreOptions;
        private ImageView thumbVideoImage;
        private TextView isPremiumText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.thumbVideoImage = (ImageView) itemView.findViewById(R.id.recommend_thumb);
            this.parentLayoutRecommendations = (RelativeLayout) itemView.findViewById(R.id.parent_recommendations);
            this.titleText = (TextView) itemView.findViewById(R.id.video_title);
            TextView dateText = (TextView) itemView.findViewById(R.id.video_date);
            TextView durationText = (TextView) itemView.findViewById(R.id.duration);
            this.moreOptions = (ImageView) itemView.findViewById(R.id.list_more);
            this.isPremiumText = (TextView) itemView.findViewById(R.id.premium_text);
        }
    }

    public SubCategoryVideoAdapter(Activity ctx, int mode) {
        this.activity = ctx;
        this.seriesMode = mode;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 is LOADER_VIEW; every other type gets a video card.
        if (viewType == 1) {
            View loadView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pagination_layout, parent, false);
            return new PaginationViewHolder(loadView);
        }
        View normalview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new CategoryViewHolder(normalview);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder mainHolder = (CategoryViewHolder) holder;
            // Sets the card width from Utils.getDisplayWidth on every bind, overriding the
            // layout's own width.
            mainHolder.itemView.getLayoutParams().width = Utils.getDisplayWidth(this.activity);
            if (this.homeVideoList.get(position).getIsPremium() == 1) {
                mainHolder.isPremiumText.setVisibility(View.VISIBLE);
            } else {
                mainHolder.isPremiumText.setVisibility(View.GONE);
            }
            Utils.glideLoadImage(this.activity, this.homeVideoList.get(position).getThumbnailImage(), mainHolder.thumbVideoImage);
            mainHolder.parentLayoutRecommendations.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onTransition reads the holder's position at click time.
                    SubCategoryVideoAdapter.this.onTransition((CategoryViewHolder) holder);
                }
            });
            mainHolder.moreOptions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup gets the position captured at bind time, not the holder's current
                    // one.
                    Utils.showPopUpMenu(SubCategoryVideoAdapter.this.activity, ((CategoryViewHolder) holder).moreOptions, (HomePageData) SubCategoryVideoAdapter.this.homeVideoList.get(position), false, null, "", position);
                }
            });
            mainHolder.titleText.setVisibility(View.VISIBLE);
            if (this.seriesMode == 1) {
                mainHolder.titleText.setText(this.homeVideoList.get(position).getWebSeriesName());
            } else {
                mainHolder.titleText.setText(this.homeVideoList.get(position).getTitle());
            }
        } else {
            PaginationViewHolder viewHolder = (PaginationViewHolder) holder;
            // Kept so setLoading(false) can hide this spinner later.
            this.progressBar = viewHolder.progressBar;
            this.progressBar.setVisibility(View.VISIBLE);
            viewHolder.progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this.activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }

    private void onTransition(CategoryViewHolder viewHolder) {
        Intent intent = new Intent(this.activity, DetailPageActivity.class);
        // The id goes out twice: as its own value under the key named by R.string.video_id, and as
        // a string under "video_id".
        intent.putExtra(this.activity.getResources().getString(R.string.video_id), this.homeVideoList.get(viewHolder.getAdapterPosition()).getId());
        intent.putExtra("url", this.homeVideoList.get(viewHolder.getAdapterPosition()).getHlsPlaylistUrl());
        intent.putExtra(this.activity.getResources().getString(R.string.bitmap_images), this.homeVideoList.get(viewHolder.getAdapterPosition()).getPosterImage());
        intent.putExtra("video_id", String.valueOf(this.homeVideoList.get(viewHolder.getAdapterPosition()).getId()));
        // Request code 101 lets the calling activity's onActivityResult tell this return apart
        // from others.
        this.activity.startActivityForResult(intent, 101);
    }

    /**
     * For example, with 10 items and loading on, position 9 is type 1 and positions 0 to 8 are
     * type 2. The count stays 10, so the last video is replaced by the spinner until loading ends.
     */
    @Override
    public int getItemViewType(int position) {
        // The last item shows the loader while more items are being fetched
        return (this.homeVideoList.size() == position + 1) && isLoading() ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return this.homeVideoList.size();
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Turning loading on only sets the flag. Turning it off also hides progressBar, which must by
     * then have been set by a bound loader view.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (!isLoading()) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Carries a row's paging state (current and last page, total count, the two type strings and
     * the sub-category id) together with that row's adapter, matching the adapter argument that
     * SubCategoryAdapter.setLoadMoreData takes.
     */
    public interface LoadMoreListener {
        void onLoadMore(String type, int currentPage, int lastPage, int totalData, String type1, String subCategoryId, SubCategoryVideoAdapter adapter);
    }

    public void updateList(List<HomePageData> data) {
        // Keeps the caller's list itself rather than a copy, so later appends by
        // SubCategoryAdapter.setLoadMoreData show up on the next notify.
        homeVideoList = data;
        notifyDataSetChanged();
    }
}

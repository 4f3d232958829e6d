/*
 * Shows web series category tiles in a RecyclerView; tapping a tile opens WebSeriesActivity, and a
 * spinner row appears at the end while more data loads. The caller sets the list with updateList,
 * appends pages with updateGridList, and toggles setLoading. getItemViewType reads that flag to
 * turn the last row into a PaginationViewHolder. The bound spinner is kept in a field so that
 * setLoading(false) can hide it. getItemCount and updateGridList both read the list, which stays
 * null until updateList runs.
 */
package com.gartavia.blacksheepvalue.webseries.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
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
import com.gartavia.blacksheepvalue.home.presenter.PaginationViewHolder;
import com.gartavia.blacksheepvalue.model.WebSeriesCategoryData;
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesActivity;

import java.util.List;

import layout.ViewInflater;

public class WebSeriesSubCategoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * This list is shared with the caller, because updateList stores the passed reference and
     * updateGridList appends into that same object.
     */
    private List<WebSeriesCategoryData> homeVideoList;
    private static final int LOADER_VIEW = 1;
    private static final int BINDING_VIEW = 2;
    private boolean padding;
    private ProgressBar progressBar;
    /**
     * getItemViewType reads this flag on each layout pass, but changing it does not notify the
     * adapter, so existing rows keep their view type until they are rebound.
     */
    private boolean loading;

    public boolean isLoading() {
        return loading;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView videoTitle;
        private RelativeLayout parentLayoutRecommendations;
        private ImageView moreOptions;
        private ImageView thumbVideoImage;

        public CategoryViewHolder(View view) {
            super(view);
            thumbVideoImage = (ImageView) view.findViewById(R.id.recommend_thumb);
            parentLayoutRecommendations = (RelativeLayout) view.findViewById(R.id.parent_recommendations);
            videoTitle = (TextView) view.findViewById(R.id.video_title);
            TextView videoDate = (TextView) view.findViewById(R.id.video_date);
            TextView duration = (TextView) view.findViewById(R.id.duration);
            moreOptions = (ImageView) view.findViewById(R.id.list_more);
        }
    }

    public WebSeriesSubCategoryVideoAdapter(Activity context, int listSize) {
        this.activity = context;
    }

    /**
     * When padding is true, onBindViewHolder gives each tile a 30 px bottom margin.
     */
    public WebSeriesSubCategoryVideoAdapter(Activity context, int listSize, boolean padding) {
        this.activity = context;
        this.padding = padding;
    }

    public void updateList(List<WebSeriesCategoryData> data) {
        homeVideoList = data;
        notifyDataSetChanged();
    }

    /**
     * For example, 10 stored items and a 5-item page give notifyItemRangeInserted(10, 5), so only
     * the new rows bind. The stored list must be mutable, because addAll writes into it.
     */
    public void updateGridList(List<WebSeriesCategoryData> data) {
        int startCount = homeVideoList.size();
        homeVideoList.addAll(data);
        notifyItemRangeInserted(startCount, data.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder holder;

        // getItemViewType returns LOADER_VIEW only for the last position, and only while loading
        // is true.
        if (viewType == LOADER_VIEW) {
            itemView = ViewInflater.inflate(parent, R.layout.pagination_layout, parent, false);
            holder = new PaginationViewHolder(itemView);
        } else {
            itemView = ViewInflater.inflate(parent, R.layout.item_home_video, parent, false);
            holder = new CategoryViewHolder(itemView);
        }
        return holder;
    }

    /**
     * The position comes from getAdapterPosition at click time, so rows inserted after binding
     * don't shift the item opened. Nothing starts for a tap while a data change is pending (no
     * position), or unless the network check passes.
     */
    private void onTransition(int position) {
        if (position != RecyclerView.NO_POSITION && Utils.checkNetworkAndShowDialog(activity)) {
            WebSeriesCategoryData category = homeVideoList.get(position);
            Intent intent = new Intent(activity, WebSeriesActivity.class);
            intent.putExtra("type", String.valueOf(category.getId()));
            intent.putExtra("title", category.getTitle());
            intent.putExtra("isWebSeries", true);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each tile is stretched to the full display width. The cast in the padding branch relies
        // on the item's layout params being RecyclerView.LayoutParams.
        if (holder instanceof CategoryViewHolder) {
            int width = Utils.getDisplayWidth(activity);
            holder.itemView.getLayoutParams().width = width;
            if (padding) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                params.bottomMargin = 30;
                holder.itemView.setLayoutParams(params);
            }

            // The click listener is replaced on every bind and reads the adapter position at tap
            // time, so a recycled holder opens the row it currently shows. The more-options icon
            // stays hidden on these tiles.
            Utils.glideLoadImage(activity,
                    homeVideoList.get(holder.getAdapterPosition()).getThumbnailImageVideoHome(),
                    ((CategoryViewHolder) holder).thumbVideoImage);

            ((CategoryViewHolder) holder).parentLayoutRecommendations.setOnClickListener(v -> onTransition(holder.getAdapterPosition()));

            ((CategoryViewHolder) holder).moreOptions.setVisibility(View.GONE);
            ((CategoryViewHolder) holder).moreOptions.setOnClickListener(v -> {
            });

            ((CategoryViewHolder) holder).videoTitle.setVisibility(View.VISIBLE);
            ((CategoryViewHolder) holder).videoTitle.setText(homeVideoList.get(position).getTitle());
        } else {
            // Only the most recently bound loader's spinner is remembered here, and it is tinted
            // with colorPrimary.
            progressBar = ((PaginationViewHolder) holder).progressBar;
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public int getItemCount() {
        return homeVideoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 items and loading true, position 9 becomes a LOADER_VIEW, so that
        // slot shows a spinner instead of its data. With loading false, every position binds as a
        // tile.
        return (homeVideoList.size() == position + 1 && isLoading()) ? LOADER_VIEW : BINDING_VIEW;
    }

    /**
     * This changes only the flag and the spinner, so the caller must notify the adapter before
     * getItemViewType is asked again.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        // The loader view may not have been bound yet
        if (!loading && progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /**
     * The handler receives this adapter along with the page and category details. updateGridList
     * and setLoading are the adapter methods that take in the next page and clear the spinner.
     */
    public interface LoadMoreListener {
        void onLoadMore(String id, int pageNo, int itemCount, int spanCount,
                        String categoryId, String categoryName, WebSeriesSubCategoryVideoAdapter adapter);
    }
}

/*
 * RecyclerView adapter for the watch-history list; each row shows a title, a thumbnail, a premium
 * label and a close button. Binding the last row while fewer items are loaded than the server
 * total asks LoadMoreListener for another page. Tapping a row opens DetailPageActivity for that
 * video when the network is available. Tapping close passes the row's position and id to
 * RemoveVideo. The owner keeps the count in step by calling getTotalCount after each page and
 * afterRemoveAdapter after each removal.
 */
package com.gartavia.blacksheepvalue.history.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.HomePageData;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    public Context context;
    public List<HomePageData> items;
    public LoadMoreListener loadMoreListener;
    private FragmentActivity activity;
    /**
     * Stays 0 until getTotalCount is called, and while it is 0 the load-more condition can never
     * be true.
     */
    private int totalDataCount;
    private RemoveVideo removeVideo;

    public HistoryAdapter(FragmentActivity activity, Context context, List<HomePageData> items, LoadMoreListener loadMoreListener, RemoveVideo removeVideo) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.loadMoreListener = loadMoreListener;
        this.removeVideo = removeVideo;
    }

    /**
     * Stores the server-side total; despite its name it returns nothing.
     */
    public void getTotalCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_items, parent, false);
        return new HistoryViewHolder(view);
    }

    public void onAnimationClick(int position, ImageView imageTemp) {
        Intent intent = new Intent(activity, DetailPageActivity.class);
        // Both extras use string resources as keys, so the detail screen must read them with the
        // same resource strings.
        intent.putExtra(activity.getResources().getString(R.string.video_id), items.get(position).getId());
        intent.putExtra(activity.getResources().getString(R.string.bitmap_images), items.get(position).getPosterImage());
        activity.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryViewHolder holder, final int position) {
        final HomePageData data = items.get(position);
        // Only the value 1 shows the label. Both branches set visibility because recycled rows
        // keep their previous state.
        if (items.get(position).getIsPremium() == 1) {
            holder.getIsPremiumText().setVisibility(View.VISIBLE);
        } else {
            holder.getIsPremiumText().setVisibility(View.GONE);
        }
        holder.getVideoTitle().setText(data.getTitle());
        Utils.glideLoadImage(context, data.getThumbnailImage(), holder.getVideoImage());
        // Example: with 10 items loaded and a total of 25, binding position 9 gives 9 >= 9 and 10
        // < 25, so another page is requested; once 25 are loaded, no more requests are made.
        if (position >= items.size() - 1 && items.size() < totalDataCount) {
            loadMoreListener.onLoadMore();
        }
        // The listener is replaced on every bind and captures the position and id from the time of
        // binding.
        holder.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRemoveVideo().removeVideoFromList(context, position, String.valueOf(data.getId()));
            }
        });
    }

    private RemoveVideo getRemoveVideo() {
        return removeVideo;
    }

    /**
     * Swaps the list reference and lowers the total by one, so the load-more check stays aligned.
     * It does not notify the RecyclerView; the caller has to do that.
     */
    public void afterRemoveAdapter(List<HomePageData> mList) {
        items = mList;
        totalDataCount--;
    }

    public interface RemoveVideo {
        void removeVideoFromList(Context context, int position, String videoId);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView videoTitle;
        private ImageView videoImage;
        private ImageView close;
        private TextView isPremiumText;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            videoTitle = itemView.findViewById(R.id.video_title);
            videoImage = itemView.findViewById(R.id.recommend_thumb);
            close = itemView.findViewById(R.id.close);
            isPremiumText = itemView.findViewById(R.id.premium_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The connectivity check runs before navigation, so nothing opens while
                    // offline.
                    if (Utils.checkNetworkAndShowDialog(context)) {
                        onAnimationClick(getAdapterPosition(), getVideoImage());
                    }
                }
            });
        }

        TextView getVideoTitle() {
            return videoTitle;
        }

        ImageView getVideoImage() {
            return videoImage;
        }

        ImageView getClose() {
            return close;
        }

        TextView getIsPremiumText() {
            return isPremiumText;
        }
    }
}

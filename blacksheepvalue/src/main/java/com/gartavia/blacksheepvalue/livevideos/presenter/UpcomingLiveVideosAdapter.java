/*
 * Shows scheduled or live-now streams as full-width rows with a thumbnail, title, formatted start
 * time and premium label, and opens DetailPageActivity when a row is tapped. The isLiveNow flag,
 * fixed at construction, sets the mode: it shows the live label on every row and turns off paging.
 * Otherwise, binding the last row while fewer items are held than the total from getTotalCount
 * sets loading and asks the listener for more. While loading is true, the last position is drawn
 * as a spinner, and only setLoading clears the flag.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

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
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.home.presenter.PaginationViewHolder;
import com.gartavia.blacksheepvalue.model.HomePageData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import views.ViewInflater;

public class UpcomingLiveVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference.
     */
    private List<HomePageData> upcomingLiveVideos = new ArrayList<>();
    private Activity activityUpcoming;
    private final LoadMoreListener loadMoreListenerUpcoming;
    private boolean loading;
    private int totalDataCountUpcoming;
    private boolean isLiveNowUpcoming;
    /**
     * Not shown in any row; it is only forwarded to the detail screen on a tap.
     */
    private final String serverTimeUpcoming;
    private static final int LOADER_VIEW_UPCOMING = 1;
    private static final int BINDING_VIEW_UPCOMING = 2;

    public UpcomingLiveVideosAdapter(Activity activity, List<HomePageData> homePageDataList,
                                     boolean isLiveNow,
                                     String serverTime,
                                     LoadMoreListener loadMoreListener) {

        this.upcomingLiveVideos = homePageDataList;
        this.activityUpcoming = activity;
        this.isLiveNowUpcoming = isLiveNow;
        this.serverTimeUpcoming = serverTime;
        this.loadMoreListenerUpcoming = loadMoreListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == LOADER_VIEW_UPCOMING) {
            View view = ViewInflater.inflate(parent, R.layout.pagination_layout, parent, false);
            return new PaginationViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.upcoming_live_videos, parent, false);
            return new LiveVideosHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets the loader type, and only while loading. Example: with 10
        // items, position 9 becomes the spinner and positions 0 to 8 bind normally. The spinner
        // takes that item's slot, since getItemCount is just the list size.
        return upcomingLiveVideos.size() != position + 1 || !isLoading() ? BINDING_VIEW_UPCOMING : LOADER_VIEW_UPCOMING;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Does not notify the adapter, so the row type only changes on the next rebind.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LiveVideosHolder) {

            LiveVideosHolder liveVideosHolder = (LiveVideosHolder) holder;
            // Every row is forced to the display width.
            liveVideosHolder.itemView.getLayoutParams().width = Utils.getDisplayWidth(activityUpcoming);

            // Only 1 shows the premium label. Any other value hides it, which also clears a label
            // left over on a recycled holder.
            if (upcomingLiveVideos.get(position).getIsPremium() == 1)
                LiveVideosHolder.getIsPremiumText((LiveVideosHolder) holder).setVisibility(View.VISIBLE);
            else
                LiveVideosHolder.getIsPremiumText((LiveVideosHolder) holder).setVisibility(View.GONE);

            Utils.glideLoadImage(activityUpcoming, upcomingLiveVideos.get(position).getThumbnailImage(),
                    LiveVideosHolder.getThumbImage((LiveVideosHolder) holder));
            LiveVideosHolder.getVideoTitle((LiveVideosHolder) holder).setText(upcomingLiveVideos.get(position).getTitle());

            String scheduled_time = upcomingLiveVideos.get(position).getStartTime();
            // Both formats use the device's default locale and time zone. A null or empty start
            // time skips this block. An unparseable one is logged. In both cases the date text is
            // left empty.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date scheduled_date = null;
            String date = null;
            // Cleared first because holders are reused. Without this, a row with no valid start
            // time would keep the date of the row bound there before.
            LiveVideosHolder.getVideoDate((LiveVideosHolder) holder).setText("");
            if (scheduled_time != null && !scheduled_time.isEmpty()) {
                try {
                    scheduled_date = simpleDateFormat.parse(scheduled_time);
                } catch (ParseException e) {
                    Logger.logError(e);
                }

                if (scheduled_date != null) {
                    // The output gives a short month name, day, year and 12-hour time with an
                    // AM/PM marker.
                    date = new SimpleDateFormat("MMM dd yyyy h:mm a").format(scheduled_date);
                    LiveVideosHolder.getVideoDate((LiveVideosHolder) holder).setText(date);
                }
            }

            // Every row gets the same result, since the flag applies to the whole adapter.
            if (isLiveNowUpcoming) {
                LiveVideosHolder.getLiveNowText((LiveVideosHolder) holder).setVisibility(View.VISIBLE);
            } else {
                LiveVideosHolder.getLiveNowText((LiveVideosHolder) holder).setVisibility(View.GONE);
            }

            // The listener captures the bind-time position and is replaced on each bind.
            LiveVideosHolder.getParentLayout((LiveVideosHolder) holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickTransitionAnimation(position, LiveVideosHolder.getThumbImage((LiveVideosHolder) holder));
                }
            });

            // Paging runs only outside live-now mode and only when the last row is bound. Example:
            // with a total of 25 and 10 items, binding position 9 passes 10 < 25, so loading is
            // set and more items are requested. If the total is left at its default of 0, no
            // request is ever made.
            if (!isLiveNowUpcoming && (position >= upcomingLiveVideos.size() - 1)) {//load more

                if (upcomingLiveVideos.size() < totalDataCountUpcoming) {
                    // Set before the call so that a later rebind of the last position yields the
                    // loader type. This holder branch is then not reached for that position again
                    // until loading is cleared.
                    setLoading(true);
                    loadMoreListenerUpcoming.onLoadMore();
                }
            }
        } else {
            // Only tints the spinner. No reference to it is kept, so nothing in this adapter hides
            // it.
            ProgressBar progressBar = ((PaginationViewHolder) holder).progressBar;
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activityUpcoming, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The id is added twice: as a String under "video_id" and in its own type under the
     * R.string.video_id key. The detail screen is started for a result with request code 101,
     * which comes back to the hosting activity.
     */
    public void onClickTransitionAnimation(int position, ImageView thumb_image) {
        Intent intent = new Intent(activityUpcoming, DetailPageActivity.class);
        intent.putExtra(activityUpcoming.getString(R.string.livemodule), true);
        intent.putExtra("isCurrentLive", isLiveNowUpcoming);
        intent.putExtra("serverTime", serverTimeUpcoming);
        intent.putExtra("scheduled_live_time", upcomingLiveVideos.get(position).getStartTime());
        intent.putExtra("video_id", String.valueOf(upcomingLiveVideos.get(position).getId()));
        intent.putExtra(activityUpcoming.getString(R.string.video_id), upcomingLiveVideos.get(position).getId());
        intent.putExtra("url", upcomingLiveVideos.get(position).getHlsPlaylistUrl());
        intent.putExtra(activityUpcoming.getResources().getString(R.string.bitmap_images), upcomingLiveVideos.get(position).getPosterImage());
        intent.putExtra(activityUpcoming.getString(R.string.live_video_title), upcomingLiveVideos.get(position).getTitle());
        intent.putExtra(activityUpcoming.getString(R.string.live_video_desc), upcomingLiveVideos.get(position).getDescription());
        intent.putExtra(activityUpcoming.getResources().getString(R.string.video_thumb_image), upcomingLiveVideos.get(position).getSelectedThumb());
        activityUpcoming.startActivityForResult(intent, 101);
    }

    @Override
    public int getItemCount() {
        return upcomingLiveVideos.size();
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Sets the total that gates load-more. Until this is called the total is 0, so no further
     * pages are requested.
     */
    public void getTotalCount(int totalDataCount) {
        this.totalDataCountUpcoming = totalDataCount;
    }


    /**
     * Static nested class, so holders keep no reference to the adapter. Views are looked up once
     * per holder and reached through the static accessors.
     */
    public static class LiveVideosHolder extends RecyclerView.ViewHolder {
        private ImageView thumbImageUpcoming;
        private TextView videoTitleUpcoming, videoDateUpcoming, liveNowTextUpcoming, isPremiumTextUpcoming;
        private RelativeLayout relativeLayoutUpcoming;

        public LiveVideosHolder(View itemView) {
            super(itemView);

            thumbImageUpcoming = itemView.findViewById(R.id.recommend_thumb);
            videoTitleUpcoming = itemView.findViewById(R.id.video_title);
            relativeLayoutUpcoming = itemView.findViewById(R.id.parent_recommendations);
            liveNowTextUpcoming = itemView.findViewById(R.id.live);
            videoDateUpcoming = itemView.findViewById(R.id.video_date);
            isPremiumTextUpcoming = itemView.findViewById(R.id.premium_text);
        }

        public static ImageView getThumbImage(LiveVideosHolder liveVideosHolder) {
            return liveVideosHolder.thumbImageUpcoming;
        }

        public static TextView getVideoTitle(LiveVideosHolder liveVideosHolder) {
            return liveVideosHolder.videoTitleUpcoming;
        }
        public static TextView getIsPremiumText(LiveVideosHolder liveVideosHolder) {
            return liveVideosHolder.isPremiumTextUpcoming;
        }

        public static RelativeLayout getParentLayout(LiveVideosHolder liveVideosHolder) {
            return liveVideosHolder.relativeLayoutUpcoming;
        }

        public static TextView getVideoDate(LiveVideosHolder liveVideosHolder) {
            return liveVideosHolder.videoDateUpcoming;
        }

        public static TextView getLiveNowText(LiveVideosHolder liveVideosHolder) {
            return liveVideosHolder.liveNowTextUpcoming;
        }
    }
}

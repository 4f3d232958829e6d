/*
 * Shows a paged list of live or recorded videos as thumbnail cards and routes taps either to a
 * detail screen or to the host's play callback. The host supplies the list, the total count
 * through getTotalCount, and a LoadMoreListener. Binding the last card of a non-live list that is
 * still short of the total sets the loading flag and asks for more; while that flag is true, the
 * last position is drawn as a progress row. Card taps go through onClickTitle to goToDetail, which
 * notifies OnPlayClicked and starts the detail activity for a result. A lifecycle observer on the
 * activity resets the title-tap guard on every resume.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.home.presenter.PaginationViewHolder;
import com.gartavia.blacksheepvalue.model.HomePageData;

import java.util.ArrayList;
import java.util.List;

import views.ViewInflater;

public class LiveVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the trailing progress row, which is inflated as a PaginationViewHolder.
     */
    private static final int LOADER_VIEW = 1;
    /**
     * View type for a normal video card, which is backed by LiveVideosHolder.
     */
    private static final int BINDING_VIEW = 2;
    public OnPlayClicked playClickedListener;
    /**
     * The constructor stores the caller's list itself as the backing list, so changes the caller
     * makes to it show here once the adapter is notified.
     */
    private  List<HomePageData> recordedLiveVideos = new ArrayList<>();
    private FragmentActivity activity;
    /**
     * When true, every card shows the live label, the detail intent marks the video as currently
     * live, and load-more is never triggered.
     */
    private boolean isLiveNow;
    /**
     * Total number of videos available from the source, compared against the list size by the
     * load-more check. It stays 0 until getTotalCount is called, which keeps paging off.
     */
    private int totalDataCount;
    private final LoadMoreListener loadMoreListener;
    /**
     * Set to true by onBindViewHolder when it requests more items; the code here clears it only
     * through setLoading(false).
     */
    private boolean loading;
    private final String serverTime;
    /**
     * Lets a single title tap through until the activity resumes, so repeated taps do not start
     * several detail screens.
     */
    private boolean titleClicked;

    public LiveVideosAdapter(FragmentActivity activity,List<HomePageData> recordedList, boolean isLiveNow, String serverTime,LoadMoreListener loadMoreListener, OnPlayClicked playClickedListener) {
        this.recordedLiveVideos = recordedList;
        this.activity = activity;
        this.isLiveNow = isLiveNow;
        this.serverTime = serverTime;
        this.loadMoreListener = loadMoreListener;
        this.playClickedListener = playClickedListener;
        // The observer is tied to the activity's lifecycle, so returning to the activity, for
        // example after the detail screen finishes, re-enables title taps.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    titleClicked = false;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordedLiveVideos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position becomes a loader only while loading is true. For example, with 10
        // items and loading set, position 9 returns LOADER_VIEW and is not bound as a video card.
        return recordedLiveVideos.size() == position + 1 && isLoading() ? LOADER_VIEW : BINDING_VIEW;
    }

    /**
     * Despite its name, this is a setter: it stores the total that the load-more check in
     * onBindViewHolder compares against.
     */
    public void getTotalCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }

    public static class LiveVideosHolder extends RecyclerView.ViewHolder{
        private ImageView thumbImage;
        private TextView liveNowText;
        private TextView isPremiumText;
        private TextView videoTitle;
        private RelativeLayout relativeLayout;
        private RelativeLayout titleView;

        public LiveVideosHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.recommend_thumb);
            videoTitle = itemView.findViewById(R.id.video_title);
            relativeLayout = itemView.findViewById(R.id.parent_recommendations);
            liveNowText = itemView.findViewById(R.id.live);
            isPremiumText = itemView.findViewById(R.id.premium_text);
            titleView= itemView.findViewById(R.id.title_layout);

        }

        public static ImageView getThumbImage(LiveVideosHolder holder) {
            return holder.thumbImage;
        }

        public static TextView getVideoTitle(LiveVideosHolder holder) {
            return holder.videoTitle;
        }

        public static TextView getPremiumText(LiveVideosHolder holder) {
            return holder.isPremiumText;
        }

        public static TextView getLiveNowText(LiveVideosHolder holder) {
            return holder.liveNowText;
        }

        public static RelativeLayout getParentLayout(LiveVideosHolder holder) {
            return holder.relativeLayout;
        }


        public static RelativeLayout getTitleLayout(LiveVideosHolder holder) {
            return holder.titleView;
        }

    }

    /**
     * Notifies the listener first, then packs the item's start time, id, stream URL, images, title
     * and description into the intent, along with the adapter's live state. The id is sent twice:
     * once as a string under "video_id" and once as its own type under a resource-named key. The
     * result returns to the activity under request code 101.
     */
    public void goToDetail(int position){
        playClickedListener.onDetailClick();
        Intent intent = new Intent(activity, DetailPageActivity.class);
        intent.putExtra(activity.getString(R.string.livemodule), true);
        intent.putExtra("isCurrentLive", isLiveNow);
        intent.putExtra("serverTime",serverTime);
        intent.putExtra("scheduled_live_time",recordedLiveVideos.get(position).getStartTime());
        intent.putExtra("video_id", String.valueOf(recordedLiveVideos.get(position).getId()));
        intent.putExtra(activity.getString(R.string.video_id),recordedLiveVideos.get(position).getId());
        intent.putExtra("url",recordedLiveVideos.get(position).getHlsPlaylistUrl());
        intent.putExtra(activity.getResources().getString(R.string.bitmap_images),recordedLiveVideos.get(position).getPosterImage());
        intent.putExtra(activity.getString(R.string.live_video_title),recordedLiveVideos.get(position).getTitle());
        intent.putExtra(activity.getString(R.string.live_video_desc),recordedLiveVideos.get(position).getDescription());
        intent.putExtra(activity.getResources().getString(R.string.video_thumb_image), recordedLiveVideos.get(position).getSelectedThumb());
        activity.startActivityForResult(intent,101);

    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader rows are PaginationViewHolder instances, so any holder that is not a video card
        // only gets its progress bar tinted with the primary color.
        if (holder instanceof LiveVideosHolder) {
                // A premium flag of exactly 1 shows the badge and any other value hides it. Both
                // branches are needed because recycled holders keep their previous visibility.
                if (recordedLiveVideos.get(position).getIsPremium() ==1){
                    LiveVideosHolder.getPremiumText((LiveVideosHolder)holder).setVisibility(View.VISIBLE);
                }else {
                    LiveVideosHolder.getPremiumText((LiveVideosHolder)holder).setVisibility(View.GONE);
                }

                Utils.glideLoadImage(activity, recordedLiveVideos.get(position).getThumbnailImage(), LiveVideosHolder.getThumbImage((LiveVideosHolder)holder));
                LiveVideosHolder.getVideoTitle((LiveVideosHolder)holder).setText(recordedLiveVideos.get(position).getTitle());

                if (isLiveNow) {
                    LiveVideosHolder.getLiveNowText((LiveVideosHolder) holder).setVisibility(View.VISIBLE);

                }else {
                    LiveVideosHolder.getLiveNowText((LiveVideosHolder)holder).setVisibility(View.GONE);

                }

                // The whole-card tap does not check titleClicked, so it opens the detail screen on
                // every tap; the position it uses is the one captured at bind time.
                LiveVideosHolder.getParentLayout((LiveVideosHolder)holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickTitleAt(LiveVideosAdapter.this, position);
                    }
                });

                LiveVideosHolder.getTitleLayout((LiveVideosHolder)holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Title clicks are ignored while the flag is set. It is cleared when the
                        // activity resumes.
                        if (!titleClicked){
                            titleClicked = true;
                            clickTitleAt(LiveVideosAdapter.this, position);
                        }
                    }
                });


                // Paging rule: the last item is being bound, the list is not live, and fewer items
                // are loaded than the total. For example, 10 loaded of 25 at position 9 requests
                // more; 25 of 25, or a live list, does not.
                if ((position >= recordedLiveVideos.size() - 1) && !(isLiveNow) &&  recordedLiveVideos.size() < totalDataCount) {
                    // Setting the flag before the callback makes getItemViewType turn the last
                    // position into a loader row once the host notifies the adapter.
                    setLoading(true);
                    loadMoreListener.onLoadMore();
                }
        } else {
                ((PaginationViewHolder)holder).progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Static bridge that lets the anonymous click listeners reach onClickTitle through the outer
     * instance.
     */
    private static void clickTitleAt(LiveVideosAdapter liveVideosAdapter, int position) {
        liveVideosAdapter.onClickTitle(position);
    }

    /**
     * Used by both the title and the parent click paths. The title flag is cleared when the
     * activity resumes.
     */
    private void onClickTitle(int position) {
        goToDetail(position);
    }

    /**
     * A premium item opens the detail screen when the stored is_subscribed preference is 0 or
     * missing (it defaults to 0); every other case hands the item to onPlayLive.
     */
    public void onClickTransitionAnimation(int position,HomePageData homePageData){
      if(homePageData.getIsPremium()==1 && AppController.getIntegerPreferences("is_subscribed",0)==0){
          goToDetail(position);
      }
      else{
          playClickedListener.onPlayLive(position,homePageData);
      }




    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than LOADER_VIEW gets the video card layout.
        if (viewType == LOADER_VIEW) {
            View view = ViewInflater.inflate(parent, R.layout.pagination_layout, parent, false);
            return new PaginationViewHolder(view);
        }else {
            View view = ViewInflater.inflate(parent, R.layout.live_videos, parent, false);
            return new LiveVideosHolder(view);
        }
    }

    /**
     * The host calls this with false after more data arrives; until then, getItemViewType keeps
     * showing the last position as a loader.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Host callbacks: onPlayLive handles direct playback from onClickTransitionAnimation, and
     * onDetailClick runs just before goToDetail starts the detail activity.
     */
    public interface OnPlayClicked{
        void onPlayLive(int position,HomePageData homePageData);
        void onDetailClick();
    }

    /**
     * Called from onBindViewHolder when the paging rule holds; the adapter relies on the host to
     * add items, update the total and clear loading through setLoading(false).
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}

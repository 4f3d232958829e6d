/*
 * Shows a list of banner entries as a single RecyclerView row holding an auto-advancing ViewPager.
 * getItemCount fixes the row count at one, and every row uses the banner layout, so the whole list
 * is rendered by one LiveBannerCarouselAdapter built at bind time. Binding also starts a
 * java.util.Timer whose ticks are posted back through a Handler to move the pager. The timer, its
 * started flag and the page counter are shared across binds, and clearTimer must be called to stop
 * the ticking and let a later bind start a new timer.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.views.FadePageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class LiveBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int BANNER_VIEW = 0;
    private static final int TYPE_CATEGORY = 1;
    private List<HomePageData> recordedLiveVideos = new ArrayList<>();
    private Activity activity;
    /**
     * Next page the auto-swipe will show; it wraps to 0 once it reaches totalpage, and clearTimer
     * does not reset it.
     */
    private int currentpage = 0;
    /**
     * Page count the auto-swipe wraps at; every non-empty bind replaces it with the list size.
     */
    private int totalpage = 6;
    private Timer timer;
    /**
     * Guards setAutoSwipe so that at most one timer is scheduled until clearTimer runs.
     */
    private boolean timerStarted;
    private boolean isLive;
    private int totalDataCount;
    public LiveVideosAdapter.OnPlayClicked onPlayClicked;


    public LiveBannerAdapter(Activity context, List<HomePageData> recordedLiveVideos, boolean isLive, LiveVideosAdapter.LoadMoreListener loadMoreListener, LiveVideosAdapter.OnPlayClicked onPlayClicked) {
        this.recordedLiveVideos = recordedLiveVideos;
        this.activity = context;
        this.onPlayClicked = onPlayClicked;
        this.isLive = isLive;
    }


    @Override
    public int getItemViewType(int position) {
        return BANNER_VIEW;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BannerViewHolder) {
            // An empty list collapses the row: the pager, the indicator and the empty text are all
            // hidden.
            if (recordedLiveVideos.isEmpty()) {
                ((BannerViewHolder) viewHolder).emptyText.setVisibility(View.GONE);
                ((BannerViewHolder) viewHolder).viewPager.setVisibility(View.GONE);
                ((BannerViewHolder) viewHolder).indicator.setVisibility(View.GONE);
            } else {
                ((BannerViewHolder) viewHolder).emptyText.setVisibility(View.GONE);
                ((BannerViewHolder) viewHolder).viewPager.setVisibility(View.VISIBLE);
                ((BannerViewHolder) viewHolder).indicator.setVisibility(View.VISIBLE);
                // A new pager adapter is built on every bind, over the same list instance this
                // adapter holds.
                LiveBannerCarouselAdapter pagerAdapter = new LiveBannerCarouselAdapter(activity, recordedLiveVideos, ((BannerViewHolder) viewHolder).viewPager, "");
                ((BannerViewHolder) viewHolder).viewPager.setAdapter(pagerAdapter);
                ((BannerViewHolder) viewHolder).viewPager.setPageTransformer(false, new FadePageTransformer());
                totalpage = recordedLiveVideos.size();
                ((BannerViewHolder) viewHolder).viewPager.setOffscreenPageLimit(totalpage);
                // Indicator dots are wired to the pager only for two or more banners; a single
                // banner leaves the indicator unbound.
                if (recordedLiveVideos.size() > 1) {
                    ((BannerViewHolder) viewHolder).indicator.setViewPager(((BannerViewHolder) viewHolder).viewPager);
                }
                setAutoSwipe((BannerViewHolder) viewHolder);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        // Every row gets the banner layout regardless of viewType.
        holder = new BannerViewHolder(itemView, isLive);
        return holder;

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ViewPager viewPager;
        public CircleIndicator indicator;
        public TextView emptyText;

        public BannerViewHolder(View itemView, boolean isTrending) {
            super(itemView);
            viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
            indicator = (CircleIndicator) itemView.findViewById(R.id.indicator);
            emptyText = (TextView) itemView.findViewById(R.id.banner_empty_text);
        }
    }

    private void setAutoSwipe(BannerViewHolder viewHolder) {

        if (!timerStarted) {
            // This is set on the calling thread before scheduling. It stops later binds from
            // scheduling another timer until clearTimer resets it.
            timerStarted = true;
            // The no-argument Handler binds to the calling thread's Looper, so page changes run on
            // the thread that bound the row, which is where the ViewPager may be touched.
            final Handler handler = new Handler();
            // Each tick shows currentpage and then advances it. With three banners the pages go 0,
            // 1, 2; then the counter reaches 3, wraps to 0, and the cycle repeats.
            final Runnable update = new Runnable() {
                public void run() {
                    if (currentpage >= totalpage) {
                        currentpage = 0;
                    }
                    // The holder captured at scheduling time stays the target until clearTimer,
                    // even if later binds pass a different holder.
                    viewHolder.viewPager.setCurrentItem(currentpage, false);
                    currentpage++;
                }
            };

            timer = new Timer(); // This will create a new Thread
            // First tick after 500 ms, then one every 7000 ms.
            timer.schedule(new TimerTask() { // task to be scheduled

                @Override
                public void run() {
                    // The TimerTask runs on the timer's background thread, so it only posts the
                    // page change to the handler instead of touching the view directly.
                    handler.post(update);
                }
            }, 500, 7000);
        }
    }

    /**
     * Stops the auto-swipe. Cancel ends the timer after any task already running, purge drops the
     * cancelled tasks, and resetting the flag lets the next bind schedule a fresh timer. Does
     * nothing if no timer was ever created.
     */
    public void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timerStarted = false;
        }
    }
}

/*
 * Builds the home screen's vertical list from the HomeMainList rows that setMainList supplies. Row
 * 0 is always an auto-rotating banner pager, rows typed as short stories or promotional ads get
 * their own layouts, and every other row is a horizontal carousel backed by its own
 * HomeVideosAdapter. When a carousel row is recycled, its scroll offset is saved under its adapter
 * position and restored on the next bind. The banner timer started from onBindViewHolder runs
 * until clearTimer cancels it, and setLoadMoreData appends a fetched page to a row after a delay.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.home.model.HomeCategoryInfo;
import com.gartavia.blacksheepvalue.interfaces.FavouriteVideo;
import com.gartavia.blacksheepvalue.model.HomeMainList;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.model.ShortStoriesData;
import com.gartavia.blacksheepvalue.viewall.ViewAllActivity;
import com.gartavia.blacksheepvalue.views.FadePageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; only position
     * 0 ever maps to the banner code.
     */
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_STORIES = 2;
    private static final int TYPE_ADS = 3;
    private List<HomeMainList> homeMainLists;
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Maps a row's adapter position to the first visible item of its carousel; onViewRecycled
     * fills it and onBindViewHolder reads it back, so a row reappears scrolled to where it was
     * left.
     */
    private SparseIntArray listPosition = new SparseIntArray();
    private HomeVideosAdapter childRecyclerAdapter;
    private FragmentActivity context;
    private boolean isLoading = false;
    private boolean isContinueWatching = false;
    private final HomeVideosAdapter.LoadMoreListener loadMoreListener;
    private List<HomePageData> bannerData;

    private List<List> dataChild;
    private List<HomeCategoryInfo> homeCategoryInfoList;
    /**
     * Auto-swipe state: currentpage is the next banner page the timer will show, and totalpage is
     * overwritten with the banner count each time the banner binds, so the initial 5 applies only
     * before that.
     */
    private int currentpage = 0;
    private int totalpage = 5;
    private boolean timerStarted;
    private Timer timer;
    private ViewPager.OnPageChangeListener bannerPageListener;
    public BannerViewHolder bannerViewHolder = null;
    private ShortStoriesData shortStoriesData;

    /**
     * Keeps references to the caller's dataChild and homeCategoryInfoList rather than copies, so
     * clearData and setMoreData change those same list objects; the row list is not set here and
     * comes from setMainList.
     */
    public MainRecyclerAdapter(FragmentActivity context, List<HomePageResponse> list, FavouriteVideo favouriteVideo, ArrayList<String> homeLiked, HomeVideosAdapter.LoadMoreListener loadMoreListener, List<HomePageData> bannerData, List<List> dataChild, List<HomeCategoryInfo> homeCategoryInfoList, ShortStoriesData shortStoriesData, boolean isContinueWatching) {
        this.context = context;
        this.loadMoreListener = loadMoreListener;
        this.bannerData = bannerData;
        this.dataChild = dataChild;
        this.homeCategoryInfoList = homeCategoryInfoList;
        this.isContinueWatching = isContinueWatching;
        this.shortStoriesData = shortStoriesData;

        isLoading = false;
    }

    /**
     * Empties the dataChild list object this adapter holds, which is the caller's own list unless
     * setMoreData has replaced it.
     */
    public void clearData() {
        dataChild.clear();
    }


    /**
     * Reads homeMainLists, which only setMainList assigns, so setMainList has to run before the
     * RecyclerView queries this adapter.
     */
    @Override
    public int getItemCount() {
        return homeMainLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the banner whatever its category type; other rows are chosen by their
        // category-type string, and the literals 2 and 3 equal TYPE_STORIES and TYPE_ADS, which
        // onCreateViewHolder tests.
        if (position == 0) {
            return TYPE_BANNER;
        } else if (homeMainLists.get(position).getCategoryType().equals("short-stories")) {
            return 2;
        } else if (homeMainLists.get(position).getCategoryType().equals("promotional-ads")) {
            return 3;

        } else {
            return TYPE_CATEGORY;

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Remembered so that clearTimer can reset the pager this banner binding uses.
            this.bannerViewHolder = bannerViewHolder;
            if (homeMainLists.get(position).getBanner().getData() == null) {
                bannerViewHolder.emptyText.setVisibility(View.VISIBLE);
                bannerViewHolder.viewPager.setVisibility(View.GONE);
                bannerViewHolder.indicator.setVisibility(View.GONE);

            } else {
                bannerViewHolder.emptyText.setVisibility(View.GONE);
                bannerViewHolder.viewPager.setVisibility(View.VISIBLE);
                bannerViewHolder.indicator.setVisibility(View.VISIBLE);
                // The indicator is attached to the pager and lifted 230 pixels from the bottom
                // only when there is more than one page; with a single banner it is visible but
                // not bound to the pager.
                if (homeMainLists.get(position).getBanner().getData().size() > 1) {
                    ((RelativeLayout.LayoutParams) bannerViewHolder.indicator.getLayoutParams()).setMargins(0, 0, 0, 230);

                    bannerViewHolder.indicator.setViewPager(bannerViewHolder.viewPager);
                }

                BannerAdapter bannerAdapter = new BannerAdapter(context, homeMainLists.get(position).getBanner().getData(), bannerViewHolder.viewPager, "");
                bannerViewHolder.viewPager.setAdapter(bannerAdapter);
                bannerViewHolder.viewPager.setPageTransformer(false, new FadePageTransformer());
                // Every banner page is kept alive off screen, and the page count becomes the wrap
                // point for the auto-swipe runnable, e.g. 4 banners cycle 0, 1, 2, 3, 0.
                totalpage = homeMainLists.get(position).getBanner().getData().size();
                bannerViewHolder.viewPager.setOffscreenPageLimit(totalpage);
                setAutoSwipe(bannerViewHolder);
            }
        } else if (holder instanceof StoriesVideosHolder) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) ((StoriesVideosHolder) holder).itemView.getLayoutParams();
            // A stories row at position 1, directly under the banner, gets a top margin of -260
            // pixels so it is drawn over the banner's lower part; stories rows further down get a
            // 32-pixel gap instead.
            if (position == 1) {
                marginLayoutParams.setMargins(0, -260, 0, 0);
            } else {
                marginLayoutParams.setMargins(0, 32, 0, 0);
            }


            StoriesVideosHolder storiesVideosHolder = (StoriesVideosHolder) holder;
            storiesVideosHolder.title.setText(R.string.new_arrivals);

            // Replaces the adapter set in the holder constructor with this row's own stories when
            // the row has them; otherwise the constructor's adapter built from the shared
            // shortStoriesData stays.
            if(homeMainLists.get(position).getShortStoriesData()!=null) {
                StoriesHomeAdapter storiesAdapter = new StoriesHomeAdapter(context, homeMainLists.get(position).getShortStoriesData().getData(), true);
                storiesVideosHolder.videosRecycler.setAdapter(storiesAdapter);
            }
            storiesVideosHolder.topLayout.setVisibility(View.VISIBLE);
            storiesVideosHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ViewAllActivity.class);
                    intent.putExtra("type", "stories");
                    intent.putExtra("title", storiesVideosHolder.title.getText().toString());
                    context.startActivity(intent);
                }
            });

        } else if (holder instanceof AdsViewHolder) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) ((AdsViewHolder) holder).itemView.getLayoutParams();
            // Same overlap rule as the stories row, but ads rows lower in the list get no gap.
            if (position == 1) {
                marginLayoutParams.setMargins(0, -260, 0, 0);
            } else {
                marginLayoutParams.setMargins(0, 0, 0, 0);
            }

            AdsViewHolder adsViewHolder = (AdsViewHolder) holder;

            Utils.glideLoadAds(context, homeMainLists.get(position).getPromotionalAdsItem().getAppBackgroundImage(), adsViewHolder.adsBanner);
            adsViewHolder.adsBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read from the row at click time, and a click does nothing when it
                    // is null or empty; FLAG_ACTIVITY_NEW_TASK lets the external viewer open as
                    // its own task.
                    if (!TextUtils.isEmpty(homeMainLists.get(position).getPromotionalAdsItem().getAppExternalUrl())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(homeMainLists.get(position).getPromotionalAdsItem().getAppExternalUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });


        } else if (holder instanceof RecentVideosHolder) {
            RecentVideosHolder recentVideosHolder = (RecentVideosHolder) holder;
            String title = homeMainLists.get(position).getCategoryTitle();

            recentVideosHolder.title.setText(title);
            // Only rows of type continue_watching tell the child adapter to use its
            // continue-watching mode.
            if (homeMainLists.get(position).getCategoryType().equals("continue_watching")) {
                recentVideosHolder.setData(homeMainLists.get(position).getHomeCategoryModels(), true);
            } else {
                recentVideosHolder.setData(homeMainLists.get(position).getHomeCategoryModels(), false);
            }
            // Rows that were never recycled default to item 0; findFirstVisibleItemPosition yields
            // -1 (RecyclerView.NO_POSITION) for an empty carousel, and the check skips scrolling
            // in that case.
            int childPosition = listPosition.get(position, 0);
            if (childPosition >= 0) {
                recentVideosHolder.layoutManager.scrollToPositionWithOffset(childPosition, 0);
            }
            recentVideosHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's items go to ViewAllActivity as a JSON string in the data extra,
                    // along with the title, position, type and slug.
                    Gson gson = new Gson();
                    String json = gson.toJson(homeMainLists.get(position).getHomeCategoryModels());

                    Intent intent = new Intent(context, ViewAllActivity.class);
                    intent.putExtra("title", recentVideosHolder.title.getText().toString());
                    intent.putExtra("position", recentVideosHolder.getAdapterPosition());
                    intent.putExtra("type", homeMainLists.get(position).getCategoryType());
                    intent.putExtra("slug", homeMainLists.get(position).getSubCategorySlug());

                    intent.putExtra("data", json);

                    context.startActivity(intent);
                }
            });

            // Hands this row's child adapter to the listener on every bind, so the listener ends
            // up holding whichever carousel adapter was bound most recently.
            loadMoreListener.homeAdapterInstance(recentVideosHolder.adapter);


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type has its own layout and holder; any type other than banner, stories or ads
        // becomes a carousel row.
        if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            return new BannerViewHolder(view);
        } else if (viewType == TYPE_STORIES) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_home, parent, false);
            return new StoriesVideosHolder(view);
        } else if (viewType == TYPE_ADS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_promotional_ads, parent, false);
            return new AdsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_home, parent, false);
            return new RecentVideosHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Before the holder is reused, its carousel scroll position is stored under the row's
        // adapter position for onBindViewHolder to restore.
        if (holder instanceof RecentVideosHolder) {
            RecentVideosHolder categoryHolder = (RecentVideosHolder) holder;

            int position = holder.getAdapterPosition();
            int childPosition = categoryHolder.layoutManager.findFirstVisibleItemPosition();
            listPosition.put(position, childPosition);
            super.onViewRecycled(holder);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ViewPager viewPager;
        public CircleIndicator indicator;
        public TextView emptyText;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            viewPager = itemView.findViewById(R.id.view_pager);
            indicator = itemView.findViewById(R.id.indicator);
            emptyText = itemView.findViewById(R.id.banner_empty_text);

            // Sizes the pager to the screen height divided by 1.3, e.g. a 2340-pixel-tall screen
            // gives an 1800-pixel banner.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            viewPager.getLayoutParams().height = (int) (height / 1.3);
        }

    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        public ImageView adsBanner;

        public AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            adsBanner = itemView.findViewById(R.id.ivAdsBanner);
        }
    }

    public class StoriesVideosHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RelativeLayout topLayout;
        public RecyclerView videosRecycler;

        public StoriesVideosHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.new_name);
            topLayout = itemView.findViewById(R.id.new_videos_top);
            ImageView imgview = itemView.findViewById(R.id.ivViewAll);
            videosRecycler = itemView.findViewById(R.id.new_videos_recycler);
            ProgressBar progressBar = itemView.findViewById(R.id.itemProgressbar);
            // Stories scroll horizontally; setHasFixedSize tells the RecyclerView that changes to
            // its content do not change its own size.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

            videosRecycler.setLayoutManager(layoutManager);
            videosRecycler.setRecycledViewPool(viewPool);
            videosRecycler.setHasFixedSize(true);
            videosRecycler.setNestedScrollingEnabled(false);
            if (shortStoriesData != null) {
                StoriesHomeAdapter storiesAdapter = new StoriesHomeAdapter(context, shortStoriesData.getData(), true);
                videosRecycler.setAdapter(storiesAdapter);

            }

        }
    }


    /**
     * Carousel row holder; each holder owns one HomeVideosAdapter and one layout manager, which
     * onViewRecycled reads and onBindViewHolder scrolls.
     */
    public class RecentVideosHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RelativeLayout topLayout;
        public RecyclerView recycler;
        public LinearLayoutManager layoutManager;
        public HomeVideosAdapter adapter;

        public RecentVideosHolder(@NonNull final View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.new_name);
            topLayout = itemView.findViewById(R.id.new_videos_top);
            ImageView imgview = itemView.findViewById(R.id.ivViewAll);
            recycler = itemView.findViewById(R.id.new_videos_recycler);
            ProgressBar progressBar = itemView.findViewById(R.id.itemProgressbar);
            layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            adapter = new HomeVideosAdapter(context);

            adapter.clear();
            recycler.setLayoutManager(layoutManager);
            recycler.setRecycledViewPool(viewPool);
            recycler.setHasFixedSize(true);
            recycler.setNestedScrollingEnabled(false);
            recycler.setAdapter(adapter);

        }

        /**
         * Pushes the row's items and continue-watching flag into this holder's adapter; it is
         * called on every bind because holders are reused across rows.
         */
        public void setData(List<HomePageData> homeCategoryModels, boolean isContinueWatching) {
            adapter.notifyAdapter(homeCategoryModels, isContinueWatching);
        }
    }



    /**
     * Only the first call since construction or since clearTimer creates a timer; later calls
     * leave it running with the holder it captured and only swap the page listener.
     */
    public void setAutoSwipe(BannerViewHolder viewPagerPager) {

        if (!timerStarted) {
            // The Handler is bound to the calling thread's looper, so the Timer's background
            // thread posts each step back there instead of touching the ViewPager itself.
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Wraps before showing: with totalpage 3 the pages go 0, 1, 2, 0, and if
                    // totalpage shrinks, an out-of-range page is reset to 0.
                    if (currentpage >= totalpage) {
                        currentpage = 0;
                    }
                    viewPagerPager.viewPager.setCurrentItem(currentpage, false);
                    currentpage++;
                }
            };


            timer = new Timer();
            timerStarted = true;
            // First step after 500 ms, then one page every 7 seconds.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 500, 7000);



        }

        // Removing the previous listener first keeps repeated banner binds from stacking listeners
        // on the same pager; the listener's callbacks do nothing.
        viewPagerPager.viewPager.removeOnPageChangeListener(bannerPageListener);
        bannerPageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        };
        viewPagerPager.viewPager.addOnPageChangeListener(bannerPageListener);
    }

    /**
     * Stops auto-swipe and shows page 0; clearing timerStarted lets the next banner bind start a
     * new timer. A non-null timer means a banner has already bound, and that bind also set
     * bannerViewHolder.
     */
    public void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timerStarted = false;
            currentpage = 0;
            Log.d("viewpage--page--clear", currentpage + " ");
            bannerViewHolder.viewPager.setCurrentItem(currentpage, false);
        }

    }

    /**
     * Records on the row, right away, the next page to request; then, 2 seconds later on the
     * calling thread's looper, it clears the child adapter's loading flag and appends the new
     * items to the row's list.
     */
    public void setLoadMoreData(final HomePageResponse response, final int positon, final HomeVideosAdapter adapter) {
        HomeMainList homeMainList = homeMainLists.get(positon);
        if (homeMainList != null) {
            // Save last state
            homeMainList.setCurrentPage(response.getCurrentPage() + 1);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                adapter.setLoading(false);
                // Any failure while appending, such as a null data list, is ignored, and the row
                // keeps its earlier items.
                try {
                    homeMainLists.get(positon).getHomeCategoryModels().addAll(response.getData());
                } catch (Exception e) {
                }
                // The child adapter is refreshed only when the row has items.
                if (!homeMainLists.get(positon).getHomeCategoryModels().isEmpty()) {
                    adapter.notifyDataSetChanged();
                }


            }
        }, 2000);
    }

    /**
     * Replaces the row list that every count, type and bind call reads; it does not notify the
     * adapter, so nothing redraws from this call alone.
     */
    public void setMainList(List<HomeMainList> homeMainLists) {
        this.homeMainLists = homeMainLists;
        isLoading = true;
    }

    public void setMoreData(List<List> dataChild, List<HomePageResponse> list, FavouriteVideo favouriteVideo, ArrayList<String> homeLiked, List<HomePageData> bannerData, List<HomeCategoryInfo> homeCategoryInfoList, ShortStoriesData shortStoriesData, boolean isContinueWatching) {
        this.shortStoriesData = shortStoriesData;
        this.isContinueWatching = isContinueWatching;
        // When the incoming batch starts with a Continue Watching category, only that first
        // category and its first child list are put at the front and the rest of the batch is
        // dropped, e.g. existing [A, B] plus incoming [CW, X] gives [CW, A, B]. Otherwise the
        // whole batch is appended.
        if (homeCategoryInfoList.size() > 0 && !TextUtils.isEmpty(homeCategoryInfoList.get(0).getCategoryTitle()) && homeCategoryInfoList.get(0).getCategoryTitle().equals("Continue Watching")) {
            this.homeCategoryInfoList.add(0, homeCategoryInfoList.get(0));
            List list1 = dataChild.get(0);
            List<List> list2 = new ArrayList<>();
            list2.add(list1);
            list2.addAll(this.dataChild);
            // The old list object is emptied after its items are copied into list2, so any outside
            // reference to it loses the entries while this adapter keeps them in list2.
            this.dataChild.clear();
            this.dataChild = list2;
        } else {
            this.homeCategoryInfoList.addAll(homeCategoryInfoList);
            this.dataChild.addAll(dataChild);
        }


    }

}

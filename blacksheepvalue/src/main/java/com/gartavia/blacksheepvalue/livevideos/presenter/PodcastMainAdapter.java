/*
 * Builds a vertical list of podcast sections, with an optional banner carousel at the top. When
 * banners is non-null, position 0 is the banner row and every other position maps to data index
 * position minus one; toDataPosition and the bind code apply the same offset. In category mode,
 * each category becomes either a promotional ad row (slug "promotional-ads") or a row holding a
 * horizontal list of podcasts flattened from its subcategories. In subList mode, each subcategory
 * becomes such a row. Horizontal scroll offsets are saved per data index when rows are recycled
 * and restored when rows are bound, while header and ad taps launch ViewAllActivity or an external
 * URL.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.home.presenter.HomeVideosAdapter;
import com.gartavia.blacksheepvalue.model.CategoriesItem;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.PodcastDataItem;
import com.gartavia.blacksheepvalue.model.SubCategoriesItem;
import com.gartavia.blacksheepvalue.viewall.ViewAllActivity;
import com.gartavia.blacksheepvalue.views.FadePageTransformer;
import com.gartavia.blacksheepvalue.views.SubCatHorizontalScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

import views.ViewInflater;

public class PodcastMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.RecycledViewPool viewPool;
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_CATEGORY = 1;
    private static final int TYPE_ADS = 2;
    private Activity context;
    /**
     * Maps a section's data index to the first visible item of its horizontal list. onViewRecycled
     * writes it and onBindViewHolder reads it; a missing key reads as 0, the start of the list.
     */
    private SparseIntArray listPosition = new SparseIntArray();
    /**
     * Public and nullable: null removes the banner row together with the one-position offset,
     * while an empty list keeps the row but hides its contents.
     */
    public ArrayList<HomePageData> banners;
    public List<CategoriesItem> categories;
    public List<SubCategoriesItem> subCategories;
    public String title;
    private boolean isContinueWatching =false;
    private int currentpage = 0;
    private int totalpage = 6;
    private Timer timer;
    private boolean timerStarted,isLoading =false;
    private final LoadMoreListener loadMoreListener;
    private HomeVideosAdapter childRecyclerAdapter;
    /**
     * Chooses subCategories over categories as the data source for every section row; it also
     * turns off the ad check in getItemViewType.
     */
    private boolean subList =false;

    /**
     * Category mode: a banner row exists whenever banners is non-null, and the section rows come
     * from categories.
     */
    public PodcastMainAdapter(Activity context, ArrayList<HomePageData> banners, List<CategoriesItem> categories, String title, LoadMoreListener loadMoreListener) {
        this.context = context;
        this.banners = banners;
        this.categories = categories;
        this.loadMoreListener = loadMoreListener;
        this.title = title;
        subList =false;
    }

    /**
     * Subcategory mode: banners and title stay null, so there is no banner row and position 0 is
     * the first subcategory.
     */
    public PodcastMainAdapter(Activity context, List<SubCategoriesItem> subCategories, LoadMoreListener loadMoreListener,boolean subList) {
        this.context = context;
        this.subCategories = subCategories;
        this.loadMoreListener = loadMoreListener;
        this.subList = subList;
    }
    /**
     * Cancels and purges the timer and marks it as stopped; it does nothing when no timer exists.
     */
    public void clearTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timerStarted = false;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // For example, with banners present, position 0 is TYPE_BANNER and position 3 reads
        // categories index 2. The slug check happens only in category mode.
        int subCat;
        if (position==0 && banners!=null){
            return TYPE_BANNER;
        }
        if (banners!=null) {
            subCat =position-1;
        }else{
            subCat = position;
        }
        if (!subList) {
            if (categories.get(subCat).getSlug().equals("promotional-ads")) {
                return TYPE_ADS;
            }
            else
            {
                return TYPE_CATEGORY;
            }
        }else {
            return TYPE_CATEGORY;
        }
    }

    /**
     * Converts an adapter position to a data index by removing the banner offset. With banners
     * present, position 1 maps to 0 and position 0 would map to -1, so it is called here only for
     * section rows.
     */
    public int toDataPosition(int position){
        int subCat;
        if (banners!=null) {
            subCat =position-1;
        }else{
            subCat = position;
        }
        return subCat;
    }

    @Override
    public int getItemCount() {
        // Adds one for the banner row exactly when banners is non-null, matching the offset in
        // getItemViewType; for example, 4 categories with banners give 5 rows.
        if (this.banners!=null){
            if(subList){
                return subCategories.size()+1;

            }else {
                return categories.size()+1;
            }
        }else if(subList){
            return subCategories.size();

        }else {
            return categories.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type picks the layout: item_banner, the promotional ad layout, or the section
        // layout with its horizontal list.
        if(viewType==TYPE_BANNER){
            View view = ViewInflater.inflate(parent, R.layout.item_banner, parent, false);

            return new BannerViewHolder(view,true);
        }else if (viewType==TYPE_ADS){
            View view = ViewInflater.inflate(parent, R.layout.layout_promotional_ads, parent, false);
            return new AdsViewHolder(view);
        }else {
            View view = ViewInflater.inflate(parent, R.layout.item_parent_home, parent, false);
            return new PodcastsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            // An empty banner list hides the pager, the indicator and the empty text, leaving only
            // the title part of the row.
            if (banners.isEmpty()) {
                ((BannerViewHolder) holder).emptyText.setVisibility(View.GONE);
                ((BannerViewHolder) holder).viewPager.setVisibility(View.GONE);
                ((BannerViewHolder) holder).indicator.setVisibility(View.GONE);
            } else {

                ((BannerViewHolder) holder).emptyText.setVisibility(View.GONE);
                ((BannerViewHolder) holder).viewPager.setVisibility(View.VISIBLE);
                // A new carousel adapter is built each time the banner row is bound. The offscreen
                // limit is then set to the banner count so every page stays attached; for example,
                // 4 banners keep all 4 pages alive.
                LiveBannerCarouselAdapter bannerCarouselAdapter = new LiveBannerCarouselAdapter(context, banners,
                        ((BannerViewHolder) holder).viewPager,"");
                ((BannerViewHolder) holder).viewPager.setAdapter(bannerCarouselAdapter);

                ((BannerViewHolder) holder).viewPager.setPageTransformer(false, new FadePageTransformer());
                totalpage = banners.size();

                ((BannerViewHolder) holder).viewPager.setOffscreenPageLimit(totalpage);
                // The indicator is attached only when there is more than one page to show.
                if (banners.size() > 1) {
                    ((BannerViewHolder) holder).indicator.setViewPager(((BannerViewHolder) holder).viewPager);
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so the subcategory constructor, which
            // leaves title null, hides the title.
            if(!TextUtils.isEmpty(title)){
                ((BannerViewHolder) holder).titleView.setVisibility(View.VISIBLE);
                ((BannerViewHolder) holder).titleText.setVisibility(View.VISIBLE);
                ((BannerViewHolder)holder).titleText.setText(title);

            }else{
                ((BannerViewHolder) holder).titleText.setVisibility(View.GONE);
                ((BannerViewHolder) holder).titleView.setVisibility(View.GONE);

            }

        }else if(holder instanceof PodcastsHolder){
            int subCat;
            if (banners!=null) {
                subCat =position-1;
            }else{
                subCat = position;
            }
            if (subList){
                // Subcategory mode binds the subcategory's own podcast list directly, with no
                // flattening.
                String s = subCategories.get(subCat).getTitle();
                ((PodcastsHolder) holder).nameText.setText(s);
                ((PodcastsHolder) holder).setData(subCategories.get(subCat).getPodcasts(),subCat);
                // Restores the saved horizontal offset. onViewRecycled can store -1 when nothing
                // was visible, and the >= 0 check skips restoring in that case.
                int scrolledPosition = listPosition.get(subCat, 0);
                if (scrolledPosition >= 0){
                    ((PodcastsHolder)holder).layoutManager.scrollToPositionWithOffset(scrolledPosition,0);
                }
                ((PodcastsHolder) holder).recyclerView.clearOnScrollListeners();
                ((PodcastsHolder) holder).recyclerView.addOnScrollListener(new SubCatHorizontalScrollListener(((PodcastsHolder) holder).layoutManager) {
                    @Override
                    public void loadMoreItems() {
                    }

                    @Override
                    public boolean isLastPage() {
                        return true;
                    }

                    @Override
                    public boolean isLoading() {
                        return PodcastMainAdapter.this.isLoading;
                    }
                }) ;
                ((PodcastsHolder) holder).topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ViewAllActivity.class);
                        // The position is read at tap time with getAbsoluteAdapterPosition, so the
                        // tap follows the row's current place even if rows have moved since
                        // binding. The id is sent as a string slug, with type podcasts-view.
                        intent.putExtra("slug",""+subCategories.get(toDataPosition(holder.getAbsoluteAdapterPosition())).getId());
                        intent.putExtra("type", "podcasts-view");
                        intent.putExtra("title",subCategories.get(toDataPosition(holder.getAbsoluteAdapterPosition())).getTitle());
                        context.startActivity(intent);
                    }
                });
            }else {
                // Category mode flattens the podcasts of every subcategory into one list and skips
                // subcategories whose podcast list is null. For example, subcategories with 3,
                // null and 2 items give 5 entries.
                ArrayList<PodcastDataItem> podcastSubData = new ArrayList<>();
                for (SubCategoriesItem sub : categories.get(subCat).getPodcasts()) {
                    if(sub.getPodcasts()!=null){
                        podcastSubData.addAll(sub.getPodcasts());
                    }
                }

                ((PodcastsHolder) holder).nameText.setText(categories.get(subCat).getTitle());
                ((PodcastsHolder) holder).setData(podcastSubData, subCat);
                int scrolledPosition = listPosition.get(subCat, 0);
                if (scrolledPosition >= 0){
                    ((PodcastsHolder)holder).layoutManager.scrollToPositionWithOffset(scrolledPosition,0);
                }
                ((PodcastsHolder) holder).recyclerView.clearOnScrollListeners();
                ((PodcastsHolder) holder).recyclerView.addOnScrollListener(new SubCatHorizontalScrollListener(((PodcastsHolder) holder).layoutManager) {
                    @Override
                    public void loadMoreItems() {
                    }

                    @Override
                    public boolean isLastPage() {
                        return true;
                    }

                    @Override
                    public boolean isLoading() {
                        return PodcastMainAdapter.this.isLoading;
                    }
                }) ;
                ((PodcastsHolder) holder).topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ViewAllActivity.class);
                        // Same launch as in subcategory mode, but with type podcasts and the
                        // category's own id and title.
                        intent.putExtra("type", "podcasts");
                        intent.putExtra("slug",""+categories.get(toDataPosition(holder.getAbsoluteAdapterPosition())).getId());
                        intent.putExtra("title",categories.get(toDataPosition(holder.getAbsoluteAdapterPosition())).getTitle());
                        context.startActivity(intent);
                    }
                });
            }
        } else if(holder instanceof AdsViewHolder){
            int subCat;
            if (banners!=null) {
                subCat =position-1;
            }else{
                subCat = position;
            }
            // The ad image comes from the category's promotional item; a tap acts only when that
            // item's external URL is non-empty.
            Utils.glideLoadAds(context, categories.get(subCat).getPromotionalAdsItem().getAppBackgroundImage(), ((AdsViewHolder) holder).adsImage);
            ((AdsViewHolder) holder).adsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(categories.get(toDataPosition(holder.getAbsoluteAdapterPosition())).getPromotionalAdsItem().getAppExternalUrl())){
                        // Opens the URL with ACTION_VIEW in a new task, leaving it to whichever
                        // app handles the link.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(categories.get(toDataPosition(holder.getAbsoluteAdapterPosition())).getPromotionalAdsItem().getAppExternalUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });

        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if(holder instanceof PodcastsHolder){
            // Saves the first visible horizontal item under the row's data index, so the next bind
            // of that index, in any holder, returns to that item.
            int recyclerViewPositionId = toDataPosition(holder.getAdapterPosition());
            int scrolledPosition = (((PodcastsHolder) holder).layoutManager.findFirstVisibleItemPosition());
            listPosition.put(recyclerViewPositionId, scrolledPosition);
            super.onViewRecycled(holder);
        }

    }

    /**
     * An inner class, so each holder can use the adapter's context and listener. It builds one
     * horizontal layout manager and one PodcastsAdapter per holder, and both are reused across
     * binds.
     */
    public class PodcastsHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public RelativeLayout topLayout;
        public RecyclerView recyclerView;
        public PodcastsAdapter podcastsAdapter;
        public LinearLayoutManager layoutManager;
        public PodcastsHolder(View itemView) {
            super(itemView);
            nameText= itemView.findViewById(R.id.new_name);
            topLayout= itemView.findViewById(R.id.new_videos_top);
            ImageView ivViewAll = itemView.findViewById(R.id.ivViewAll);
            recyclerView= itemView.findViewById(R.id.new_videos_recycler);
            ProgressBar progressBar = itemView.findViewById(R.id.itemProgressbar);
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // The nested adapter's onLoadMore is left empty, while its intentCall is forwarded to
            // this adapter's LoadMoreListener.launchIntent.
            podcastsAdapter = new PodcastsAdapter(context, new PodcastsAdapter.LoadMoreListener() {
                @Override
                public void onLoadMore(String id, int currentPage, int totalPage,int position ,PodcastsAdapter childRecyclerAdapter) {

                }

                @Override
                public void intentCall(String slugs) {
                    loadMoreListener.launchIntent(slugs);
                }
            });
            podcastsAdapter.clear();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setRecycledViewPool(viewPool);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(podcastsAdapter);

        }

        /**
         * Passes the section's items and its data index to the nested PodcastsAdapter through
         * notifyAdapter.
         */
        public void setData(List<PodcastDataItem> items, int subCat) {
            podcastsAdapter.notifyAdapter(items,false,subCat);
        }
    }

    /**
     * Appends to categories instead of replacing them, updates the title and switches to category
     * mode. categories must be non-null, and no notify call happens here, so the host must notify
     * the adapter before the new rows appear.
     */
    public void setData(List<CategoriesItem> subCategories, String title) {
        this.categories.addAll(subCategories);
        this.title = title;
        subList = false;
    }

    /**
     * Holds the carousel pager, its page indicator, an empty-state text and the title views used
     * by the banner row.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyText, titleText;
        public ViewPager viewPager;
        public CircleIndicator indicator;
        public View titleView;

        public BannerViewHolder(View view, boolean isHomePage) {
            super(view);
            viewPager = view.findViewById(R.id.view_pager);
            indicator = (CircleIndicator) view.findViewById(R.id.indicator);
            emptyText = (TextView) view.findViewById(R.id.banner_empty_text);
            titleText = view.findViewById(R.id.tvPodcastsTitle);
            titleView = view.findViewById(R.id.viewTitle);
        }
    }

    /**
     * Row for a promotional ad: a single image that also serves as the tap target.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        public ImageView adsImage;
        public AdsViewHolder(View itemView) {
            super(itemView);
            adsImage= itemView.findViewById(R.id.ivAdsBanner);

        }
    }

    /**
     * launchIntent is what the nested podcast lists reach through intentCall; onLoadMore carries a
     * section id, page counts, a list position and a child adapter.
     */
    public interface LoadMoreListener {
        void onLoadMore(String id, int currentPage, int totalPage, int listPosition, HomeVideosAdapter childRecyclerAdapter);
        void launchIntent(String id);
    }
}

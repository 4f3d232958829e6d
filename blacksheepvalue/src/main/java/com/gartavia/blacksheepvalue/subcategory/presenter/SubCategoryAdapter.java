/*
 * Drives a vertical list of sub-category rows, each a titled header over its own horizontal
 * RecyclerView of videos fed by a SubCategoryVideoAdapter. Row i reads its videos from
 * subCategoryVideoList.get(i) and its title and paging data from subCategoryInfos.get(i), so both
 * lists must stay aligned by index. Horizontal offsets are saved when a row is recycled and
 * restored on rebind. Tapping a header opens ViewAllActivity with the row's items as JSON.
 * setLoadMoreData appends a fetched page to a row's list after a delay, and the row's video
 * adapter sees the new items because it holds that same list.
 */
package com.gartavia.blacksheepvalue.subcategory.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.model.HomePageResponse;
import com.gartavia.blacksheepvalue.subcategory.model.SubCategoryInfo;
import com.gartavia.blacksheepvalue.subcategory.view.SubCategoryActivity;
import com.gartavia.blacksheepvalue.viewall.ViewAllActivity;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by setSubCategoryInfos. It must hold an entry for every row before
     * binding, or get throws IndexOutOfBoundsException.
     */
    public List<SubCategoryInfo> subCategoryInfos = new ArrayList<>();
    private SubCategoryActivity activity;
    /**
     * Maps a row's adapter position to the first visible item of its horizontal list, as recorded
     * in onViewRecycled.
     */
    private SparseIntArray listPosition = new SparseIntArray();
    private final SubCategoryVideoAdapter.LoadMoreListener loadMoreListener;
    /**
     * Shared by every row's inner RecyclerView, so video item views recycled in one row can be
     * reused by another.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Forwarded unchanged to ViewAllActivity as the isWebSeries extra.
     */
    public String webSeriesFlag = "";
    /**
     * Passed to each row's SubCategoryVideoAdapter as its mode; a value of 1 makes those cards
     * show web-series names.
     */
    private final int isWebSeries;
    /**
     * Holds one video list per row. getItemCount returns its size, and each inner adapter keeps a
     * reference to its own entry.
     */
    private List<List> subCategoryVideoList;

    public SubCategoryAdapter(Activity activity, SubCategoryVideoAdapter.LoadMoreListener moreListener, List<List> list, int isWebSeries, String checkWebSeries) {
        // The cast throws ClassCastException unless the activity is a SubCategoryActivity.
        this.activity = (SubCategoryActivity) activity;
        this.loadMoreListener = moreListener;
        this.subCategoryVideoList = list;
        this.isWebSeries = isWebSeries;
        this.webSeriesFlag = checkWebSeries;
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    @NonNull
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All rows share one layout and one view type, so viewType is ignored.
        View normalview = LayoutInflater.from(this.activity).inflate(R.layout.activity_movies_category, parent, false);
        return new CategoryViewHolder(normalview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
        final List items = this.subCategoryVideoList.get(holder.getAdapterPosition());
        final SubCategoryInfo info = this.subCategoryInfos.get(holder.getAdapterPosition());
        categoryHolder.titleText.setText(info.getCategoryTitle());
        // Hands the row's own list object to the inner adapter, so later page appends reach it in
        // place.
        categoryHolder.setData(items);
        // Restore the horizontal scroll position saved when this row was recycled
        int scrollPosition = this.listPosition.get(holder.getAdapterPosition(), 0);
        // findFirstVisibleItemPosition yields -1 when nothing was visible, so a stored -1 is
        // skipped, and a row never recycled defaults to 0. For example, a row recycled while
        // showing item 5 first scrolls back to item 5.
        if (scrollPosition >= 0) {
            categoryHolder.layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
        }
        categoryHolder.videosHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Serialises the items at click time, so pages appended since binding are
                // included.
                String list = new Gson().toJson(items);
                Intent in = new Intent(SubCategoryAdapter.this.activity, ViewAllActivity.class);
                in.putExtra("title", categoryHolder.titleText.getText().toString());
                in.putExtra("position", categoryHolder.getAdapterPosition());
                in.putExtra("data", list);
                in.putExtra("lastPage", info.getLastPage());
                in.putExtra("catType", info.getCategoryType());
                in.putExtra("type", info.getSubCategoryType());
                in.putExtra("subCatId", info.getSubCategoryId());
                in.putExtra("isWebSeries", SubCategoryAdapter.this.webSeriesFlag);
                // Tells the next screen which activity opened it, by simple class name.
                in.putExtra("class", SubCategoryAdapter.this.activity.getClass().getSimpleName());
                SubCategoryAdapter.this.activity.startActivity(in);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.subCategoryVideoList.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int i = holder.getAdapterPosition();
        // Captures the row's first visible item so onBindViewHolder can restore it when the row is
        // bound again.
        int position = ((CategoryViewHolder) holder).layoutManager.findFirstVisibleItemPosition();
        this.listPosition.put(i, position);
        super.onViewRecycled(holder);
    }

    /**
     * Must be called with a list at least as long as subCategoryVideoList before any row binds.
     */
    public void setSubCategoryInfos(List<SubCategoryInfo> subCategoryInfos) {
        this.subCategoryInfos = subCategoryInfos;
    }

    /**
     * position is the row index in both lists. The next page to request is updated at once, as the
     * reply's page plus one, while the data itself is appended only later.
     */
    public void setLoadMoreData(final HomePageResponse response, final int position, final SubCategoryVideoAdapter adapter) {

        SubCategoryInfo subCategoryInfo = subCategoryInfos.get(position);
        if (subCategoryInfo != null) {
            subCategoryInfo.setCurrentPage(response.getCurrentPage() + 1);
        }
        // A Handler built this way binds to the calling thread's Looper, so this method must run
        // on a Looper thread such as the main one. The append waits 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Turning loading off first makes getItemViewType draw the last item as a video
                // card again before the refresh.
                adapter.setLoading(false);
                ((List) SubCategoryAdapter.this.subCategoryVideoList.get(position)).addAll(response.getData());
                if (!SubCategoryAdapter.this.subCategoryVideoList.isEmpty()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 2000);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public LinearLayoutManager layoutManager;
        public RecyclerView videosRecycler;
        public RelativeLayout videosHeader;
        public SubCategoryVideoAdapter videoAdapter;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.new_name);
            this.videosRecycler = (RecyclerView) itemView.findViewById(R.id.videos_recycler);
            this.videosHeader = (RelativeLayout) itemView.findViewById(R.id.videos_header);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL. Each holder builds its own manager
            // and video adapter once and reuses them across rebinds.
            this.layoutManager = new LinearLayoutManager(SubCategoryAdapter.this.activity, 0, false);
            this.videoAdapter = new SubCategoryVideoAdapter(SubCategoryAdapter.this.activity, SubCategoryAdapter.this.isWebSeries);
            this.videosRecycler.setLayoutManager(this.layoutManager);
            this.videosRecycler.setRecycledViewPool(SubCategoryAdapter.this.viewPool);
            this.videosRecycler.setHasFixedSize(true);
            // Keeps the inner list out of the outer list's nested scrolling.
            this.videosRecycler.setNestedScrollingEnabled(false);
            this.videosRecycler.setAdapter(this.videoAdapter);
        }

        /**
         * Called on every bind to swap in that row's list.
         */
        public void setData(List<HomePageData> videos) {
            this.videoAdapter.updateList(videos);
        }
    }

    public class AdsViewHolder extends RecyclerView.ViewHolder {

        public AdsViewHolder(View itemView) {
            super(itemView);
            ImageView ivAdsBanner = (ImageView) itemView.findViewById(R.id.ivAdsBanner);
        }
    }
}

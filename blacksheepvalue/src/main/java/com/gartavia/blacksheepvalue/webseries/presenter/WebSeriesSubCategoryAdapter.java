/*
 * Shows a vertical list of web series sub-categories; each row holds a title header and its own
 * horizontal RecyclerView fed by WebSeriesSubCategoryVideoAdapter. Row data comes from two
 * parallel lists: subCategoryVideoList holds each row's items, and subCategoryInfos, set through
 * setSubCategoryInfos, holds each row's title, paging and type details. Horizontal scroll
 * positions are saved when rows are recycled and restored on the next bind. Tapping a row header
 * opens ViewAllActivity with that row's items as JSON, and setLoadMoreData appends a fetched page
 * to a row after a delay.
 */
package com.gartavia.blacksheepvalue.webseries.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.WebSeriesCategoryData;
import com.gartavia.blacksheepvalue.model.WebSeriesCategoryDetail;
import com.gartavia.blacksheepvalue.subcategory.model.SubCategoryInfo;
import com.gartavia.blacksheepvalue.viewall.ViewAllActivity;
import com.gartavia.blacksheepvalue.webseries.view.WebSeriesCategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class WebSeriesSubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private WebSeriesCategoryActivity activity;
    public List<SubCategoryInfo> subCategoryInfos = new ArrayList<>();
    private List<List> subCategoryVideoList;
    /**
     * One pool is shared by every row's horizontal list, so item views scrolled out of one row can
     * be reused in another.
     */
    private RecyclerView.RecycledViewPool viewPool;
    private final int isWebSeries;
    /**
     * Maps a row's adapter position to the first visible item of its horizontal list; a row that
     * was never recycled reads as 0, the start of the list.
     */
    private SparseIntArray listPosition = new SparseIntArray();
    private final WebSeriesSubCategoryVideoAdapter.LoadMoreListener loadMoreListener;

    public class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public RecyclerView videosRecycler;
        public RelativeLayout videosHeader;
        public LinearLayoutManager layoutManager;
        public WebSeriesSubCategoryVideoAdapter videoAdapter;

        public CategoryHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.new_name);
            videosRecycler = view.findViewById(R.id.videos_recycler);
            videosHeader = view.findViewById(R.id.videos_header);
            // Each holder builds its own layout manager and inner adapter once, at creation;
            // binding later only swaps the data, so a reused holder keeps these objects.
            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            videoAdapter = new WebSeriesSubCategoryVideoAdapter(activity, isWebSeries);
            videosRecycler.setLayoutManager(layoutManager);
            videosRecycler.setRecycledViewPool(viewPool);
            // Fixed size keeps the horizontal list from resizing when its data changes, and
            // disabling nested scrolling keeps its scroll gestures from being passed to the
            // vertical parent.
            videosRecycler.setHasFixedSize(true);
            videosRecycler.setNestedScrollingEnabled(false);
            videosRecycler.setAdapter(videoAdapter);
        }

        public void setData(List<WebSeriesCategoryData> categoryDetail) {
            videoAdapter.updateList(categoryDetail);
        }
    }

    public WebSeriesSubCategoryAdapter(Activity activity, final WebSeriesSubCategoryVideoAdapter.LoadMoreListener loadMoreListener,
                                       final List<List> subCategoryVideoList, final int isWebSeries) {
        // The given Activity is cast to WebSeriesCategoryActivity, so passing any other Activity
        // type throws ClassCastException here.
        this.activity = (WebSeriesCategoryActivity) activity;
        this.loadMoreListener = loadMoreListener;
        this.subCategoryVideoList = subCategoryVideoList;
        this.isWebSeries = isWebSeries;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View setCategoryView = LayoutInflater.from(activity).inflate(R.layout.activity_movies_category, viewGroup, false);
        return new CategoryHolder(setCategoryView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final WebSeriesSubCategoryAdapter.CategoryHolder holder = (WebSeriesSubCategoryAdapter.CategoryHolder) viewHolder;

        // Both lists are read at the holder's current position, so items and info must line up
        // index by index, and subCategoryInfos needs at least as many entries as
        // subCategoryVideoList.
        final List<WebSeriesCategoryData> videos = subCategoryVideoList.get(viewHolder.getAdapterPosition());
        final SubCategoryInfo subCategoryInfo = subCategoryInfos.get(viewHolder.getAdapterPosition());
        holder.titleText.setText(subCategoryInfo.getCategoryTitle());

        holder.setData(videos);

        // restore the horizontal scroll position saved when the row was recycled
        int scrollPosition = listPosition.get(viewHolder.getAdapterPosition(), 0);
        // A saved -1, which findFirstVisibleItemPosition returns when nothing is visible, is
        // skipped. Otherwise a row that was last showing item 7 reopens with item 7 at its left
        // edge.
        if (scrollPosition >= 0)
            holder.layoutManager.scrollToPositionWithOffset(scrollPosition, 0);

        holder.videosHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's items travel to ViewAllActivity as a JSON string, along with its
                // title, position, paging and type details and the web series flag; the items sent
                // are those of the list captured at bind time.
                String list = new Gson().toJson(videos);
                Intent iv = new Intent(activity, ViewAllActivity.class);
                iv.putExtra("title", holder.titleText.getText().toString());
                iv.putExtra("position", holder.getAdapterPosition());
                iv.putExtra("data", list);
                iv.putExtra("lastPage", subCategoryInfo.getLastPage());
                iv.putExtra("catType", subCategoryInfo.getCategoryType());
                iv.putExtra("type", subCategoryInfo.getSubCategoryType());
                iv.putExtra("subCatId", subCategoryInfo.getSubCategoryId());
                iv.putExtra("isWebSeries", isWebSeries);
                iv.putExtra("class", activity.getClass().getSimpleName());
                activity.startActivity(iv);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategoryVideoList.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // Records the first visible horizontal item before the holder is reused, keyed by the
        // position the holder had.
        int scrollPosition = ((CategoryHolder) holder).layoutManager.findFirstVisibleItemPosition();
        listPosition.put(position, scrollPosition);
        super.onViewRecycled(holder);
    }

    /**
     * The index must address an existing row in both lists. The row's info is advanced to the page
     * after the one just returned: a response for page 2 sets the current page to 3.
     */
    public void setLoadMoreData(final WebSeriesCategoryDetail categoryDetail, final int index, final WebSeriesSubCategoryVideoAdapter videoAdapter) {
        SubCategoryInfo info = subCategoryInfos.get(index);
        if (info != null) {
            info.setCurrentPage(categoryDetail.getCurrentPage() + 1);
        }

        // The no-argument Handler posts to the calling thread's Looper, so this runs on that
        // thread two seconds later. Only then is the loading flag cleared, the new items appended
        // to the row's list in subCategoryVideoList, and the inner adapter refreshed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                videoAdapter.setLoading(false);
                List<WebSeriesCategoryData> categoryData = subCategoryVideoList.get(index);
                categoryData.addAll(categoryDetail.getData());
                if (!subCategoryVideoList.isEmpty()) {
                    videoAdapter.notifyDataSetChanged();
                }
            }
        }, 2000);
    }

    /**
     * Replaces the info list by reference; it is read on every bind, so it must be set before rows
     * are first bound and kept in step with subCategoryVideoList.
     */
    public void setSubCategoryInfos(List<SubCategoryInfo> subCategoryInfoList) {
        this.subCategoryInfos = subCategoryInfoList;
    }
}

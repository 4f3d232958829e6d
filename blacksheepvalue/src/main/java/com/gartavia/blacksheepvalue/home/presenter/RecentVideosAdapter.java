/*
 * Lists related videos for DetailPageActivity, with paging, favourite toggling and a per-row
 * options menu. Rows bind HomePageData from the shared list. When the last row binds and fewer
 * items are loaded than the total set through getTotalCount, the adapter marks itself loading and
 * calls the LoadMoreListener, and while loading is set the last position is drawn as a progress
 * row. Favourite changes go out through FavouriteVideo and come back through addToFavouriteStatus
 * or removeFromFavouriteStatus, which take effect when the matching row is next bound. setListener
 * must be called before rows bind or are tapped.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.interfaces.FavouriteVideo;
import com.gartavia.blacksheepvalue.model.HomePageData;

import java.util.List;

public class RecentVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int LOADER_VIEW = 1;
    private static final int BINDING_VIEW = 2;
    public OnRelatedVideoSelected videoSelectedListener;
    public FavouriteVideo favouriteVideoListener;
    /**
     * Pending ids to apply to a row's favourite flag on its next bind. A value of 0 means nothing
     * is pending, and a second call made before that bind overwrites the first.
     */
    public int favouriteIdToAdd, favouriteIdToRemove;
    private DetailPageActivity activity;
    private List<HomePageData> recents;
    /**
     * Stays true from a load-more request until the caller calls setLoading(false); while it is
     * true, the last position is shown as the progress row.
     */
    private boolean loading;
    private LoadMoreListener loadMoreListener;
    private int totalDataCount;
    private int displayWidthValue;
    private final boolean isPlayList;
    private final String playlistName;

    public RecentVideosAdapter(DetailPageActivity activity, List<HomePageData> recents, FavouriteVideo favouriteVideoListener,boolean isPlaylist,String playlistId, String playlistName,int displayWidth) {
        this.activity = activity;
        this.recents = recents;
        this.favouriteVideoListener = favouriteVideoListener;
        this.isPlayList = isPlaylist;
        this.playlistName = playlistName;
        this.displayWidthValue = displayWidth;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == LOADER_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pagination_layout,parent,false);
            return new PaginationViewHolder(view);

        }else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommendations,parent,false);
            return new RecentVideosHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
         // Any holder that is not a RecentVideosHolder is the pagination row, whose indeterminate
         // spinner is tinted with colorPrimary using SRC_IN.
         if (holder instanceof RecentVideosHolder) {
            ((RecentVideosHolder) holder).isPremiumText.setVisibility((recents.get(position).getIsPremium() == 1) ? View.VISIBLE : View.GONE);

            Utils.glideLoadImage(activity, recents.get(position).getPosterImage(), ((RecentVideosHolder) holder).recentVideoImage);

            setUpDataViewHolder((RecentVideosHolder) holder, position);

            // Paging trigger: with 10 items loaded and totalDataCount at 25, binding position 9
            // gives 9 >= 9 and 10 < 25, so loading is set and onLoadMore is called. When the total
            // is 4 or less, no request is ever made.
            if (position >= getItemCount() - 1 && recents.size() < totalDataCount && totalDataCount > 4) {
                setLoading(true);
                loadMoreListener.onLoadMore();
            }
        } else {

            ((PaginationViewHolder) holder).progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_IN);
        }

    }

    private void setUpDataViewHolder(RecentVideosHolder holder, int position) {

        if (isPlayList){
            holder.moreOptions.setVisibility(View.GONE);
        }

        holder.recentParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTransition(holder);
            }
        });

        // A pending id is written into the item's own isFavourite field before the icon is chosen
        // below, then reset to 0 so later binds use the stored value. For example,
        // addToFavouriteStatus(42) followed by a rebind of the row whose id is 42 sets isFavourite
        // to 1 and shows the filled icon.
        if (favouriteIdToAdd != 0 && favouriteIdToAdd == recents.get(position).getId()){
            recents.get(position).setIsFavourite(1);
            favouriteIdToAdd = 0;
        }

        if (favouriteIdToRemove != 0 && favouriteIdToRemove == recents.get(position).getId()){
            recents.get(position).setIsFavourite(0);
            favouriteIdToRemove = 0;
        }

        holder.moreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.showPopUpMenu(activity,holder.moreOptions,recents.get(position),false,null,"", position);
            }
        });

        favouriteStatus((recents.get(position).getIsFavourite()==0)?R.drawable.favourite:R.drawable.favourite_fill,holder.favouriteStatus);

        // A tap only reports the request to FavouriteVideo: true (add) when isFavourite is 0,
        // false (remove) otherwise. The icon changes only after the matching add or remove call
        // and a rebind.
        holder.favouriteStatus.setOnClickListener(view -> {

            if (recents.get(position).getIsFavourite() == 0){
                favouriteVideoListener.favouriteOrUnfavouriteVideos(recents.get(position).getId(),true);
            } else {
                favouriteVideoListener.favouriteOrUnfavouriteVideos(recents.get(position).getId(),false);
            }

        });

        holder.favouriteStatus.setVisibility( View.VISIBLE);

        holder.videoTitle.setText(recents.get(position).getTitle());

    }

    /**
     * Places the drawable on the view's left side at its intrinsic size; the null arguments clear
     * the other three compound drawable slots.
     */
    public void favouriteStatus(int drawable,AppCompatCheckedTextView view)
    {

        Drawable buyNow;
        buyNow = ContextCompat.getDrawable(activity, drawable);
        view.setCompoundDrawablesWithIntrinsicBounds(buyNow, null, null, null);

    }

    @Override
    public int getItemCount() {
        return recents.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only the last position can be the progress row: with 10 items and loading set to true,
        // position 9 returns LOADER_VIEW and positions 0 to 8 return BINDING_VIEW.
        return (recents.size() == position+1 && isLoading()) ? LOADER_VIEW : BINDING_VIEW;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Stores the total item count used by the paging check in onBindViewHolder; until this is
     * called the total is 0, so no load-more is requested.
     */
    public void getTotalCount(int count){
        this.totalDataCount = count;
    }

    public void addToFavouriteStatus(int id){
        favouriteIdToAdd = id;
    }

    public void removeFromFavouriteStatus(int id){
        favouriteIdToRemove = id;
    }

    public class RecentVideosHolder extends RecyclerView.ViewHolder {

        private ImageView recentVideoImage,moreOptions;
        private RelativeLayout recentParent;
        public TextView videoTitle;
        private AppCompatCheckedTextView favouriteStatus;
        private TextView isPremiumText;
        public RecentVideosHolder(View itemView) {
            super(itemView);
            recentVideoImage = itemView.findViewById(R.id.recommend_thumb);

            recentParent = itemView.findViewById(R.id.parent_recommendations);
            videoTitle = itemView.findViewById(R.id.video_title);
            TextView videoDate = itemView.findViewById(R.id.video_date);
            TextView duration = itemView.findViewById(R.id.duration);
            moreOptions = itemView.findViewById(R.id.list_more);
            favouriteStatus = itemView.findViewById(R.id.favourite);
            isPremiumText = itemView.findViewById(R.id.premium_text);

        }

    }

    /**
     * Called from onBindViewHolder when the last row binds and items are still missing; the
     * loading flag is already true when it runs.
     */
    public interface LoadMoreListener {
        void onLoadMore();

    }

    public void setListener(OnRelatedVideoSelected listener, LoadMoreListener loadMoreListener) {
        videoSelectedListener = listener;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Unlike the other click handlers, this reads holder.getAdapterPosition() at tap time. If the
     * network check passes, the activity's player is removed first. The listener then receives the
     * item's HLS playlist URL, id, poster, title and thumbnail, plus this adapter's playlist flag
     * and name.
     */
    private void onTransition( RecentVideosHolder holder) {

        if (Utils.checkNetworkAndShowDialog(activity)){
            activity.removePlayer();
            videoSelectedListener.onVideoChanged(recents.get(holder.getAdapterPosition()).getHlsPlaylistUrl(),recents.get(holder.getAdapterPosition()).getId(),recents.get(holder.getAdapterPosition()).getPosterImage(),isPlayList,playlistName,recents.get(holder.getAdapterPosition()).getTitle(),recents.get(holder.getAdapterPosition()).getThumbnailImage());
        }
    }

    public interface OnRelatedVideoSelected {

        void onVideoChanged(String stream, int id, String posterImage, boolean isPlaylist, String playlistName, String videoTitle, String thumbnailImage);
    }
}

/*
 * Binds a list of HomePageData videos to rows showing a thumbnail, a title, a menu button and a
 * favourite toggle. Favourite clicks go to the FavouriteVideo callback. addToFavourite and
 * removeFromFavourite record a video id, and the next bind of that row updates the item's flag and
 * icon. Tapping a row opens DetailPageActivity for that video. Binding the last row asks
 * LoadMoreListener for more while fewer items than the total from getTotalCount are held.
 */
package com.gartavia.blacksheepvalue.morevideodetails.view;

import android.app.Activity;
import android.content.Intent;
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

import helpers.ViewInflater;

public class MoreVideoDetailAdapter extends RecyclerView.Adapter<MoreVideoDetailAdapter.MoreVideoHolder> {
    /**
     * The list is held by reference, so items the caller appends show once the adapter is
     * notified; onBindViewHolder also writes favourite flags into these items.
     */
    private List<HomePageData> videoList;
    private Activity activity;
    private FavouriteVideo favouriteVideo;
    /**
     * Pending video id to mark as favourite on its next bind; 0 means none, so a video whose id is
     * 0 cannot be marked this way.
     */
    private int addFavouriteDetails = 0;
    /**
     * Pending video id whose flag the next bind sets to 0; it can be pending together with
     * addFavouriteDetails.
     */
    private int removeFavouriteStatus = 0;
    public LoadMoreListener loadMoreListener;
    /**
     * Starts at 0, so no load-more request is made until getTotalCount sets a larger value.
     */
    private int totalDataCount;

    public MoreVideoDetailAdapter(Activity activity, List<HomePageData> data, FavouriteVideo favouriteVideo, LoadMoreListener loadMoreListener) {
        this.activity = activity;
        this.videoList = data;
        this.favouriteVideo = favouriteVideo;
        this.loadMoreListener = loadMoreListener;
    }

    @NonNull
    @Override
    public MoreVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent,R.layout.viewall_item_list,parent,false);
        return new MoreVideoHolder(view);
    }

    /**
     * Only records the id; the row changes when it is next bound, for example after the caller
     * notifies the adapter.
     */
    public void addToFavourite(int addFavouriteDetails) {
        this.addFavouriteDetails = addFavouriteDetails;
    }

    public void removeFromFavourite(int removeFavouriteStatus) {
        this.removeFavouriteStatus = removeFavouriteStatus;
    }

    /**
     * imageView is a drawable resource id, drawn as the left drawable of status at its intrinsic
     * size.
     */
    public void favouriteStatus(int imageView, AppCompatCheckedTextView status) {
        status.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, imageView), null, null, null);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreVideoHolder holder, int position) {
        Utils.glideLoadImageTopCorners(activity, videoList.get(position).getThumbnailImage(), MoreVideoHolder.getVideoImage(holder));
        // A pending favourite applies only to the row whose video has that id, and the pending
        // value is then cleared. Example: after addToFavourite(42), binding the row with id 42
        // sets its flag to 1 and draws favourite_fill below.
        if (addFavouriteDetails != 0)
            if (addFavouriteDetails == videoList.get(position).getId()) {
                videoList.get(position).setIsFavourite(1);
                addFavouriteDetails = 0;
            }
        if (removeFavouriteStatus != 0)
            if (removeFavouriteStatus == videoList.get(position).getId()) {
                videoList.get(position).setIsFavourite(0);
                removeFavouriteStatus = 0;
            }

        MoreVideoHolder.getVideoText(holder).setText((videoList.get(position).getTitle()));
        // These listeners capture the bind-time position, whereas onItemClickIntent reads the
        // holder's current adapter position.
        MoreVideoHolder.getViewMore(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showPopUpMenu(activity, MoreVideoHolder.getViewMore(holder), videoList.get(position), false, null,"",position);
            }
        });
        favouriteStatus(videoList.get(position).getIsFavourite() == 0 ? R.drawable.favourite : R.drawable.favourite_fill, MoreVideoHolder.getFavouriteStatus(holder));

        MoreVideoHolder.getFavouriteStatus(holder).setOnClickListener(new View.OnClickListener() {
                                                                          @Override
                                                                          public void onClick(View view) {

                                                                              // Sends true to favourite a video whose flag is 0
                                                                              // and false otherwise; the flag itself is changed
                                                                              // only later, through the pending ids.
                                                                              if (videoList.get(position).getIsFavourite() == 0) {
                                                                                  favouriteVideo.favouriteOrUnfavouriteVideos(videoList.get(position).getId(), true);
                                                                              } else
                                                                                  favouriteVideo.favouriteOrUnfavouriteVideos(videoList.get(position).getId(), false);

                                                                          }
                                                                      }

        );

        MoreVideoHolder.getFavouriteStatus(holder).setVisibility(View.VISIBLE);
        MoreVideoHolder.getRelativeParent(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickIntent(holder);
            }
        });

        // Loads more when the last row binds and fewer items than totalDataCount are held.
        // Example: with 10 items and a total of 25, binding position 9 calls onLoadMore, while
        // with 25 items nothing is called. Each bind of the last row under that condition calls it
        // again.
        if (position >= videoList.size() - 1) {
            if (videoList.size() < totalDataCount) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private void onItemClickIntent(MoreVideoHolder holder) {
        Intent intent = new Intent(activity, DetailPageActivity.class);
        // The id and poster extras use string-resource keys, and the URL uses the literal key url.
        intent.putExtra(activity.getResources().getString(R.string.video_id), videoList.get(holder.getAdapterPosition()).getId());
        intent.putExtra("url", videoList.get(holder.getAdapterPosition()).getHlsPlaylistUrl());
        intent.putExtra(activity.getResources().getString(R.string.bitmap_images), videoList.get(holder.getAdapterPosition()).getPosterImage());
        // The result comes back to this activity's onActivityResult with request code 902.
        activity.startActivityForResult(intent,902);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Stores the total item count that onBindViewHolder compares the list size against.
     */
    public void getTotalCount(int totalCount) {
        this.totalDataCount = totalCount;
    }

    /**
     * Finds its row views once at creation, so each bind reuses them.
     */
    public static class MoreVideoHolder extends RecyclerView.ViewHolder {
        private ImageView videoImage, viewMore;
        private TextView videoText;
        private RelativeLayout relativeParent;
        private AppCompatCheckedTextView favouriteStatus;

        public MoreVideoHolder(@NonNull View itemView) {
            super(itemView);
            videoImage = itemView.findViewById(R.id.recommend_thumb);
            relativeParent = itemView.findViewById(R.id.parent_recommendations);
            videoText = itemView.findViewById(R.id.video_title);
            viewMore = itemView.findViewById(R.id.view_more);
            favouriteStatus = itemView.findViewById(R.id.favourite);
        }

        private static ImageView getVideoImage(MoreVideoHolder holder){
            return holder.videoImage;
        }

        private static TextView getVideoText(MoreVideoHolder holder){
            return holder.videoText;
        }

        private static ImageView getViewMore(MoreVideoHolder holder){
            return holder.viewMore;
        }

        private static RelativeLayout getRelativeParent(MoreVideoHolder holder){
            return holder.relativeParent;
        }

        private static AppCompatCheckedTextView getFavouriteStatus(MoreVideoHolder holder){
            return holder.favouriteStatus;
        }
    }

    /**
     * Called from onBindViewHolder, with no arguments, when the last row binds below the total.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

}

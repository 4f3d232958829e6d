/*
 * Shows the video of each playlist entry as a row with thumbnail, title, premium label, favourite
 * toggle and overflow menu, and opens a detail screen when a row is tapped. A favourite change
 * goes out and comes back: tapping the toggle asks the FavouriteVideo callback to favourite or
 * unfavourite the video by id. The caller then reports the result through addToFavouriteVideo or
 * removeFromFavouriteVideo, which hold the id until the matching row is bound again. The list is
 * kept by reference, so the caller's changes to it need the usual notify calls.
 */
package com.gartavia.blacksheepvalue.playlistdetailpage.presenter;

import android.app.Activity;
import android.content.Intent;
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
import com.gartavia.blacksheepvalue.model.PlaylistVideoData;

import java.util.List;

public class PlaylistDetailAdapter extends RecyclerView.Adapter<PlaylistDetailAdapter.PlaylistViewHolder> {
    private final List<PlaylistVideoData> videoList;
    private final RemovePlaylistVideo removePlaylistVideo;
    private final String playlistTitle;
    /**
     * Pending favourite ids, where 0 means none is pending, so a video whose id is 0 cannot be
     * updated this way. Each field holds one id, so a second call before a rebind replaces the
     * first.
     */
    private int addFavouriteDetails = 0, removeFavouriteStatus = 0;
    private Activity activity;
    public LoadMoreListener loadMoreListener;
    private FavouriteVideo favouriteVideo;

    public PlaylistDetailAdapter(Activity activity, List<PlaylistVideoData> playlistList, LoadMoreListener loadMoreListener, FavouriteVideo favouriteVideo, RemovePlaylistVideo removePlaylistVideo, String playlistTitle) {
        this.videoList = playlistList;
        this.activity = activity;
        this.loadMoreListener = loadMoreListener;
        this.favouriteVideo =  favouriteVideo;
        this.removePlaylistVideo = removePlaylistVideo;
        this.playlistTitle = playlistTitle;
    }

    @Override
    @NonNull
    public PlaylistDetailAdapter.PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewall_item_list, parent, false);
        return new PlaylistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        // Entries without a video get no binding, so a recycled holder keeps whatever it showed
        // before.
        if (videoList.get(position).getVideo() != null) {
            Utils.glideLoadImageTopCorners(activity, videoList.get(position).getVideo().getThumbnailImage(), holder.videoImage);
            if (videoList.get(position).getVideo().getIsPremium() == 1) {
                holder.isPremiumText.setVisibility(View.VISIBLE);
            } else {
                holder.isPremiumText.setVisibility(View.GONE);
            }
            // Writes the pending state into the model, not just the icon, so it survives later
            // rebinds. Example: addToFavouriteVideo(42), then binding the row for video 42, sets
            // its flag to 1 and resets the field to 0.
            if (addFavouriteDetails != 0) {
                if (addFavouriteDetails == videoList.get(position).getVideo().getId()) {
                    videoList.get(position).getVideo().setIsFavourite(1);
                    addFavouriteDetails = 0;
                }
            }
            if (removeFavouriteStatus != 0) {
                if (removeFavouriteStatus == videoList.get(position).getVideo().getId()) {
                    videoList.get(position).getVideo().setIsFavourite(0);
                    removeFavouriteStatus = 0;
                }
            }
            holder.videoText.setText(videoList.get(position).getVideo().getTitle());
            holder.viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index this binding received, so the menu and the remove
                    // callback get the row's index at bind time.
                    Utils.showPopUpMenu(activity, holder.viewMore, videoList.get(position).getVideo(), true, removePlaylistVideo, videoList.get(position).getPlaylistId(), position);
                }
            });
            // Runs after the pending updates above so the icon reflects them: a flag of 0 shows
            // the outline drawable and any other value the filled one.
            favouriteStatusVideo(videoList.get(position).getVideo().getIsFavourite() == 0 ? R.drawable.favourite : R.drawable.favourite_fill, holder.favouriteStatus);
            holder.favouriteStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current model flag picks the request: true asks to favourite, false to
                    // unfavourite. The model itself is not changed here.
                    if (videoList.get(position).getVideo().getIsFavourite() == 0) {
                        favouriteVideo.favouriteOrUnfavouriteVideos(videoList.get(position).getVideo().getId(), true);
                    } else {
                        favouriteVideo.favouriteOrUnfavouriteVideos(videoList.get(position).getVideo().getId(), false);
                    }
                }
            });
            holder.favouriteStatus.setVisibility(View.VISIBLE);

            holder.relativeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickIntent(holder);
                }
            });

        }
    }
    /**
     * Refreshes no row; the caller must trigger a rebind, such as notifyItemChanged, before the
     * stored id reaches the model and icon.
     */
    public void addToFavouriteVideo(int videoId) {
        addFavouriteDetails = videoId;
    }

    public void removeFromFavouriteVideo(int videoId) {
        removeFavouriteStatus = videoId;
    }
    @Override
    public int getItemCount() {
        return videoList.size();
    }
    public void getTotalCount(int total) {
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Looks up the child views once per inflated row, so binding reuses them.
     */
    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        private ImageView videoImage, viewMore;
        private TextView videoText, isPremiumText;
        private AppCompatCheckedTextView favouriteStatus;
        private RelativeLayout relativeParent;

        public PlaylistViewHolder(View itemView) {
            super(itemView);

            videoImage = itemView.findViewById(R.id.recommend_thumb);
            videoText = itemView.findViewById(R.id.video_title);
            viewMore = itemView.findViewById(R.id.view_more);
            favouriteStatus = itemView.findViewById(R.id.favourite);
            relativeParent = itemView.findViewById(R.id.parent_recommendations);
            isPremiumText = itemView.findViewById(R.id.premium_text);
        }
    }

    /**
     * Sets only the left compound drawable and replaces the other three with none.
     */
    public  void favouriteStatusVideo(int resource , AppCompatCheckedTextView favouriteStatus) {
        favouriteStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, resource), null, null, null);
    }

    private void onItemClickIntent(PlaylistViewHolder holder) {

        Intent intent = new Intent(activity, DetailPageActivity.class);
        // Uses the holder's current adapter position rather than the bind-time index, so the
        // extras match the row as it stands when tapped.
        intent.putExtra(activity.getResources().getString(R.string.video_id), this.videoList.get(holder.getAdapterPosition()).getVideo().getId());
        intent.putExtra("url", this.videoList.get(holder.getAdapterPosition()).getVideo().getHlsPlaylistUrl());
        intent.putExtra(activity.getResources().getString(R.string.bitmap_images), this.videoList.get(holder.getAdapterPosition()).getVideo().getPosterImage());
        intent.putExtra(activity.getResources().getString(R.string.bitmap_images), this.videoList.get(holder.getAdapterPosition()).getVideo().getPosterImage());
        intent.putExtra(activity.getResources().getString(R.string.playlist_id), this.videoList.get(holder.getAdapterPosition()).getPlaylistId());
        // Web-series videos are flagged as not a playlist; any other value flags the video as a
        // playlist.
        if (this.videoList.get(holder.getAdapterPosition()).getVideo().getIsWebSeries() == 1) {
            intent.putExtra(activity.getResources().getString(R.string.is_play_list), false);
        } else {
            intent.putExtra(activity.getResources().getString(R.string.is_play_list), true);
        }
        intent.putExtra(activity.getString(R.string.play_list_title), playlistTitle);
        // The result comes back to the activity's onActivityResult with request code 902.
        activity.startActivityForResult(intent, 902);
    }

    public interface RemovePlaylistVideo {
        /**
         * Both ids travel as strings, and position is the entry's index in the adapter's list.
         */
        void onRemoveVideoFromPlaylist(String currentPlaylistId, String videoId, int position);
    }
}

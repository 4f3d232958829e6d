/*
 * RecyclerView adapter that shows the favourites, one viewall_item_list row per Data item. Each
 * row has a thumbnail, a title, a premium label and a filled favourite icon. Tapping the icon, or
 * using the row's popup menu, hands the row position and item id to the RemoveFavourite callback,
 * and tapping the row opens the detail screen for a result. A total count is kept apart from the
 * list: getTotalCount sets it and afterRemoveAdapter lowers it.
 */
package com.gartavia.blacksheepvalue.myfavourites.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Constants;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.Data;

import java.util.List;

public class MyFavouritesAdapter extends RecyclerView.Adapter<MyFavouritesAdapter.MyFavouritesHolder> {

    /**
     * The total is held apart from the list, and getItemCount uses only the list size.
     */
    private int totalDataCount;
    private Activity activity;
    private List<Data> user;
    private Context context;
    private RemoveFavourite removeFavourite;
    public LoadMoreListener loadMoreListener;

    /**
     * Called after a removal: swaps in the updated list and lowers the total by one, so 12 becomes
     * 11. It sends no change notification to the RecyclerView itself.
     */
    public void afterRemoveAdapter(List<Data> user) {
        this.user = user;
        this.totalDataCount -= 1;
    }


    /**
     * Implemented by the screen to start a removal for the given adapter position and video id.
     */
    public interface RemoveFavourite {
        void removeFavouriteFromList(Context context, int pos, int Id);
    }

    public MyFavouritesAdapter(Context context, Activity activity, List<Data> user, RemoveFavourite removeFavourite, LoadMoreListener loadMoreListener) {
        this.activity = activity;
        this.context = context;
        this.user = user;
        this.removeFavourite = removeFavourite;
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    @Override
    public MyFavouritesAdapter.MyFavouritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewall_item_list, parent, false);
        return new MyFavouritesHolder(view);
    }

    public void getTotalCount(int total_count) {
        this.totalDataCount = total_count;
    }


    public class MyFavouritesHolder extends RecyclerView.ViewHolder {

        private ImageView videoThumb;
        private TextView videoTitle, isPremiumText;
        private AppCompatCheckedTextView favouriteStatus;
        private ImageView viewMore;

        public MyFavouritesHolder(View view) {
            super(view);
            videoThumb = view.findViewById(R.id.recommend_thumb);
            videoTitle = view.findViewById(R.id.video_title);
            viewMore = view.findViewById(R.id.view_more);
            favouriteStatus = view.findViewById(R.id.favourite);
            isPremiumText = view.findViewById(R.id.premium_text);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Detail opens only when the connectivity check returns true, and
                    // getAdapterPosition gives the row's position at tap time.
                    if (Utils.checkNetworkAndShowDialog(context)) {
                        onAnimationClick(getAdapterPosition(), videoThumb);
                    }
                }
            });
        }
    }

    /**
     * Sends DetailPageActivity the item's id, its poster image and a live flag, which is true only
     * when isLive is 1. The activity is started for a result with MY_FAVOURITES_REQUEST_CODE so
     * the launching activity gets the result when it returns.
     */
    public void onAnimationClick(int position, ImageView bitmap) {
        boolean isLiveModule = user.get(position).getIsLive() == 1;
        Intent detailIntent = new Intent(activity, DetailPageActivity.class);
        detailIntent.putExtra(activity.getResources().getString(R.string.video_id), user.get(position).getId());
        detailIntent.putExtra(activity.getResources().getString(R.string.bitmap_images), user.get(position).getPosterImage());
        detailIntent.putExtra(activity.getString(R.string.is_live_module), isLiveModule);
        activity.startActivityForResult(detailIntent, Constants.MY_FAVOURITES_REQUEST_CODE);
    }


    @Override
    public void onBindViewHolder(final MyFavouritesAdapter.MyFavouritesHolder holder, final int position) {
        // The premium label uses GONE, not INVISIBLE, so it takes no space on non-premium rows.
        if (this.user.get(position).getIsPremium() == 1) {
            holder.isPremiumText.setVisibility(View.VISIBLE);

        } else {
            holder.isPremiumText.setVisibility(View.GONE);

        }

        holder.viewMore.setVisibility(View.VISIBLE);
        if (user != null) {
            Utils.glideLoadImageTopCorners(activity, user.get(position).getVideoThumbnailImage(), holder.videoThumb);
            holder.videoTitle.setText(user.get(position).getTitle());

        }

        holder.favouriteStatus.setVisibility(View.VISIBLE);
        // Every row here is a favourite, so the icon is always the filled drawable.
        favouriteStatus(R.drawable.favourite_fill, holder.favouriteStatus);

        holder.favouriteStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time, together with the item's id, to the
                // RemoveFavourite callback.
                removeFavourite.removeFavouriteFromList(context, position, user.get(position).getId());
            }
        });

        holder.viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup menu gets the same item, callback and position, so it can act on this
                // row through RemoveFavourite.
                Utils.showPopUpMenuFavorite(activity, holder.viewMore, user.get(position), removeFavourite, position);

            }
        });

    }

    /**
     * Puts the drawable on the left side of the checked text view at its intrinsic size.
     */
    public void favouriteStatus(int res, AppCompatCheckedTextView view) {
        view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, res), null, null, null);
    }

    @Override
    public int getItemCount() {
        return user.size();

    }
}

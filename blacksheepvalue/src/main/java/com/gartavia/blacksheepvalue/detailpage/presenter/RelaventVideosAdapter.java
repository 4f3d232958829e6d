/*
 * Shows related videos as cards with a thumbnail, title, duration, date and favourite toggle, and
 * opens a new detail page when a card is tapped. Tapping the favourite icon only reports the video
 * id and the wanted action to the FavouriteVideo callback. The shown status changes only after a
 * caller stores a pending id with addToFavouriteStatusForRelavent or
 * removeFromFavouriteStatusForRelavent and the row is bound again. Binding writes the new
 * favourite status into the Relevant objects of the list passed in.
 */
package com.gartavia.blacksheepvalue.detailpage.presenter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.interfaces.FavouriteVideo;
import com.gartavia.blacksheepvalue.model.Relevant;

import java.util.List;

public class RelaventVideosAdapter extends RecyclerView.Adapter<RelaventVideosAdapter.RelaventVideosHolder> {

    /**
     * Used for image loading, drawables, resource strings and launching the next screen; the
     * constructor receives a FragmentActivity and stores it as an Activity.
     */
    private Activity activity;
    private List<Relevant> relevants;
    private FavouriteVideo favouriteVideo;
    /**
     * Video id to mark as favourite on its next bind; 0 means nothing is pending, so a video whose
     * id is 0 can't be marked this way.
     */
    private int addFavouriteDetails = 0;
    /**
     * Video id to unmark on its next bind, following the same rule that 0 means nothing is
     * pending.
     */
    private int removeFavouriteStatus = 0;

    public RelaventVideosAdapter(FragmentActivity activity, List<Relevant> relevants, FavouriteVideo favouriteVideo) {
        this.activity = activity;
        this.relevants = relevants;
        this.favouriteVideo = favouriteVideo;
    }

    @Override
    public RelaventVideosHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        View useCaseView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_relavent_videos, viewGroup, false);
        RelaventVideosHolder relaventVideosHolder = new RelaventVideosHolder(useCaseView);
        return relaventVideosHolder;
    }

    @Override
    public void onBindViewHolder(RelaventVideosHolder relaventVideosHolder, int position) {

        /*
         * Load Image
         * */
        Utils.glideLoadImageTopCorners(activity, relevants.get(position).getRelevantThumbnailImage(), relaventVideosHolder.thumbVideoImage);

        /*
         * Set Favourite Status
         * */
        if (addFavouriteDetails != 0 && addFavouriteDetails == relevants.get(position).getId()) {
            // For example, after addToFavouriteStatusForRelavent(42), binding the row whose id is
            // 42 sets its status to 1 and resets the pending id to 0, so the change applies once
            // and binds of other rows ignore it.
            relevants.get(position).setRelevantFavouriteStatus(1);
            addFavouriteDetails = 0;
        }

        /*
         * Set Unfavourite Status
         * */

        if (removeFavouriteStatus != 0 && removeFavouriteStatus == relevants.get(position).getId()) {
            // If both pending ids equal this row's id, the add step above runs first and this step
            // sets the status back to 0, so the removal wins.
            relevants.get(position).setRelevantFavouriteStatus(0);
            removeFavouriteStatus = 0;
        }

        /*
         * For Setting Value to icon of favourite
         * */
        favouriteStatus((relevants.get(position).getRelevantFavouriteStatus() == 0 ? R.drawable.ic_add_favorite_stroke : R.drawable.ic_favourite_selected), relaventVideosHolder.favouriteStatus);

        // The status is read at click time, not bind time: a status of 0 sends true to add, and
        // any other value sends false; the list is read at the position captured in this bind, not
        // the holder's current adapter position as onTransition uses.
        relaventVideosHolder.favouriteStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relevants.get(position).getRelevantFavouriteStatus() == 0) {
                    favouriteVideo.favouriteOrUnfavouriteVideos(relevants.get(position).getId(), true);
                } else {
                    favouriteVideo.favouriteOrUnfavouriteVideos(relevants.get(position).getId(), false);
                }
            }
        });

        /*
         * Set Title
         * */
        relaventVideosHolder.titleVideoText.setText(relevants.get(position).getTitle());
        /*
         * Set Duration
         * */
        relaventVideosHolder.videoDuration.setText(relevants.get(position).getRelevantVideoDuration());

        /*
         * Set Date
         * */
        relaventVideosHolder.textVideoDate.setText(Utils.changeDateFormat(relevants.get(position).getRelevantCreatedAt()));

        /*
         * Click Event For Detail Page
         * */

        relaventVideosHolder.parentLayoutRecommendations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTransition(relaventVideosHolder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return relevants.size();
    }

    /**
     * Each inflated row looks up its views once here, and onBindViewHolder only sets their
     * content.
     */
    public class RelaventVideosHolder extends RecyclerView.ViewHolder {

        private ImageView thumbVideoImage;
        private RelativeLayout parentLayoutRecommendations;
        private TextView titleVideoText, textVideoDate, videoDuration;
        private AppCompatCheckedTextView favouriteStatus;

        public RelaventVideosHolder(View view) {
            super(view);
            thumbVideoImage = view.findViewById(R.id.relavent_thumb);
            parentLayoutRecommendations = view.findViewById(R.id.parent_relavent_vid);
            titleVideoText = view.findViewById(R.id.video_title);
            textVideoDate = view.findViewById(R.id.video_date);
            videoDuration = view.findViewById(R.id.duration);
            favouriteStatus = view.findViewById(R.id.favourite);

        }

    }

    public void addToFavouriteStatusForRelavent(int addFavouriteDetails) {
        // This only stores the id; no notify call is made, so the icon updates only when the
        // matching row is next bound.
        this.addFavouriteDetails = addFavouriteDetails;
    }

    public void removeFromFavouriteStatusForRelavent(int removeFavouriteStatus) {
        this.removeFavouriteStatus = removeFavouriteStatus;
    }

    public void favouriteStatus(int drawable, AppCompatCheckedTextView myFavouriteStatus) {
        // The drawable is placed on the left side, and the top, right and bottom drawables are
        // cleared.
        myFavouriteStatus.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, drawable), null, null, null);
    }

    /*
     * For Transition Animation For Recommendation videos
     * */
    private void onTransition(RelaventVideosHolder holder) {
        // The launch happens only when the check returns true; otherwise the tap does nothing
        // further here.
        if (Utils.checkNetworkAndShowDialog(activity)) {
            Intent activityIntent = new Intent(activity, DetailPageActivity.class);
            // The item is read at the holder's adapter position at tap time, so the right video
            // opens even if rows have moved since binding.
            activityIntent.putExtra(activity.getResources().getString(R.string.video_id), relevants.get(holder.getAdapterPosition()).getId());
            activityIntent.putExtra(activity.getResources().getString(R.string.bitmap_images), relevants.get(holder.getAdapterPosition()).getRelevantThumbnailImage());
            // The id goes in twice: as an int under the resource-string key above, and as a String
            // under the literal "video_id" key.
            activityIntent.putExtra("video_id", String.valueOf(relevants.get(holder.getAdapterPosition()).getId()));
            String setTransitionName = activity.getResources().getString(R.string.translate_animation_thumb_image);
            // The thumbnail view is paired with the transition name so the framework can animate
            // it into the view with the same transition name in the started activity.
            Pair pair1 = Pair.create(holder.thumbVideoImage, setTransitionName);
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity, pair1);
            // The activity is started for a result, so that result arrives in the host activity's
            // onActivityResult with request code 101.
            activity.startActivityForResult(activityIntent, 101, activityOptions.toBundle());
        }
    }

}

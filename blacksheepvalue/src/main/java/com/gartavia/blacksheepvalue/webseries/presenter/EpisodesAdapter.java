/*
 * Binds a list of HomePageData episodes to rows in a RecyclerView that can expand, with at most
 * one row expanded at a time. The adapter keeps the expanded row index in currentPosition. Tapping
 * a row's root toggles that index and rebinds every row, so the row that was open before
 * collapses. The expanded area, reached directly or through its larger image, checks the network
 * and then passes the episode to the IEpisodeSelectedListener, with the playlist flag and name
 * fixed at construction. The more-options button opens a popup menu through Utils for the bound
 * episode.
 */
package com.gartavia.blacksheepvalue.webseries.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.HomePageData;

import java.util.List;

public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.EpisodesHolder> {

    private Activity mActivity;
    private List<HomePageData> mEpisodeVideos;
    private final IEpisodeSelectedListener mIEpisodeSelectedListener;
    private final boolean mIsPlaylist;
    private final String mPlaylistName;
    /**
     * Index of the expanded row, or -1 when every row is collapsed; because it is a single index,
     * no more than one row can match it.
     */
    private int currentPosition = -1; //will show / hide expand part of recyclerview item


    public EpisodesAdapter(Activity activity, List<HomePageData> episodeVideos,
                           IEpisodeSelectedListener episodeSelectedListener, final boolean isPlaylist, final String playlistName) {
        this.mActivity = activity;
        this.mEpisodeVideos = episodeVideos;
        this.mIEpisodeSelectedListener = episodeSelectedListener;
        mIsPlaylist = isPlaylist;
        mPlaylistName = playlistName;
    }

    @Override
    public int getItemCount() {
        return mEpisodeVideos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final EpisodesHolder holder, final int i) {

        // An expanded row swaps the short description for the expandable layout and replays the
        // slide_down animation; since each tap rebinds all rows, the animation runs again whenever
        // the expanded row is rebound.
        if (currentPosition == i) {
            //expand child
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down);

            holder.videoDesc.setVisibility(View.GONE);
            holder.expandableLay.setVisibility(View.VISIBLE);

            holder.expandableLay.startAnimation(animation);
        } else {
            //collapse child
            holder.videoDesc.setVisibility(View.VISIBLE);
            // Collapse is set explicitly because holders are reused: a recycled holder that was
            // last bound expanded would otherwise keep its expanded layout visible.
            holder.expandableLay.setVisibility(View.GONE);
        }

        holder.moreOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showPopUpMenu(mActivity, holder.moreOption, mEpisodeVideos.get(i),
                        false, null, "", i);
            }
        });

        holder.videoTitle.setText(mEpisodeVideos.get(i).getTitle());
        holder.videoDesc.setText(mEpisodeVideos.get(i).getDescription());
        holder.expandVideoTitle.setText(mEpisodeVideos.get(i).getTitle());
        holder.expandVideoDesc.setText(mEpisodeVideos.get(i).getDescription());

        // The same poster image is loaded into both the small thumbnail and the larger image shown
        // in the expanded area.
        Utils.glideLoadImage(mActivity, mEpisodeVideos.get(i).getPosterImage(), holder.episodeThumbImage);
        Utils.glideLoadImage(mActivity, mEpisodeVideos.get(i).getPosterImage(), holder.image);

        holder.rootLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle against the holder's current adapter position: with row 3 open, tapping
                // row 3 sets -1 and collapses it; tapping row 5 sets 5, and the full rebind
                // collapses row 3.
                currentPosition = currentPosition == holder.getAdapterPosition() ? -1 : holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the expanded image is routed through the expandable layout's listener,
                // so both paths share one network check and one selection call.
                holder.expandableLay.performClick();
            }
        });

        holder.expandableLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called only when the Utils network check returns true; the
                // episode is looked up by the holder's current position rather than the index
                // captured at bind time.
                if (Utils.checkNetworkAndShowDialog(mActivity))
                    mIEpisodeSelectedListener.onEpisodeSelected(mEpisodeVideos.get(holder.getAdapterPosition()), mIsPlaylist,
                            mPlaylistName);
            }
        });
    }

    @NonNull
    @Override
    public EpisodesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.episode_list_item, viewGroup, false);
        return new EpisodesHolder(view);
    }

    /**
     * Receives the chosen episode together with the playlist flag and name the adapter was created
     * with.
     */
    public interface IEpisodeSelectedListener {
        void onEpisodeSelected(HomePageData episode, final boolean isPlaylist, final String playlistName);
    }

    public class EpisodesHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout rootLay;
        private ConstraintLayout expandableLay;
        private TextView videoDesc;
        private TextView videoTitle;
        private TextView expandVideoTitle; //on expand show
        private TextView expandVideoDesc; //on expand show
        private ImageView episodeThumbImage;
        private ImageButton moreOption;
        private ImageView image; //on expand show

        public EpisodesHolder(@NonNull View itemView) {
            super(itemView);

            rootLay = itemView.findViewById(R.id.rootlay);
            expandableLay = itemView.findViewById(R.id.expandable_lay);
            videoDesc = itemView.findViewById(R.id.video_desc);
            videoTitle = itemView.findViewById(R.id.video_title);
            expandVideoDesc = itemView.findViewById(R.id.title_description);
            expandVideoTitle = itemView.findViewById(R.id.txt_title);
            episodeThumbImage = itemView.findViewById(R.id.series_imageview);
            moreOption = itemView.findViewById(R.id.more_option);
            image = itemView.findViewById(R.id.image);
        }
    }
}

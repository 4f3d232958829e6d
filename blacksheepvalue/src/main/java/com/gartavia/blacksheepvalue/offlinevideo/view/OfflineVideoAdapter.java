/*
 * Lists videos already stored for offline viewing. Each row shows the entry's title and poster,
 * and a tap opens the detail page in offline mode. The delete icon hands the entry's id, URL and
 * title to the DeleteFromDatabase callback, so the host does the removal. The adapter only reads
 * the list it is given, and changing or refreshing it is left to the host.
 */
package com.gartavia.blacksheepvalue.offlinevideo.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.localdb.DownloadVideo;

import java.util.List;

import inflater.ViewInflater;

public class OfflineVideoAdapter extends RecyclerView.Adapter<OfflineVideoAdapter.OfflineVideoHolder> {
    private DeleteFromDatabase deleteFromDatabase;
    private Context context;
    private List<DownloadVideo> offlineVideoResult;
    public Activity activity;


    public OfflineVideoAdapter(Activity activity, Context context, List<DownloadVideo> offlineVideoResult, DeleteFromDatabase deleteFromDatabase) {
        this.deleteFromDatabase = deleteFromDatabase;
        this.activity = activity;
        this.context = context;
        this.offlineVideoResult = offlineVideoResult;
    }

    /**
     * Implemented by the host to remove a stored video. Unlike the downloading list's callback, it
     * gets no holder and no state flag.
     */
    public interface DeleteFromDatabase{
        void removeDownloadedVideoFromList(int videoId, String videoUrl, String videoTitle);
    }

    @NonNull
    @Override
    public OfflineVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = ViewInflater.inflate(parent, R.layout.offline_videos, parent, false);

        return new OfflineVideoHolder(view);
    }

    /**
     * Starts DetailPageActivity with the entry's video id, an offline flag set to true and its
     * poster image, under keys taken from string resources.
     */
    private void downloaded(final int position){
        Intent intent = new Intent(context, DetailPageActivity.class);
        intent.putExtra(context.getResources().getString(R.string.video_id), offlineVideoResult.get(position).getVideoId());
        intent.putExtra(context.getResources().getString(R.string.is_offline), true);
        intent.putExtra(context.getResources().getString(R.string.bitmap_images), offlineVideoResult.get(position).getPosterImage());
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(@NonNull final OfflineVideoHolder holder, final int position) {
        holder.videoTitle.setText(offlineVideoResult.get(position).getVideoTitle());

        // Unlike the downloading list, the poster always loads from the poster image reference and
        // never from stored bytes.
        Utils.glideLoadImage(activity.getApplicationContext(), offlineVideoResult.get(position).getPosterImage(), holder.videoThumb);

        // Both listeners capture the position at bind time, so a click reads whatever entry sits
        // at that index when it happens. After changing the list, the host has to notify the
        // adapter so rows are rebound.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloaded(position);

            }
        });

        holder.deleteOfflineVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteFromDatabase.removeDownloadedVideoFromList(offlineVideoResult.get(position).getVideoId(), offlineVideoResult.get(position).getVideoUrl(), offlineVideoResult.get(position).getVideoTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return offlineVideoResult.size();
    }

    /**
     * Looks up the row views once per holder. The ids belong to the offline_videos layout, not the
     * downloading row layout.
     */
    public class OfflineVideoHolder extends RecyclerView.ViewHolder {
        private ImageView videoThumb;
        private TextView videoTitle;
        private ImageView deleteOfflineVideo;
        private RelativeLayout parentLayout;

        public OfflineVideoHolder(@NonNull View itemView) {
            super(itemView);

            videoThumb = itemView.findViewById(R.id.recommend_thumb);
            videoTitle = itemView.findViewById(R.id.video_title);
            deleteOfflineVideo = itemView.findViewById(R.id.close);
            parentLayout = itemView.findViewById(R.id.parent_recommendations);
        }
    }
}

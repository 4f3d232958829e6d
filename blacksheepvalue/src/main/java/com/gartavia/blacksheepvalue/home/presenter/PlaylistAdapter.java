/*
 * Lists playlists as checkboxes, each showing its name and whether the current video is in it
 * (isAdded equal to 1). User toggles are reported through UpdatePlaylist. LoadMoreListener is
 * asked for another page when the last loaded row binds while fewer rows are loaded than the total
 * set by getTotalCount.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.PlaylistData;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistHolder> {
    public List<PlaylistData> playlists;

    public LoadMoreListener loadMoreListener;

    private final UpdatePlaylist updatePlaylist;
    /**
     * Total number of rows available, set by getTotalCount; while it is 0, no load-more request is
     * made.
     */
    private int totalDataCount;



    public  PlaylistAdapter(Activity activity, List<PlaylistData> playlists,UpdatePlaylist updatePlaylist,LoadMoreListener loadMoreListener){
    this.playlists = playlists;
    this.updatePlaylist = updatePlaylist;
    this.loadMoreListener = loadMoreListener;

    }

    public interface UpdatePlaylist{
        void videoAdded(String playlistId, String playlistName);
        void videoRemoved(String playlistId);
    }


    @Override
    public int getItemCount() {
        return playlists.size();
    }


    public void getTotalCount(int totalDataCount) {
        this.totalDataCount = totalDataCount;
    }


    @Override
    public void onBindViewHolder(@NonNull PlaylistHolder holder, final int position) {
        holder.playlistCheckBox.setText(playlists.get(position).getName());
        if (playlists.get(position).getIsAdded() == 1) {
            holder.playlistCheckBox.setChecked(true);
        } else {
            holder.playlistCheckBox.setChecked(false);
        }

        holder.playlistCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isPressed filters out changes made by setChecked during binding, including those
                // that a recycled holder's previous listener would otherwise see, so only user
                // taps reach UpdatePlaylist.
                if(compoundButton.isPressed()) {

                    UpdatePlaylist updatePlaylist = PlaylistAdapter.this.updatePlaylist;

                    if(isChecked) {
                        updatePlaylist.videoAdded(playlists.get(position).getId(),playlists.get(position).getName());
                    } else {
                        updatePlaylist.videoRemoved(playlists.get(position).getId());
                    }
                }
            }
        });

        // Fires when the final loaded row binds and more remain, e.g. with 20 loaded of 45 it
        // triggers when position 19 binds.
        if(position >= playlists.size() - 1 && playlists.size() < totalDataCount) {
            loadMoreListener.onLoadMore();

        }
    }

    @NonNull
    @Override
    public PlaylistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listing_playlist, parent, false);
        return new PlaylistHolder(view);
    }

    public interface LoadMoreListener{
        void onLoadMore();

    }

    public class PlaylistHolder extends RecyclerView.ViewHolder{
        public AppCompatCheckBox playlistCheckBox;
        public PlaylistHolder(@NonNull View itemView) {
            super(itemView);
            playlistCheckBox = itemView.findViewById(R.id.playlist_text);

        }
    }

}

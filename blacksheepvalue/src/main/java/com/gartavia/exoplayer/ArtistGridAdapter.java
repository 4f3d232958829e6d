/*
 * Supplies RecyclerView rows inflated from the item_messages layout, with each holder looking up
 * an artist name text and an artist image by id. The adapter keeps a context for inflation and,
 * when given, a list of XRay items.
 */
package com.gartavia.exoplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.model.XRay;

import java.util.List;

public class ArtistGridAdapter extends RecyclerView.Adapter<ArtistGridAdapter.ArtistViewHolder> {

    private List<XRay> rays;
    private Context mContext;

    /**
     * With this constructor the list stays null.
     */
    public ArtistGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ArtistGridAdapter(Context mContext, List<XRay> rays) {
        this.mContext = mContext;
        this.rays = rays;
    }

    @NonNull
    @Override
    public ArtistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, and attachToRoot false leaves
        // attaching to the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_messages, parent, false);
        return new ArtistViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 10;
    }

    /**
     * Finds the two views once per inflated row, so recycled rows reuse them without repeated
     * findViewById calls.
     */
    public class ArtistViewHolder extends RecyclerView.ViewHolder {

        private TextView artistName;
        private ImageView artistImage;

        public ArtistViewHolder(@NonNull View itemView) {
            super(itemView);
            artistName = itemView.findViewById(R.id.artist_name);
            artistImage = itemView.findViewById(R.id.artist_image);
        }
    }
}

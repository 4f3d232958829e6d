/*
 * Shows a list of XRay entries in a RecyclerView, one row per entry with a name, description and
 * image. The adapter keeps the list and activity it is given; each row is inflated from
 * activity_xray, its three views are looked up once in the holder, and they are filled when bound.
 * Tapping a row may open CastWebView for that entry's link.
 */
package com.gartavia.exoplayer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.CastWebView;
import com.gartavia.blacksheepvalue.model.XRay;

import java.util.List;

public class XrayRecyclerAdapter extends RecyclerView.Adapter<XrayRecyclerAdapter.XrayRecyclerViewHolder> {
    /**
     * Held by reference, not copied, so changes to this list appear only after the adapter is
     * notified.
     */
    private List<XRay> xRayList;
    public Activity activity;


    public class XrayRecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView artistName;
        private TextView artistDesc;
        private ImageView artistImage;

        public XrayRecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            artistName = (TextView) itemView.findViewById(R.id.artist_name);
            artistDesc = (TextView) itemView.findViewById(R.id.artist_description);
            artistImage = (ImageView) itemView.findViewById(R.id.artist_image);
        }
    }


    public XrayRecyclerAdapter(Activity activity, List<XRay> xRayList) {
        this.activity = activity;
        this.xRayList = xRayList;
    }

    @NonNull
    @Override
    public XrayRecyclerAdapter.XrayRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is not attached here because RecyclerView adds it itself; passing parent still
        // lets the layout's params apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_xray, parent, false);
        return new XrayRecyclerAdapter.XrayRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XrayRecyclerAdapter.XrayRecyclerViewHolder holder, final int position) {
        holder.artistName.setText(xRayList.get(position).getArtistName());
        holder.artistDesc.setText(xRayList.get(position).getDescription());
        Utils.profileUpdate(activity, xRayList.get(position).getArtistImage(), holder.artistImage);

        // Each rebind of a recycled holder replaces its previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and empty checks come first, so isValidUrl never receives null; any
                // link failing a check makes the tap do nothing.
                if(xRayList.get(position).getUrlLink() != null && !xRayList.get(position).getUrlLink().isEmpty() && Utils.isValidUrl(xRayList.get(position).getUrlLink())) {
                    Intent intent = new Intent(activity, CastWebView.class);
                    intent.putExtra("url", xRayList.get(position).getUrlLink());
                    intent.putExtra("orientation", activity.getRequestedOrientation());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return xRayList.size();
    }

}

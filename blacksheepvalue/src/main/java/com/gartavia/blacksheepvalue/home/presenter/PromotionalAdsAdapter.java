/*
 * Shows promotional banners in a RecyclerView, one row per PromotionalAdsItem. Each row inflates
 * layout_promotional_ads. Utils.glideLoadAds then loads the item's background image into the
 * banner, and a tap on the banner opens the item's external URL with an ACTION_VIEW intent. The
 * list and activity given to the constructor are kept by reference, so the row count follows the
 * list's current size.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.model.PromotionalAdsItem;

import java.util.List;

public class PromotionalAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PromotionalAdsItem> promotionalAds;
    public Activity activity;

    public PromotionalAdsAdapter(List<PromotionalAdsItem> promotionalAds, Activity activity) {
        this.activity = activity;
        this.promotionalAds = promotionalAds;
    }

    @Override
    public int getItemCount() {
        return promotionalAds.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof AdsViewHolder){

            AdsViewHolder adsHolder = (AdsViewHolder) holder;
            Utils.glideLoadAds(activity,promotionalAds.get(position).getAppBackgroundImage(),adsHolder.adsBanner);

            // The listener reads the item at the position captured at bind time; when that item's
            // URL is null or empty, a tap does nothing.
            adsHolder.adsBanner.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(promotionalAds.get(position).getAppExternalUrl())){
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(promotionalAds.get(position).getAppExternalUrl()));
                    // FLAG_ACTIVITY_NEW_TASK asks for the app that handles the URL to be started
                    // in a new task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_promotional_ads,parent,false);
       return new AdsViewHolder(view);

    }

    /**
     * Looks up the banner image view once per inflated row, so binding does not search the layout
     * again.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {

        public ImageView adsBanner;
        public AdsViewHolder(View itemView) {
            super(itemView);
            adsBanner = itemView.findViewById(R.id.ivAdsBanner);
        }
    }
}

/*
 * Supplies the pages of a ViewPager banner carousel from a list of HomePageData. Each page is
 * inflated from item_bannerimage, gets its image loaded through Utils, shows a live badge when the
 * item is flagged live, and opens DetailPageActivity when tapped. The page view itself is returned
 * as the pager's key object, so isViewFromObject compares by identity and destroyItem removes that
 * same object from the container. The ViewPager passed in is kept so click handlers can read which
 * page is current.
 */
package com.gartavia.blacksheepvalue.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.util.Log;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.detailpage.view.DetailPageActivity;
import com.gartavia.blacksheepvalue.model.HomePageData;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private boolean isLive;
    private LayoutInflater mLayoutInflater;
    private final ViewPager viewPager;
    private FragmentActivity context;
    private List<HomePageData> bannerList;

    /**
     * The list is held by reference, so changes the caller makes to it are seen by getCount and
     * instantiateItem after the pager is notified.
     */
    public BannerAdapter(FragmentActivity context, List<HomePageData> bannerList, ViewPager viewPager, String string) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.bannerList = bannerList;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // The count follows the list size directly, so the constructor must receive a non-null
        // list or this call throws.
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the inflated view itself as the key
        // object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View itemView = mLayoutInflater.inflate(R.layout.item_bannerimage, container, false);

        if (itemView != null) {
            RelativeLayout rootBanner = (RelativeLayout) itemView.findViewById(R.id.root_banner);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.banner_thumb);
            TextView bannerTittle = (TextView) itemView.findViewById(R.id.title);
            TextView bannerDescription = (TextView) itemView.findViewById(R.id.title_description);
            TextView liveIcon = (TextView) itemView.findViewById(R.id.live);
            TextView premiumText = (TextView) itemView.findViewById(R.id.premium_text);

            // Prefers the mobile banner URL and loads the thumbnail image only when that URL is
            // null; an empty-string URL is not null and still takes the first branch.
            if (bannerList.get(position).getMobile_banner_url() != null) {
                Log.d("bannerList", bannerList.get(position).getMobile_banner_url());
                Utils.glideLoadPosterImage(context, bannerList.get(position).getMobile_banner_url(), imageView);
            } else {
                Utils.glideLoadPosterImage(context, bannerList.get(position).getThumbnailImage(), imageView);
            }
            // PagerAdapter expects instantiateItem to attach its own view to the container before
            // returning it.
            container.addView(itemView);

            // Only an isLiveVideo value of exactly 1 counts as live; 0 or any other number hides
            // the badge.
            if (bannerList.get(position).getIsLiveVideo() == 1) {
                liveIcon.setVisibility(View.VISIBLE);
                isLive = true;
            } else {
                liveIcon.setVisibility(View.GONE);
                isLive = false;
            }
            rootBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, DetailPageActivity.class);
                    // Extras are read from the item at viewPager.getCurrentItem() at tap time, not
                    // from the position this page was built for, so the detail page opens for
                    // whichever banner the pager reports as current at that moment. The live flag
                    // is sent twice, under the livemodule string key and under isCurrentLive.
                    intent.putExtra(context.getResources().getString(R.string.video_id), bannerList.get(viewPager.getCurrentItem()).getVideo_id());
                    intent.putExtra("url", bannerList.get(viewPager.getCurrentItem()).getHlsPlaylistUrl());
                    intent.putExtra(context.getResources().getString(R.string.bitmap_images), bannerList.get(viewPager.getCurrentItem()).getPosterImage());
                    intent.putExtra(context.getString(R.string.livemodule), bannerList.get(viewPager.getCurrentItem()).getIsLiveVideo() == 1);
                    intent.putExtra("isCurrentLive", bannerList.get(viewPager.getCurrentItem()).getIsLiveVideo() == 1);
                    // Started for a result with request code 101, the same code HomeVideosAdapter
                    // uses, so the activity's onActivityResult sees both under that code.
                    context.startActivityForResult(intent, 101);
                }
            });
        }
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires item_bannerimage's root view to be a RelativeLayout; any other root
        // type would throw ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}

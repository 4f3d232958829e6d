/*
 * Pager adapter that turns each banner entry into one page with an image and title, plus a play
 * button for live radio entries. Pages are inflated on demand in instantiateItem, added to the
 * container and returned as their own key, which isViewFromObject checks by identity and
 * destroyItem removes. Tapping a live radio page's play button closes the live screen when
 * MainActivity hosts it, then hands that entry's song metadata to MusicService.
 */
package com.gartavia.blacksheepvalue.livevideos.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Utils;
import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.model.HomePageData;
import com.gartavia.blacksheepvalue.navigationdrawer.view.MainActivity;

import java.util.List;

public class LiveBannerCarouselAdapter extends PagerAdapter {

    private List<HomePageData> bannerList;
    private LayoutInflater mLayoutInflater;
    private Activity context;
    private final ViewPager viewPager;

    /**
     * Called only from a live radio page's play button; position is the page index captured when
     * the page was built, so it indexes bannerList directly.
     */
    private void playBannerSong(int position, View view) {
        // Only a MainActivity host is asked to remove the live fragment; other hosts go straight
        // to playback.
        if (context instanceof MainActivity) {
            ((MainActivity) context).removeLiveFragment();
        }
        MusicService.playSongs(context, "wake_up_01", Utils.getSongsMetaDataList(bannerList.get((position)), true));
    }

    public LiveBannerCarouselAdapter(Activity context, List<HomePageData> bannerList, final ViewPager viewPager, String type) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.bannerList = bannerList;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // One page per banner; an empty list gives zero pages.
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.item_bannerimage, container, false);
        if (itemView != null) {
            RelativeLayout rootBanner = itemView.findViewById(R.id.root_banner);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.banner_thumb);
            TextView smallTag = (TextView) itemView.findViewById(R.id.title);
            TextView bigTag = (TextView) itemView.findViewById(R.id.title_description);
            TextView premiumImage = (TextView) itemView.findViewById(R.id.premium_text);
            ImageView playImage = (ImageView) itemView.findViewById(R.id.banner_play_button);
            // Only a slug exactly equal to live_radio gets the radio styling; a null or empty slug
            // is caught by isEmpty before equals runs and falls to the general branch.
            if (!TextUtils.isEmpty(bannerList.get(position).getSlug()) && bannerList.get(position).getSlug().equals("live_radio")) {
                premiumImage.setVisibility(View.GONE);
                smallTag.setText(bannerList.get(position).getTitle());
                // Puts the red dot at the start side of the title, which is the left in
                // left-to-right layouts and the right in right-to-left ones.
                smallTag.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.red_dot, 0, 0, 0);
                Utils.glideLoadPosterImage(context, (bannerList.get(position).getBannerUrl()), imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The lambda captures this page's position, so each page plays its own entry.
                playImage.setOnClickListener(v -> playBannerSong(position, v));
                playImage.setVisibility(View.VISIBLE);
                container.addView(itemView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Utils.glideLoadPosterImage(context, (bannerList.get(position).getBannerUrl()), imageView);
                container.addView(itemView);
                smallTag.setText(bannerList.get(position).getTitle());
                bigTag.setText(bannerList.get(position).getDescription());
                // Non-radio pages keep the play button hidden, and its listener does nothing.
                playImage.setOnClickListener(v -> {

                });
                playImage.setVisibility(View.GONE);
                premiumImage.setVisibility(View.GONE);
            }

        }
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casts the key to RelativeLayout, so the root of item_bannerimage must be a
        // RelativeLayout or removal throws ClassCastException.
        container.removeView((RelativeLayout) object);
    }

}

package com.gartavia.blacksheepvalue.subcategory.view;

import com.gartavia.blacksheepvalue.audioplayer.ui.BaseActivity;
import com.gartavia.exoplayer.PlayerFragment;

/**
 * The page of one category. What the live channel player hosted on it calls is here; the page's
 * own rails (all, new, popular, genres) are not written yet.
 */
public class SubCategoryActivity extends BaseActivity implements PlayerFragment.FullScreenInterface {

    /**
     * Removes the live channel player, if one is shown.
     */
    public void removeLiveFragment() {
        if (liveChannelFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(liveChannelFragment).commitAllowingStateLoss();
        }
        liveChannelFragment = null;
    }

    @Override
    public void adCompleted() {
    }

    @Override
    public void exitFullScreen() {
    }

    @Override
    public void onCastMediaPlayFinished() {
    }

    @Override
    public void onLoadNextVideo(Integer nextVideoId, boolean isFullscreen, boolean isFromEnd) {
    }
}

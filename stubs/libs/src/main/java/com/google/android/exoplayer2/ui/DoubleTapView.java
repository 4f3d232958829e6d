package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

/**
 * Stand-in for DoubleTapView, the double-tap overlay of a library that is served by no registry
 * here. It does the seeking of each double tap of its player view: forward or back by the
 * increment, kept within the item. The overlay's animation is not drawn.
 */
public class DoubleTapView extends View implements DoubleTapPlayerView.DoubleTapListener {
    private PlayerView playerView;
    private long incrementMs = 10000;

    public DoubleTapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleTapView setPlayer(PlayerView playerView) {
        this.playerView = playerView;
        return this;
    }

    public DoubleTapView setForwardRewindIncrementMs(int incrementMs) {
        this.incrementMs = incrementMs;
        return this;
    }

    @Override
    public void onDoubleTap(boolean forward) {
        Player player = playerView == null ? null : playerView.getPlayer();
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition() + (forward ? incrementMs : -incrementMs);
        long duration = player.getDuration();
        if (duration != C.TIME_UNSET) {
            position = Math.min(position, duration);
        }
        player.seekTo(Math.max(position, 0));
    }
}

package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Stand-in for DoubleTapPlayerView, a PlayerView with double-tap seeking from a library that is
 * served by no registry here. Once activateDoubleTap(true) is set, two taps within the double-tap
 * delay are a double tap: the listener is told whether it landed on the right half (forward) or
 * the left half (back). A single tap still shows or hides the controller, after the delay has run
 * out without a second tap.
 */
public class DoubleTapPlayerView extends PlayerView {

    /** Told of each double tap and each onSeekClick. */
    public interface DoubleTapListener {
        void onDoubleTap(boolean forward);
    }

    private DoubleTapListener doubleTapListener;
    private boolean doubleTapActive;
    private long doubleTapDelay = 650;
    private final Runnable singleTap = this::performClick;
    private long lastTapUp;

    public DoubleTapPlayerView(Context context) {
        super(context);
    }

    public DoubleTapPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleTapPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DoubleTapPlayerView activateDoubleTap(boolean active) {
        this.doubleTapActive = active;
        return this;
    }

    public DoubleTapPlayerView setDoubleTapListener(DoubleTapListener listener) {
        this.doubleTapListener = listener;
        return this;
    }

    public DoubleTapPlayerView setDoubleTapDelay(long delayMs) {
        this.doubleTapDelay = delayMs;
        return this;
    }

    /** Seeks forward or back through the listener, as a double tap on that side does. */
    public void onSeekClick(boolean forward) {
        if (doubleTapListener != null) {
            doubleTapListener.onDoubleTap(forward);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!doubleTapActive || getPlayer() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            long now = event.getEventTime();
            if (now - lastTapUp <= doubleTapDelay) {
                removeCallbacks(singleTap);
                lastTapUp = 0;
                onSeekClick(event.getX() > getWidth() / 2f);
            } else {
                lastTapUp = now;
                postDelayed(singleTap, doubleTapDelay);
            }
        }
        return true;
    }
}

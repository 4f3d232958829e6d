package com.gartavia.blacksheepvalue.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

/**
 * The MotionLayout holding a player that can be dragged between full size and a mini player. Only
 * a drag that starts on the player view moves it; touches elsewhere go to the other views.
 */
public class PlayerScreenMotionLayout extends MotionLayout {

    private final Rect playerRect = new Rect();
    private View playerView;
    private boolean touchOnPlayer;

    public PlayerScreenMotionLayout(Context context) {
        super(context);
    }

    public PlayerScreenMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerScreenMotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerView(View playerView) {
        this.playerView = playerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchOnPlayer = playerView == null
                    || playerView.getGlobalVisibleRect(playerRect) && playerRect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return touchOnPlayer && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchOnPlayer && super.onTouchEvent(event);
    }
}

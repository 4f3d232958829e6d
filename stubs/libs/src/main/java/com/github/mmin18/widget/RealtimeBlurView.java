package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for RealtimeBlurView (com.github.mmin18, served by no registry here). Blurring the views
 * behind it on every frame is a renderer and is not rebuilt: the view lays a translucent dark veil
 * over what lies behind it, so text drawn on top of it stays readable.
 */
public class RealtimeBlurView extends View {
    private static final int VEIL = 0x99000000;

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(VEIL);
    }
}

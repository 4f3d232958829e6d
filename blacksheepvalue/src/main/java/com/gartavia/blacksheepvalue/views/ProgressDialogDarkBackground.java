/*
 * A dialog that cannot be cancelled and whose window is stretched over the whole screen, with a
 * centred spinner over a translucent black background. The code that shows it must also dismiss
 * it.
 */
package com.gartavia.blacksheepvalue.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over a dark, translucent veil covering the screen, for the payment screens.
 */
public class ProgressDialogDarkBackground extends Dialog {

    public ProgressDialogDarkBackground(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        // Back does not close the dialog, so only a dismiss call removes it.
        setCancelable(false);
        if (getWindow() != null) {
            // An alpha of 0xB0 (176 of 255) makes the veil about 69% opaque.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(0xB0, 0, 0, 0)));
            // Stretches the window, which otherwise wraps its content, to fill the screen.
            getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
    }
}

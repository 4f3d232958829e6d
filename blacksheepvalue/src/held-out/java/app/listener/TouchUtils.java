/*
 * Returns false for every listener and event; neither parameter is read.
 */
package app.listener;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public final class TouchUtils {
    public static boolean handleTouch(TouchTracker.Listener listener, MotionEvent event) {
        return false;
    }
}

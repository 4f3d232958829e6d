/*
 * One static OrientationEventListener for the app; sensor callbacks arrive once the inherited
 * enable() is called. Each reading in degrees is sorted into landscape, portrait or a dead zone
 * that is ignored. The listener is told only when the sorted result differs from the last one
 * recorded, and each call to setOrientationChangedListener replaces the single listener slot.
 */
package com.gartavia.blacksheepvalue.views;

import android.content.Context;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

/**
 * Turns the device's tilt into portrait or landscape (Configuration.ORIENTATION_*) and tells the
 * listener when that changes. One instance serves the whole app.
 */
public class OrientationManager extends OrientationEventListener {

    public interface OrientationChangeListener {
        void onOrientationChanged(int screenOrientation);
    }

    private static OrientationManager instance;
    private OrientationChangeListener listener;
    private int screenOrientation = Configuration.ORIENTATION_UNDEFINED;

    private OrientationManager(Context context) {
        super(context);
    }

    public static synchronized OrientationManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, since the static instance
            // outlives any activity that asks for it.
            instance = new OrientationManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setOrientationChangedListener(OrientationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // The sensor reports ORIENTATION_UNKNOWN when the device lies about flat.
        if (degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        int newOrientation;
        // Readings from 60 to 120 and from 240 to 300 count as landscape, and readings within 30
        // of 0 or 180 count as portrait. Anything else, such as 45, returns without change, so the
        // last state holds.
        if (degrees >= 60 && degrees <= 120 || degrees >= 240 && degrees <= 300) {
            newOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (degrees <= 30 || degrees >= 330 || degrees >= 150 && degrees <= 210) {
            newOrientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            return;
        }
        // Because the field starts as ORIENTATION_UNDEFINED, the first usable reading is always
        // reported.
        if (newOrientation != screenOrientation) {
            screenOrientation = newOrientation;
            // The new state is recorded even with no listener set, so a listener added later hears
            // only the next change.
            if (listener != null) {
                listener.onOrientationChanged(newOrientation);
            }
        }
    }
}

package com.gartavia.vplay;

import android.content.Intent;

import com.gartavia.blacksheepvalue.app.AppController;
import com.gartavia.exoplayer.SessionAvailabilityListener;

/**
 * Announces the start and end of a cast session as the "cast_session" broadcast (extra
 * "cast_value"), which AppController's cast receiver turns into its cast state.
 */
public class CastSessionListener implements SessionAvailabilityListener {

    private final AppController appController;

    public CastSessionListener(AppController appController) {
        this.appController = appController;
    }

    @Override
    public void onCastSessionAvailable() {
        announce(true);
    }

    @Override
    public void onCastSessionUnavailable() {
        announce(false);
    }

    private void announce(boolean available) {
        Intent intent = new Intent("cast_session");
        intent.setPackage(appController.getPackageName());
        intent.putExtra("cast_value", available);
        appController.sendBroadcast(intent);
    }
}

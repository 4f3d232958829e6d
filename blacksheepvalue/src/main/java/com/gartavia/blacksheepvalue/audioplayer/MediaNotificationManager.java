/*
 * Builds the playback notification from the session's metadata and playback state, and keeps it
 * current by listening to a controller on the service's session. startNotification must come
 * first: it reads both values, and only when a notification can be built does it register for
 * callbacks and move the service to the foreground. The callbacks refresh the stored values and
 * re-post the notification, or take it down when playback stops, the state is missing or the
 * session ends. stopNotification undoes everything startNotification did.
 */
package com.gartavia.blacksheepvalue.audioplayer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.gartavia.blacksheepvalue.R;

/**
 * The music service's notification: title, artist and art of the current track with previous,
 * play/pause and next, kept in step with the session while it is shown, which keeps the service in
 * the foreground.
 */
public class MediaNotificationManager extends MediaControllerCompat.Callback {

    /**
     * The channel is created once in the constructor on Android O and later, and every builder
     * uses this same id.
     */
    private static final String CHANNEL_ID = "music_playback";
    /**
     * One fixed id, so each notify replaces the earlier notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 412;

    private final MusicService service;
    private final NotificationManager notificationManager;
    private final MediaSessionCompat.Token sessionToken;
    private final MediaControllerCompat controller;
    private MediaMetadataCompat metadata;
    private PlaybackStateCompat playbackState;
    private boolean started;

    public MediaNotificationManager(MusicService service) throws RemoteException {
        this.service = service;
        this.sessionToken = service.getSessionToken();
        // This controller is how the notification reads the current track and state and receives
        // their changes.
        this.controller = new MediaControllerCompat(service, sessionToken);
        this.notificationManager = (NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound.
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    service.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Clears any notification left under this id, so none shows before startNotification.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Shows the notification once there is a track, and follows the session from then on.
     */
    public void startNotification() {
        // Guards against registering the callback twice and calling startForeground again.
        if (started) {
            return;
        }
        // Read directly, because the callback is not registered yet and has delivered nothing.
        metadata = controller.getMetadata();
        playbackState = controller.getPlaybackState();
        Notification notification = build();
        // Without metadata or a state nothing is registered or started and started stays false, so
        // a later call tries again.
        if (notification != null) {
            controller.registerCallback(this);
            // From Android Q the foreground service type is passed along with the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                service.startForeground(NOTIFICATION_ID, notification);
            }
            started = true;
        }
    }

    public void stopNotification() {
        // Does nothing unless started, so it can be reached from several paths (a stopped state,
        // the session's end, shutdown) more than once.
        if (started) {
            started = false;
            controller.unregisterCallback(this);
            notificationManager.cancel(NOTIFICATION_ID);
            // true removes the notification along with the foreground status.
            service.stopForeground(true);
        }
    }

    /**
     * Nothing is scheduled by the notification, so there is only the notification to take down.
     */
    public void shutDownScheduler() {
        stopNotification();
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        playbackState = state;
        // A null, stopped or no-state playback ends the notification; every other state, paused
        // and buffering included, re-posts it. After a stop the callback is unregistered, so only
        // startNotification brings it back.
        if (state == null || state.getState() == PlaybackStateCompat.STATE_STOPPED || state.getState() == PlaybackStateCompat.STATE_NONE) {
            stopNotification();
        } else {
            update();
        }
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        // Stored even when null; build then returns null and update posts nothing.
        this.metadata = metadata;
        update();
    }

    @Override
    public void onSessionDestroyed() {
        stopNotification();
    }

    private void update() {
        Notification notification = build();
        // Before startNotification succeeds, or after a stop, changes are stored but nothing is
        // posted.
        if (notification != null && started) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private Notification build() {
        // Both values are needed: the title, text and art come from the metadata and the
        // play/pause button from the state.
        if (metadata == null || playbackState == null) {
            return null;
        }
        MediaDescriptionCompat description = metadata.getDescription();
        // Only STATE_PLAYING counts as playing; while buffering the button shows Play and the
        // notification can be swiped away.
        boolean playing = playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;
        // Apps targeting Android S must state a pending intent's mutability; FLAG_UPDATE_CURRENT
        // refreshes an existing matching intent instead of keeping the old one.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Tapping the notification body opens the full-screen player.
        PendingIntent content = PendingIntent.getActivity(service, 99,
                new Intent(service, com.gartavia.blacksheepvalue.audioplayer.ui.FullScreenPlayerActivity.class), flags);
        // setShowActionsInCompactView(0, 1, 2) names the three addAction calls below by their
        // order, so reordering or adding actions changes what the compact view shows.
        // setOngoing(playing) makes the notification dismissible only while not playing.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setStyle(new MediaStyle().setMediaSession(sessionToken).setShowActionsInCompactView(0, 1, 2))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setContentIntent(content)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setLargeIcon(description.getIconBitmap())
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, "Previous",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, playing ? "Pause" : "Play",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY_PAUSE))
                .addAction(android.R.drawable.ic_media_next, "Next",
                        MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        return builder.build();
    }
}

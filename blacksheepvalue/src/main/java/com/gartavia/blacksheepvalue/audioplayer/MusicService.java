/*
 * Runs the music playback service. onCreate builds a QueueManager over the static jingles list, a
 * LocalPlayback, a PlaybackManager and a MediaSessionCompat. The session's callback is the
 * manager's session callback, so transport controls from activities reach the manager. Static
 * fields hold state shared with the UI, such as the playlist, repeat and the playing flag. The
 * static helpers set these fields and then send controls through the activity's
 * MediaControllerCompat, so a controller must already be set on the activity. The PlaybackManager
 * reports back through the PlaybackServiceCallback methods, and a handler stops the service once
 * the delay passes without playback.
 */
package com.gartavia.blacksheepvalue.audioplayer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.util.Log;
import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.audioplayer.playback.LocalPlayback;
import com.gartavia.blacksheepvalue.audioplayer.playback.PlaybackManager;
import com.gartavia.blacksheepvalue.audioplayer.playback.QueueManager;
import com.gartavia.blacksheepvalue.audioplayer.ui.FullScreenPlayerActivity;
import com.gartavia.blacksheepvalue.audioplayer.utils.LogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Media browser service that owns the media session, the playback manager and the
 * media notification. Activities control playback through the static helpers below.
 */

public class MusicService extends MediaBrowserServiceCompat implements PlaybackManager.PlaybackServiceCallback {

    public static final String CMD_NAME = "CMD_NAME";
    public static final String CMD_PAUSE = "CMD_PAUSE";
    public static final String ACTION_CMD = "com.gartavia.blacksheepvalue.ACTION_CMD";
    private static final String TAG = LogHelper.makeLogTag(MusicService.class);
    private static final boolean shuffle = false;
    private static boolean nextButtonValue;
    private static boolean isShuffleValue;
    /**
     * Milliseconds, as sendEmptyMessageDelayed expects, so 30000 gives a 30 second delay before
     * the stop check.
     */
    private static final int STOP_DELAY = 30000;
    private static int songRepeat = 0, parentPosition = 0;
    private static boolean isRepeat = false;
    private static boolean isPlaying = false;
    /**
     * Created eagerly so onCreate can hand it to the QueueManager. Replacing it later with
     * setJinglesList does not change the list object the QueueManager already received.
     */
    private static ArrayList<MediaMetadataCompat> jinglesList = new ArrayList<>();
    /**
     * Stays null until a helper or setPlayList assigns it. Because it is static, every caller
     * reads the same list.
     */
    private static ArrayList<MediaMetadataCompat> playList;
    /**
     * The handler holds this service only weakly, so a queued stop message does not keep a
     * destroyed service reachable.
     */
    private final DelayedStopHandler mDelayedStopHandler = new DelayedStopHandler(this);
    private MediaSessionCompat mSession;
    private MediaNotificationManager mMediaNotificationManager;
    private PlaybackManager mPlaybackManager;

    public static String getTag() {
        return TAG;
    }

    /**
     * Returns null until onCreate has assigned the field.
     */
    public static PlaybackManager getPlaybackManager(MusicService musicService) {
        return musicService.mPlaybackManager;
    }

    public static MediaSessionCompat getSession(MusicService musicService) {
        return musicService.mSession;
    }


    /**
     * for change a state of a shuffle
     */
    public static void changeShuffleMode(Activity activity, ArrayList<MediaMetadataCompat> playListQueue, boolean shuffle, boolean isShuffle) {
        setPlayList(playListQueue);
        // Sends 1 or 0, the int values of SHUFFLE_MODE_ALL and SHUFFLE_MODE_NONE. The isShuffle
        // flag is stored separately for getIsShuffle and does not have to match the mode sent.
        MediaControllerCompat.getMediaController(activity).getTransportControls().setShuffleMode(shuffle ? 1 : 0);
        isShuffleValue = isShuffle;
    }

    public static boolean getIsNext() {
        return nextButtonValue;
    }

    public static boolean getIsShuffle() {
        return isShuffleValue;
    }

    public static ArrayList<MediaMetadataCompat> getJinglesList() {
        return jinglesList;
    }

    public static int getParentPosition() {
        return parentPosition;
    }

    public static ArrayList<MediaMetadataCompat> getPlayList() {
        return playList;
    }

    public static int getSongLoop() {
        return songRepeat;
    }

    public static boolean isIsPlaying() {
        return isPlaying;
    }

    public static boolean isIsRepeat() {
        return isRepeat;
    }

    /**
     * Sends playFromMediaId and then pause on the same controller, in that order, and leaves
     * isPlaying unchanged. Any exception, including one from a missing controller, is logged and
     * swallowed.
     */
    public static void playAndPauseSongs(Activity activity, String mediaId, ArrayList<MediaMetadataCompat> playListQueue) {
        setPlayList(playListQueue);
        try {
            MediaControllerCompat.getMediaController(activity).getTransportControls().playFromMediaId(mediaId, null);
            MediaControllerCompat.getMediaController(activity).getTransportControls().pause();
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    public static void playSongs(Activity activity, String mediaId, ArrayList<MediaMetadataCompat> playListQueue) {
        setPlayList(playListQueue);
        try {
            MediaControllerCompat.getMediaController(activity).getTransportControls().playFromMediaId(mediaId, null);
            // Set only after playFromMediaId returns without throwing, so the flag records that
            // play was requested, not that audio started.
            isPlaying = true;
        } catch (Exception e) {
            Log.e("MediaControllerCompat", e.toString());
        }

    }

    public static void queueSong(Activity activity, String mediaId, ArrayList<MediaMetadataCompat> playList, int playAndPause) {
        setPlayList(playList);
        try {
            MediaControllerCompat.getMediaController(activity).getTransportControls().playFromMediaId(mediaId, null);
            // A value of 2 pauses right after queuing, and any other value leaves the item
            // playing. For example, 2 acts like playAndPauseSongs, while 1 acts like playSongs
            // except that isPlaying is not set.
            if (playAndPause == 2) {
                MediaControllerCompat.getMediaController(activity).getTransportControls().pause();
            }
        } catch (Exception e) {
            Log.e("error", e.toString());
        }
    }

    public static void setIsPlaying(boolean isPlaying) {
        MusicService.isPlaying = isPlaying;
    }

    public static void setIsRepeat(boolean isRepeat) {
        MusicService.isRepeat = isRepeat;
    }

    public static void setJinglesList(ArrayList<MediaMetadataCompat> jinglesList) {
        MusicService.jinglesList = jinglesList;
    }

    public static void setParentPosition(int parentPosition) {
        MusicService.parentPosition = parentPosition;
    }

    public static void setPlayList(ArrayList<MediaMetadataCompat> playList) {
        MusicService.playList = playList;
    }

    public static void setSongLoop(int songLoop) {
        MusicService.songRepeat = songLoop;
    }

    public static void stopPlay(Activity activity) {
        // The flag is cleared before the stop command is sent. This helper has no try/catch, so an
        // exception from the controller reaches the caller.
        isPlaying = false;
        MediaControllerCompat.getMediaController(activity).getTransportControls().stop();

    }

    /**
     * Lifecycle events
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogHelper.d(TAG, "onCreate");
        // The field can be null after setJinglesList(null). It is replaced with an empty list so
        // the QueueManager receives a non-null list.
        if (jinglesList == null) {
            jinglesList = new ArrayList<>();
        }
        // The listener routes metadata and queue changes to mSession, and errors and index changes
        // to mPlaybackManager. Both fields are assigned only after this listener is created, so a
        // callback made before then would see null.
        QueueManager queueManager = new QueueManager(this, jinglesList, new QueueManager.MetadataUpdateListener() {

            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                getSession(MusicService.this).setMetadata(metadata);
            }

            @Override
            public void onMetadataRetrieveError() {
                getPlaybackManager(MusicService.this).updatePlaybackState(getString(R.string.error_no_metadata));

            }

            @Override
            public void onCurrentQueueIndexUpdated(int queueIndex) {
                // A change of the current queue index starts playback of the new item.
                getPlaybackManager(MusicService.this).handlePlayRequest();
            }

            @Override
            public void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue) {
                getSession(MusicService.this).setQueue(newQueue);
                getSession(MusicService.this).setQueueTitle(title);
            }
        });
        LocalPlayback playback = new LocalPlayback(this, queueManager);
        mPlaybackManager = new PlaybackManager(this, this, queueManager, playback);
        mSession = new MediaSessionCompat(this, "MusicService");
        // The token comes from the session just created, and browser clients connect through it.
        setSessionToken(mSession.getSessionToken());
        mSession.setCallback(mPlaybackManager.getMediaSessionCallback());
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        Context context = getApplicationContext();
        Intent intent = new Intent(context, FullScreenPlayerActivity.class);
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23. On those versions it is combined with
        // FLAG_UPDATE_CURRENT; older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // With FLAG_UPDATE_CURRENT, a later request with code 99 and an equal intent updates the
        // existing PendingIntent rather than adding one. Media UI that launches the session
        // activity opens FullScreenPlayerActivity.
        PendingIntent pi = PendingIntent.getActivity(context, 99 /*request code*/,
                intent, pendingFlags);
        mSession.setSessionActivity(pi);

        // Publishes a first playback state with no error message before any client has sent a
        // command.
        mPlaybackManager.updatePlaybackState(null);
        try {
            mMediaNotificationManager = new MediaNotificationManager(this);
        } catch (RemoteException e) {
            // The checked exception is rethrown unchecked, so service creation fails instead of
            // running without a notification manager.
            throw new IllegalStateException("Could not create a MediaNotificationManager", e);
        }
    }


    /**
     * Handle intents and actions
     */
    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // The intent is null when the system restarts a sticky service. In that case only the stop
        // timer is reset.
        if (startIntent != null) {
            String action = startIntent.getAction();
            String command = startIntent.getStringExtra(CMD_NAME);
            // Only CMD_PAUSE is acted on for ACTION_CMD, and other command names are ignored.
            // Intents with any other action go to MediaButtonReceiver, which passes media button
            // key events to the session.
            if (ACTION_CMD.equals(action)) {
                if (CMD_PAUSE.equals(command)) {
                    mPlaybackManager.handlePauseRequest();
                }
            } else {
                MediaButtonReceiver.handleIntent(mSession, startIntent);
            }
        }
        // Clearing first keeps at most one stop message queued, and each start command restarts
        // the countdown. For example, commands at 0 s and 10 s give a single check at 40 s.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mDelayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY);
        // START_STICKY lets the system recreate the service after it is killed, and the recreated
        // service receives a null intent.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        LogHelper.d(TAG, "onDestroy");
        isPlaying = false;
        // Playback stops first and the notification goes second. The session is released last, so
        // it is still valid for any state update the stop triggers.
        mPlaybackManager.handleStopRequest(null);
        mMediaNotificationManager.stopNotification();
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mSession.release();

    }

    @Override
    @Nullable
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        // Every client gets the same root id with no extras. onLoadChildren then returns an empty
        // list for every parent, so browsing yields nothing and playback goes by media id.
        return new BrowserRoot("_ROOT_", null);
    }

    @Override
    public void onLoadChildren(@NonNull final String parentId, @NonNull final Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    /**
     * Callback method called from PlaybackManager whenever the music is about to play.
     */
    @Override
    public void onPlaybackStart() {
        // An active session is the one eligible to receive media button events.
        mSession.setActive(true);

        // Cancels a pending stop check so it cannot stop the service during playback.
        mDelayedStopHandler.removeCallbacksAndMessages(null);

        // Started explicitly so the service keeps running after bound clients disconnect.
        startService(new Intent(getApplicationContext(), MusicService.class));
    }

    /**
     * Callback method called from PlaybackManager whenever the music stops playing.
     */
    @Override
    public void onPlaybackStop() {
        mSession.setActive(false);

        // Reset the delayed stop handler, so after STOP_DELAY it will be executed again,
        // potentially stopping the service.
        mDelayedStopHandler.removeCallbacksAndMessages(null);
        mDelayedStopHandler.sendEmptyMessageDelayed(0, STOP_DELAY);
        // Passing true removes the notification along with the foreground status.
        stopForeground(true);
        isPlaying = false;
    }

    @Override
    public void onNotificationRequired() {
        mMediaNotificationManager.startNotification();
    }

    @Override
    public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
        mSession.setPlaybackState(newState);
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        LogHelper.d(TAG, "Stopping service when app task is removed.");
        // The notification scheduler is shut down before stopSelf. onDestroy then carries out the
        // rest of the cleanup.
        mMediaNotificationManager.shutDownScheduler();
        stopSelf();
    }


    /**
     * A simple handler that stops the service if playback is not active (playing)
     */
    public static class DelayedStopHandler extends Handler {
        private final WeakReference<MusicService> mWeakReference;

        private DelayedStopHandler(MusicService service) {
            mWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicService service = mWeakReference.get();
            // Nothing happens if the service has been collected or the manager has no playback,
            // and the service keeps running.
            if (service != null && getPlaybackManager(service).getPlayback() != null) {
                // Each message checks only once. If playback is running, the service is only
                // stopped after a later start command or playback stop queues another message.
                if (getPlaybackManager(service).getPlayback().isPlaying()) {
                    LogHelper.d(getTag(), "Ignoring delayed stop since the media player is in use.");
                    return;
                }
                LogHelper.d(getTag(), "Stopping service with delay handler.");
                service.stopSelf();
            }
        }
    }
}

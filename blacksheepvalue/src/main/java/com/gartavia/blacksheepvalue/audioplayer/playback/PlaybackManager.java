/*
 * Sits between the media session, the queue manager and LocalPlayback: session commands arrive
 * through the inner callback and become queue moves plus play, pause or stop requests.
 * LocalPlayback's events come back through this class's Callback methods and are turned into a
 * PlaybackStateCompat for the service. The constructor makes this object the playback's callback,
 * so each LocalPlayback has one manager. When a track ends, the queue moves one step forward, and
 * playback stops if that move fails.
 */
package com.gartavia.blacksheepvalue.audioplayer.playback;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.gartavia.blacksheepvalue.audioplayer.MusicService;
import com.gartavia.blacksheepvalue.audioplayer.utils.LogHelper;

/**
 * Turns the media session's commands into queue moves and playback, and the playback's state into
 * the session's state, for the music service.
 */
public class PlaybackManager implements LocalPlayback.Callback {

    private static final String TAG = LogHelper.makeLogTag(PlaybackManager.class);
    /**
     * Published with every state, so the session advertises these controls whether or not they
     * apply at the moment.
     */
    private static final long AVAILABLE_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM | PlaybackStateCompat.ACTION_SEEK_TO
            | PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE;

    /**
     * What the music service does for the playback: start and stop being a playing service, show
     * the notification and publish the state.
     */
    public interface PlaybackServiceCallback {
        void onPlaybackStart();

        void onNotificationRequired();

        void onPlaybackStop();

        void onPlaybackStateUpdated(PlaybackStateCompat newState);
    }

    private final PlaybackServiceCallback serviceCallback;
    private final QueueManager queueManager;
    private final LocalPlayback playback;
    private final MediaSessionCallback mediaSessionCallback = new MediaSessionCallback();

    public PlaybackManager(Context context, PlaybackServiceCallback serviceCallback, QueueManager queueManager,
                           LocalPlayback playback) {
        this.serviceCallback = serviceCallback;
        this.queueManager = queueManager;
        this.playback = playback;
        // Registering here means the playback's events reach updatePlaybackState and onCompletion
        // from the start.
        playback.setCallback(this);
    }

    public LocalPlayback getPlayback() {
        return playback;
    }

    public MediaSessionCompat.Callback getMediaSessionCallback() {
        return mediaSessionCallback;
    }

    public void handlePlayRequest() {
        LogHelper.d(TAG, "handlePlayRequest");
        // Nothing happens without a current queue item; the service is told to start before the
        // player begins loading.
        MediaSessionCompat.QueueItem currentMusic = queueManager.getCurrentMusic();
        if (currentMusic != null) {
            serviceCallback.onPlaybackStart();
            playback.play(currentMusic);
        }
    }

    public void handlePauseRequest() {
        // A pause while nothing plays tells the service nothing and publishes nothing from here.
        if (playback.isPlaying()) {
            playback.pause();
            serviceCallback.onPlaybackStop();
        }
    }

    /**
     * Stops playback; a non-null error is published with the stopped state.
     */
    public void handleStopRequest(String withError) {
        // Always releases the player, so the next play builds a new one and reloads the track.
        playback.stop(true);
        serviceCallback.onPlaybackStop();
        // Published after the release, so the player reports STATE_NONE at position 0, unless an
        // error turns it into STATE_ERROR.
        updatePlaybackState(withError);
    }

    /**
     * Publishes the current state (or the error) with the position and the current queue item,
     * and asks for the notification while there is something playing or paused.
     */
    public void updatePlaybackState(String error) {
        // Read from the player now; controllers extrapolate from it using the elapsed-realtime
        // stamp and the speed of 1.0.
        long position = playback.getCurrentStreamPosition();
        int state = playback.getState();
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder().setActions(AVAILABLE_ACTIONS);
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error);
            // An error replaces whatever state the player reports and is sent with
            // ERROR_CODE_UNKNOWN_ERROR.
            state = PlaybackStateCompat.STATE_ERROR;
        }
        builder.setState(state, position, 1.0f, SystemClock.elapsedRealtime());
        MediaSessionCompat.QueueItem currentMusic = queueManager.getCurrentMusic();
        if (currentMusic != null) {
            // Lets controllers mark which queue entry is current.
            builder.setActiveQueueItemId(currentMusic.getQueueId());
        }
        serviceCallback.onPlaybackStateUpdated(builder.build());
        // STATE_NONE, buffering, stopped and error do not request the notification; taking it down
        // is left to the notification's own session listener.
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            serviceCallback.onNotificationRequired();
        }
    }

    @Override
    public void onCompletion() {
        // The queue manager is told of the completion first and then moved one step forward, with
        // false where the user skips below pass true.
        queueManager.onCompletion();
        if (queueManager.skipQueuePosition(1, false)) {
            handlePlayRequest();
            queueManager.updateMetadata();
        } else {
            // At the end of the queue playback stops with no error and the player is released.
            handleStopRequest(null);
        }
    }

    @Override
    public void onPlaybackStatusChanged(int state) {
        // The state argument is not used; state, position and active item are all read again when
        // publishing.
        updatePlaybackState(null);
    }

    @Override
    public void onError(String error) {
        updatePlaybackState(error);
    }

    private class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            handlePlayRequest();
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // Without a playlist the queue is left as it is and its current item is played.
            if (MusicService.getPlayList() != null) {
                queueManager.setQueueFromMusic(mediaId, MusicService.getPlayList(), false);
            }
            handlePlayRequest();
        }

        @Override
        public void onSkipToQueueItem(long queueId) {
            // Changes the current item and its metadata but starts no playback here.
            queueManager.setCurrentQueueItem(queueId);
            queueManager.updateMetadata();
        }

        @Override
        public void onSeekTo(long position) {
            playback.seekTo(position);
            // Published at once so controllers see the new position.
            updatePlaybackState(null);
        }

        @Override
        public void onPause() {
            handlePauseRequest();
        }

        @Override
        public void onStop() {
            handleStopRequest(null);
        }

        @Override
        public void onSkipToNext() {
            // Only the next command calls setNextButton(true), and it does so before skipping;
            // previous does not.
            queueManager.setNextButton(true);
            if (queueManager.skipQueuePosition(1, true)) {
                handlePlayRequest();
                queueManager.updateMetadata();
            } else {
                // A failed skip stops playback and publishes "Cannot skip" as STATE_ERROR.
                handleStopRequest("Cannot skip");
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (queueManager.skipQueuePosition(-1, true)) {
                handlePlayRequest();
                queueManager.updateMetadata();
            } else {
                handleStopRequest("Cannot skip");
            }
        }

        /**
         * The queue is rebuilt from the playlist, shuffled or in order, keeping the current track.
         */
        @Override
        public void onSetShuffleMode(int shuffleMode) {
            MediaSessionCompat.QueueItem current = queueManager.getCurrentMusic();
            if (MusicService.getPlayList() != null && current != null) {
                // Nothing changes without a playlist and a current item. Only SHUFFLE_MODE_ALL
                // shuffles; SHUFFLE_MODE_GROUP and SHUFFLE_MODE_NONE both rebuild in order, and
                // the mode itself is not stored here.
                queueManager.setQueueFromMusic(current.getDescription().getMediaId(), MusicService.getPlayList(),
                        shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL);
            }
        }
    }
}

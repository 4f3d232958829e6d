/*
 * Wraps one lazily built ExoPlayer: play loads a queue item's media URI only when the item or the
 * player is new, and otherwise resumes what is already loaded. The player's listener turns its
 * events into Callback calls: the end of a track becomes onCompletion, and other state or
 * play-when-ready changes become onPlaybackStatusChanged with getState's mapping. stop(true)
 * releases the player and clears the current id, so the next play builds a fresh one and reloads.
 */
package com.gartavia.blacksheepvalue.audioplayer.playback;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;

/**
 * Plays the queue's tracks on an ExoPlayer made on first use, with audio focus handled by the
 * player, and reports its state to the playback manager.
 */
public class LocalPlayback {

    /**
     * Told when a track ends, when the state changes and when playback fails.
     */
    public interface Callback {
        void onCompletion();

        void onPlaybackStatusChanged(int state);

        void onError(String error);
    }

    /**
     * Application context, kept for building the player on the first play.
     */
    private final Context context;
    private final QueueManager queueManager;
    private ExoPlayer exoPlayer;
    private Callback callback;
    /**
     * Id of the item loaded in the player; null before the first play, after a release, or after a
     * play that found no source.
     */
    private String currentMediaId;
    private boolean playOnFocusGain;

    public LocalPlayback(Context context, QueueManager queueManager) {
        this.context = context.getApplicationContext();
        this.queueManager = queueManager;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isPlaying() {
        // False before the first play and after a release; while buffering with play requested it
        // is already true.
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public long getCurrentStreamPosition() {
        // Milliseconds; 0 when there is no player.
        return exoPlayer == null ? 0 : exoPlayer.getCurrentPosition();
    }

    public String getCurrentMediaId() {
        return currentMediaId;
    }

    /**
     * The session state matching the player's.
     */
    public int getState() {
        if (exoPlayer == null) {
            return PlaybackStateCompat.STATE_NONE;
        }
        switch (exoPlayer.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return PlaybackStateCompat.STATE_BUFFERING;
            case Player.STATE_READY:
                // READY splits on play-when-ready, so a loaded track that is not playing reports
                // PAUSED.
                return exoPlayer.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                // A finished track reports PAUSED rather than stopped, which still counts as
                // active for the notification and the published state.
                return PlaybackStateCompat.STATE_PAUSED;
            default:
                // Covers STATE_IDLE, e.g. after stop(false) or before prepare.
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    /**
     * Plays the item, from where it stood when it is the one already loaded.
     */
    public void play(QueueItem item) {
        String mediaId = item.getDescription().getMediaId();
        // TextUtils.equals treats two nulls as equal and null against non-null as different, so
        // the first play always counts as a change.
        boolean mediaChanged = !TextUtils.equals(mediaId, currentMediaId);
        if (mediaChanged) {
            currentMediaId = mediaId;
        }
        if (exoPlayer == null) {
            // Built on first play; a fresh player always counts as a media change below, even for
            // the same id.
            exoPlayer = new ExoPlayer.Builder(context).build();
            // Passing true hands audio focus to the player, which then pauses and resumes on focus
            // changes by itself.
            exoPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA).build(), true);
            // Added once per player; it reads the callback field at event time, so a later
            // setCallback still takes effect.
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // An ended track goes only to onCompletion, not also to
                    // onPlaybackStatusChanged, leaving the manager to move on in the queue.
                    if (playbackState == Player.STATE_ENDED) {
                        if (callback != null) {
                            callback.onCompletion();
                        }
                    } else if (callback != null) {
                        callback.onPlaybackStatusChanged(getState());
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    if (callback != null) {
                        callback.onPlaybackStatusChanged(getState());
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    if (callback != null) {
                        callback.onError("ExoPlayer error " + error.getMessage());
                    }
                }
            });
            // Forces the load below, because a new player has no media item yet.
            mediaChanged = true;
        }
        if (mediaChanged) {
            MediaMetadataCompat track = queueManager.getMusic(mediaId);
            // The URI comes from the queue manager's metadata for the id, not from the queue item
            // itself.
            String source = track == null ? null : track.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
            if (TextUtils.isEmpty(source)) {
                if (callback != null) {
                    callback.onError("No source for " + mediaId);
                }
                // Cleared so the next play of the same id counts as a change and tries loading
                // again; whatever the player held before stays set.
                currentMediaId = null;
                return;
            }
            queueManager.onSongLoaded(true);
            // Only spaces are escaped before parsing: "a b.mp3" becomes "a%20b.mp3", and other
            // characters pass unchanged.
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(source.replaceAll(" ", "%20"))));
            exoPlayer.prepare();
        } else if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            exoPlayer.prepare();
        }
        playOnFocusGain = true;
        // Starts or resumes; with the same item already ready, playback continues from its current
        // position.
        exoPlayer.setPlayWhenReady(true);
    }

    public void pause() {
        playOnFocusGain = false;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void seekTo(long position) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(position);
        }
    }

    /**
     * Stops playing; with releasePlayer the player itself is let go, and the next play makes one.
     */
    public void stop(boolean releasePlayer) {
        playOnFocusGain = false;
        if (exoPlayer != null) {
            // Without a release the item stays set and the player goes idle, so playing the same
            // item again only re-prepares it.
            exoPlayer.stop();
            if (releasePlayer) {
                exoPlayer.release();
                exoPlayer = null;
                currentMediaId = null;
            }
        }
        // STATE_STOPPED is reported even when no player existed.
        if (callback != null) {
            callback.onPlaybackStatusChanged(PlaybackStateCompat.STATE_STOPPED);
        }
    }
}

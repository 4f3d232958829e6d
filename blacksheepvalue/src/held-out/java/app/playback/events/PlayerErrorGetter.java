/*
 * Static shortcut that returns the given player's getPlayerError_2 result, which may be null.
 */
package app.playback.events;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;

public final class PlayerErrorGetter {
    @Nullable
    public static PlaybackException getPlayerError(ExoPlayer player) {
        return player.getPlayerError_2();
    }
}

/*
 * Gives fixed answers for any media source: no initial timeline (null) and always single-window,
 * whatever source is passed. It also offers a prepare call that fills in the player id itself.
 */
package app.media.sources;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class MediaSourceUtil {
    @Nullable
    public static Timeline getInitialTimeline(MediaSource mediaSource) {
        return null;
    }

    public static boolean isSingleWindow(MediaSource mediaSource) {
        return true;
    }

    @Deprecated
    public static void prepareSourceWithoutPlayerId(MediaSource mediaSource, MediaSource.MediaSourceCaller mediaSourceCaller, TransferListener transferListener) {
        // PlayerId.UNSET fills the player id argument for callers that have no id to give.
        mediaSource.prepareSource(mediaSourceCaller, transferListener, PlayerId.UNSET);
    }
}

/*
 * Receives subtitle cues as a TextOutput and forwards them, sending grouped cues to
 * DownloadHelper.e and plain cue lists, together with this sink, to CueDispatcher.dispatchCues.
 */
package app.download.support;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

import app.subtitle.CueDispatcher;

public final class CueSink implements TextOutput {
    /**
     * The sink keeps no state, so this one shared instance can serve every caller.
     */
    public static final CueSink INSTANCE = new CueSink();

    @Override
    public final void onCues(CueGroup cueGroup) {
        DownloadHelper.e(cueGroup);
    }

    @Override
    public void onCues(List list) {
        CueDispatcher.dispatchCues(this, list);
    }
}

package app.subtitle;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

/**
 * Cues passed here never reach the given TextOutput and are dropped.
 */
public final class CueDispatcher {
    // Deprecated cue callback; intentionally does nothing.
    @Deprecated
    public static void dispatchCues(TextOutput output, List cues) {
    }
}

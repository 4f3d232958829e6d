/*
 * Logs a warning under the given tag with the count appended to the prefix.
 */
package app.playback.events;

import com.google.android.exoplayer2.util.Log;

public final class LogWarner {
    /**
     * For example, warn("Dropped ", 3, tag) logs "Dropped 3".
     */
    public static void warn(String prefix, int count, String tag) {
        Log.w(tag, prefix + count);
    }
}

/*
 * Answers every stream-key request with an empty list, ignoring both the period and the given
 * list.
 */
package app.media.sources;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public final class EmptyStreamKeys {
    public static List emptyStreamKeys(MediaPeriod mediaPeriod, List list) {
        return Collections.emptyList();
    }
}

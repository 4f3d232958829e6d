/*
 * Answers metadata-entry queries without data: both lookups return null, which their @Nullable
 * annotations allow callers to expect, and populateMetadata leaves the builder unchanged.
 */
package app.metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public final class MetadataEntries {
    @Nullable
    public static byte[] entryToBytes(Metadata.Entry entry) {
        return null;
    }

    @Nullable
    public static Format entryToFormat(Metadata.Entry entry) {
        return null;
    }

    public static void populateMetadata(Metadata.Entry entry, MediaMetadata.Builder builder) {
    }
}

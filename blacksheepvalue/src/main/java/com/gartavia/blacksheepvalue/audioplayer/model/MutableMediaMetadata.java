package com.gartavia.blacksheepvalue.audioplayer.model;

import android.support.v4.media.MediaMetadataCompat;

/**
 * A track's metadata, which can be replaced (with album art added, or an ad's) under the same
 * track id.
 */
public class MutableMediaMetadata {

    public MediaMetadataCompat metadata;
    public final String trackId;

    public MutableMediaMetadata(String trackId, MediaMetadataCompat metadata) {
        this.metadata = metadata;
        this.trackId = trackId;
    }
}

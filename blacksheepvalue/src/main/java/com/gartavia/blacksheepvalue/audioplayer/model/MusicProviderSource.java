package com.gartavia.blacksheepvalue.audioplayer.model;

/**
 * Custom metadata keys used by the music model.
 */

public interface MusicProviderSource {
    /**
     * Custom metadata keys; each must stay distinct from the others.
     */
    String CUSTOM_METADATA_CACHE_DIR = "__CACHE_DIR__";
    String CUSTOM_IS_JINGLE = "__IS_JINGLE__";
    String CUSTOM_IS_LIVE = "__IS_LIVE__";
}

package app.cache.keys;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;

/**
 * Resolves cache keys for ExoPlayer {@link DataSpec}s.
 */
public final class CacheKeyUtils {

    static {
        // Loads the default factory along with this class.
        CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
    }

    /**
     * Returns the cache key for the given {@link DataSpec}.
     *
     * @param dataSpec The data spec whose cache key should be resolved.
     * @return The resolved cache key.
     */
    public static String getCacheKey(DataSpec dataSpec) {
        // Delegates to resolveCacheKey, so both methods always return the same key.
        return resolveCacheKey(dataSpec);
    }

    /**
     * Resolves the cache key for the given {@link DataSpec}.
     *
     * @param dataSpec The data spec whose cache key should be resolved.
     * @return The resolved cache key.
     */
    public static String resolveCacheKey(DataSpec dataSpec) {
        // Prefer an explicitly-provided key if present, otherwise fall back to the canonical URI
        // representation.
        String existingKey = dataSpec.key;
        // Only null falls back to the URI; any non-null key is returned as is. For example, two
        // specs with the same URI and no key resolve to one cache key and share an entry.
        return (existingKey != null) ? existingKey : dataSpec.uri.toString();
    }
}

/*
 * Fetches album art through Glide and keeps the results in one shared LRU cache keyed by URL, each
 * entry a two-element array holding the full bitmap and its icon. fetch answers from the cache
 * when it can; otherwise it loads the image, derives the icon, stores both and then calls the
 * listener. getBigImage and getIconImage only read what earlier fetches stored and return null for
 * anything else.
 */
package com.gartavia.blacksheepvalue.audioplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gartavia.blacksheepvalue.audioplayer.utils.LogHelper;

/**
 * Album art by URL, fetched once and kept in memory at two sizes: the art itself (at most
 * MAX_ART_SIZE on its longer side) and a small icon for notifications.
 */
public final class AlbumArtCache {

    private static final String TAG = LogHelper.makeLogTag(AlbumArtCache.class);
    private static final int MAX_ART_SIZE = 800;
    private static final int ICON_SIZE = 128;
    /**
     * LruCache's default sizeOf counts each entry as one, so this caps the cache at 20 URLs rather
     * than at a byte size.
     */
    private static final int MAX_CACHE_ENTRIES = 20;
    private static final AlbumArtCache INSTANCE = new AlbumArtCache();

    /**
     * Index 0 holds the art and index 1 the icon; both getters and fetch rely on that order.
     */
    private final LruCache<String, Bitmap[]> cache = new LruCache<>(MAX_CACHE_ENTRIES);

    /**
     * Told once the art of a URL is at hand, or why it could not be fetched.
     */
    public abstract static class FetchListener {
        public abstract void onFetched(String artUrl, Bitmap bitmap, Bitmap icon);

        public void onError(String artUrl, Exception e) {
            LogHelper.e(TAG, e, "AlbumArtFetchListener: error while downloading " + artUrl);
        }
    }

    private AlbumArtCache() {
    }

    public static AlbumArtCache getInstance() {
        return INSTANCE;
    }

    public Bitmap getBigImage(String artUrl) {
        Bitmap[] result = cache.get(artUrl);
        return result == null ? null : result[0];
    }

    public Bitmap getIconImage(String artUrl) {
        Bitmap[] result = cache.get(artUrl);
        return result == null ? null : result[1];
    }

    public void fetch(Context context, final String artUrl, final FetchListener listener) {
        Bitmap[] cached = cache.get(artUrl);
        if (cached != null) {
            // A cache hit is reported synchronously on the caller's thread, before fetch returns.
            listener.onFetched(artUrl, cached[0], cached[1]);
            return;
        }
        // The application context ties the request to the application's lifecycle rather than to
        // the calling screen's.
        Glide.with(context.getApplicationContext()).asBitmap().load(artUrl).into(new CustomTarget<Bitmap>(MAX_ART_SIZE, MAX_ART_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The scale never exceeds 1, so small art is not enlarged; e.g. 800x600 gives
                // 128/800 = 0.16 and a 128x96 icon, while 100x50 keeps scale 1.
                float scale = Math.min(1f, (float) ICON_SIZE / Math.max(resource.getWidth(), resource.getHeight()));
                // Math.max(1, ...) keeps each side at least one pixel, since rounding a very thin
                // image's short side could give zero, which createScaledBitmap rejects.
                Bitmap icon = Bitmap.createScaledBitmap(resource, Math.max(1, Math.round(resource.getWidth() * scale)),
                        Math.max(1, Math.round(resource.getHeight() * scale)), true);
                Bitmap[] bitmaps = {resource, icon};
                cache.put(artUrl, bitmaps);
                listener.onFetched(artUrl, resource, icon);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Failures are not cached, so a later fetch of the same URL tries again.
                listener.onError(artUrl, new IllegalArgumentException("Could not load " + artUrl));
            }

            // Left empty: the target holds no view or other reference that needs clearing.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}

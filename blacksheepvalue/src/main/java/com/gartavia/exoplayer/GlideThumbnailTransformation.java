/*
 * A Glide transformation that crops one preview frame for a seek position out of a 7x7 sprite
 * sheet. The constructor turns the position into a grid cell and transform cuts that cell out. The
 * cache key, equals and hashCode all use the cell, so Glide reuses a result for every position in
 * the same cell.
 */
package com.gartavia.exoplayer;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Cuts the preview frame for a playback position out of a sprite sheet: a grid of
 * MAX_COLUMNS x MAX_LINES frames, one every THUMBNAILS_EACH milliseconds, read row by row.
 */
public class GlideThumbnailTransformation extends BitmapTransformation {

    private static final int MAX_LINES = 7;
    private static final int MAX_COLUMNS = 7;
    private static final int THUMBNAILS_EACH = 5000;

    private final int x;
    private final int y;

    public GlideThumbnailTransformation(long position) {
        // For example, 37000 ms gives frame 7, which is row 1, column 0.
        int square = (int) position / THUMBNAILS_EACH;
        y = square / MAX_LINES;
        x = square % MAX_COLUMNS;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth() / MAX_COLUMNS;
        int height = toTransform.getHeight() / MAX_LINES;
        // Rows past the last one are held on the last row, while the column still wraps modulo
        // MAX_COLUMNS.
        int row = Math.min(y, MAX_LINES - 1);
        return Bitmap.createBitmap(toTransform, x * width, row * height, width, height);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is eight bytes: x, then y, as ints.
        byte[] data = ByteBuffer.allocate(8).putInt(x).putInt(y).array();
        messageDigest.update(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideThumbnailTransformation
                && ((GlideThumbnailTransformation) o).x == x && ((GlideThumbnailTransformation) o).y == y;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + GlideThumbnailTransformation.class.hashCode();
    }
}

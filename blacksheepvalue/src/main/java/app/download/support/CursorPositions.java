/*
 * Derives position tests and moves for a DownloadCursor using only getCount, getPosition and
 * moveToPosition. Position -1 means before the first row, and position count means after the last.
 */
package app.download.support;

import com.google.android.exoplayer2.offline.DownloadCursor;

public final class CursorPositions {
    public static boolean isAfterLast(DownloadCursor cursor) {
        int count = cursor.getCount();
        boolean afterLast = true;
        // An empty cursor counts as both before the first row and after the last, whatever its
        // position.
        if (count == 0) {
            return true;
        }
        if (cursor.getPosition() != cursor.getCount()) {
            afterLast = false;
        }
        return afterLast;
    }

    public static boolean isBeforeFirst(DownloadCursor cursor) {
        int count = cursor.getCount();
        boolean beforeFirst = true;
        if (count == 0) {
            return true;
        }
        if (cursor.getPosition() != -1) {
            beforeFirst = false;
        }
        return beforeFirst;
    }

    public static boolean isFirst(DownloadCursor cursor) {
        return cursor.getPosition() == 0 && cursor.getCount() != 0;
    }

    public static boolean isLast(DownloadCursor cursor) {
        int count = cursor.getCount();
        // With 3 rows, last means position 2. The count != 0 check stops an empty cursor, where
        // count - 1 is -1, from matching at the before-first position.
        return cursor.getPosition() == count + -1 && count != 0;
    }

    public static boolean moveToFirst(DownloadCursor cursor) {
        return cursor.moveToPosition(0);
    }

    public static boolean moveToLast(DownloadCursor cursor) {
        // On an empty cursor this asks for position -1, and the result is whatever moveToPosition
        // returns.
        return cursor.moveToPosition(cursor.getCount() - 1);
    }

    public static boolean moveToNext(DownloadCursor cursor) {
        // Moves are relative to the current position, so moving next from -1 reaches row 0.
        return cursor.moveToPosition(cursor.getPosition() + 1);
    }

    public static boolean moveToPrevious(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() - 1);
    }
}

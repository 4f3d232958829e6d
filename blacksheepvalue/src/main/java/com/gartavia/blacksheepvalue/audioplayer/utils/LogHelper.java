/*
 * Logging helpers that build a prefixed tag from a class. A message is joined from its parts only
 * when Log.isLoggable allows the tag at that level, and the error overload appends the throwable's
 * stack trace.
 */
package com.gartavia.blacksheepvalue.audioplayer.utils;

import android.util.Log;

/**
 * Logging for the audio player: a tag per class, and messages built from their parts only when the
 * level is logged.
 */
public final class LogHelper {

    private static final String PREFIX = "bsv_";
    private static final int MAX_TAG_LENGTH = 23;

    private LogHelper() {
    }

    public static String makeLogTag(Class<?> cls) {
        String tag = PREFIX + cls.getSimpleName();
        // Cut to 23 characters: bsv_ plus PlaybackControlsFragment is 28 characters and is kept as
        // bsv_PlaybackControlsFra.
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public static void d(String tag, Object... messages) {
        log(tag, Log.DEBUG, null, messages);
    }

    public static void e(String tag, Object... messages) {
        log(tag, Log.ERROR, null, messages);
    }

    public static void e(String tag, Throwable t, Object... messages) {
        log(tag, Log.ERROR, t, messages);
    }

    private static void log(String tag, int level, Throwable t, Object... messages) {
        // Checked before the parts are joined, so dropped messages cost no string building.
        if (!Log.isLoggable(tag, level)) {
            return;
        }
        StringBuilder message = new StringBuilder();
        for (Object part : messages) {
            // Each part goes through StringBuilder.append(Object), so a null part prints as null.
            message.append(part);
        }
        if (t != null) {
            message.append('\n').append(Log.getStackTraceString(t));
        }
        Log.println(level, tag, message.toString());
    }
}

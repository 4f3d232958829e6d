/*
 * Combines int flags with bitwise OR. The shorter overloads fill the missing flags with zero and
 * always OR in 128 as the fifth value.
 */
package app.playback.events;

import android.annotation.SuppressLint;

public final class BitFlags {
    public static int orFlagsOne(
            int f1) {
        return orFlagsThree(f1, 0, 0);
    }

    public static int orFlagsThree(
            int f1,
            int f2,
            int f3) {
        // For example, orFlagsOne(1) gives 1|0|0|0|128 = 129; neither shorter overload can return
        // a value with bit 128 cleared.
        return orFlagsFive(f1, f2, f3, 0, 128);
    }

    @SuppressLint("WrongConstant")
    public static int orFlagsFive(
            int f1,
            int f2,
            int f3,
            int f4,
            int f5) {
        return f1 | f2 | f3 | f4 | f5;
    }
}

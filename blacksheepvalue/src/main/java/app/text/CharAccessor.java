/*
 * Reads one char at the index and returns whatever the Kotlin function yields for it; an
 * out-of-range index throws IndexOutOfBoundsException from charAt.
 */
package app.text;

import kotlin.jvm.functions.Function1;

public final class CharAccessor {
    public static Object mapCharAt(CharSequence charSequence, int index, Function1 function1) {
        return function1.invoke(charSequence.charAt(index));
    }
}

/*
 * Adds four strings to a raw HashSet one by one; duplicates are ignored, so the set's size grows
 * by zero to four.
 */
package app.util.sets;

import java.util.HashSet;

public final class HashSetUtils {
    public static void addFourStrings(HashSet hashSet, String str, String str2, String str3, String str4) {
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }
}

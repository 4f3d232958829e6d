package format;

public final class SuffixFormatter {
    /**
     * Writes count in decimal after prefix; ("", 999) gives "999".
     */
    public static String format(String prefix, long count) {
        return prefix + count;
    }
}

package text;

public final class StringAppendHelper {
    /**
     * Appends value and suffix to builder and returns the whole text; (new StringBuilder("2ch, "),
     * 48000, "Hz") gives "2ch, 48000Hz".
     */
    public static String appendWithSuffix(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}

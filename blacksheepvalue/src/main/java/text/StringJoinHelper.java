package text;

public final class StringJoinHelper {
    /**
     * Joins first and second with separator between them.
     */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}

package app.strings;

public final class DownloadPathBuilder {
    /**
     * Appends first, second and third to builder and returns the whole text.
     */
    public static String build(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}

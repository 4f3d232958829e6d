package text;

public final class FileNameBuilder {
    /**
     * Returns a new builder holding start, so callers can keep appending.
     */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}

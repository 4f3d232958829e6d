package builders;

public final class FileNameBuilder {
    /**
     * Returns a new builder holding start, so callers can keep appending.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}

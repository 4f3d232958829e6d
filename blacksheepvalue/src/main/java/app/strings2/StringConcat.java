package app.strings2;

public final class StringConcat {
    /**
     * A null argument becomes the text "null" rather than throwing.
     */
    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}

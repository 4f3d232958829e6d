package app.strings;

public final class StringConcat {
    /**
     * The long is written in decimal and a null prefix or suffix becomes "null"; concat("id=", -5,
     * ";") gives "id=-5;".
     */
    public static String concat(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }
}

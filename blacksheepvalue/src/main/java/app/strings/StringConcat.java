/*
 * Joins the parts with +, so a null part becomes "null"; for example, concat("id=", 42, ";") gives
 * "id=42;".
 */
package app.strings;

public final class StringConcat {
    public static String concat(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}

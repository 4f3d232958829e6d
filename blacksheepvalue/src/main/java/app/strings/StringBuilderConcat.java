/*
 * Appends prefix, the decimal value and suffix to a new StringBuilder; a null string appears as
 * "null".
 */
package app.strings;

public final class StringBuilderConcat {
    public static StringBuilder concatToBuilder(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}

/*
 * Joins three strings in order; a null part appears as the text "null".
 */
package app.transport.util;

/**
 * String joining used when building request URLs.
 */
public final class StringBuilderHelper {

    private StringBuilderHelper() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}

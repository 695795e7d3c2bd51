/*
 * Joins two strings in order; a null part appears as "null".
 */
package app.transport.util;

/**
 * String joining used when building request URLs.
 */
public final class StringFormat {

    private StringFormat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

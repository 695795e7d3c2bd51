/*
 * Holds one constant, 13 (the 5 letters of "event" plus 8 digits), used to compare file names by
 * day; the class cannot be instantiated.
 */
package app.logs;

/**
 * Naming of the event log files: "event" followed by the day they were written (yyyyMMdd) and a
 * running part, so the first PREFIX_LENGTH characters name the day of a file.
 */
public final class LogConfig {
    /** Length of "event" plus the 8-digit day. */
    public static final int PREFIX_LENGTH = "event".length() + 8;

    private LogConfig() {
    }
}

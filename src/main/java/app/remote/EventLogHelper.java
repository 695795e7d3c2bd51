/*
 * Logs through the given logger with the suffix appended to the details text, e.g. "OrderId: " and
 * 42 give "OrderId: 42".
 */
package app.remote;

import app.logging.ApplicationLogger;

import kotlin.jvm.internal.Intrinsics;

public final class EventLogHelper {
    public static void logEvent(int suffix, String details, ApplicationLogger applicationLogger, int level, String tag, String message) {
        applicationLogger.onLogMessage(level, tag, message, Intrinsics.stringPlus(details, suffix));
    }
}

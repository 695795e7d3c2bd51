/*
 * Appends a calendar field, a separator, then a second field plus an offset; offset 1 turns
 * zero-based Calendar.MONTH into 1 to 12.
 */
package app.remote;

import java.util.Calendar;

public final class CalendarFormatter {
    public static void appendFields(Calendar calendar, int firstField, StringBuilder builder, char separator, int secondField, int offset) {
        builder.append(calendar.get(firstField));
        builder.append(separator);
        builder.append(calendar.get(secondField) + offset);
    }
}

/*
 * Formats the current moment using whatever pattern, locale and time zone the caller's
 * SimpleDateFormat carries.
 */
package app.ui.dispatch;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateFormatter {
    public static String formatNow(SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date());
    }
}

// Stand-in for the app's backend server (which can't be had): reads the date forms the app sends
// (query dates like "2024-3-1", ISO date-times, Gson's default Date text) and writes ISO ones.
package stubs.backend;

import java.text.DateFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.Locale;

/**
 * Parses date texts by trying these forms in order: an ISO date-time with an offset (moved to the
 * system zone), a local date-time with T or a space, a day such as 2024-3-1 (taken at midnight),
 * then DateFormat's default text in the US locale and then the default locale. Text that none of
 * these reads gives null. until stretches a day-only end to its last nanosecond.
 */
final class Dates {
    private Dates() {}

    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    /** Now, as the app's order dates are written (yyyy-MM-dd'T'HH:mm:ss, local time). */
    static String now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(LOCAL);
    }

    static String format(LocalDateTime t) {
        return t.truncatedTo(ChronoUnit.SECONDS).format(LOCAL);
    }

    /** A date-time in the ISO form Gson reads into a java.util.Date (with offset). */
    static String iso(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).format(ISO);
    }

    /** True when the text is a day only (no time part). */
    static boolean dayOnly(String s) {
        return s != null && !s.contains("T") && !s.contains(":");
    }

    /** The instant the text names, or null when it can't be read. */
    static LocalDateTime parse(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        s = s.trim();
        try {
            return OffsetDateTime.parse(s).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
        } catch (DateTimeParseException ignored) { }
        try {
            return LocalDateTime.parse(s.replace(' ', 'T'));
        } catch (DateTimeParseException ignored) { }
        try {
            return LocalDate.parse(s, DAY).atStartOfDay();
        } catch (DateTimeParseException ignored) { }
        // Gson's default Date text; JDKs differ on the space before AM/PM (plain or narrow).
        String plain = s.replace('\u202f', ' ');
        String[] forms = {s, plain, plain.replace(" AM", "\u202fAM").replace(" PM", "\u202fPM")};
        for (Locale l : new Locale[]{Locale.US, Locale.getDefault()}) {
            DateFormat f = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, l);
            for (String form : forms) {
                try {
                    Date d = f.parse(form);
                    return LocalDateTime.ofInstant(d.toInstant(), ZoneId.systemDefault());
                } catch (ParseException ignored) { }
            }
        }
        return null;
    }

    /** Start of a range: the text's instant (a day starts at midnight). */
    static LocalDateTime from(String s) {
        return parse(s);
    }

    /** End of a range: a day only means the whole day. */
    static LocalDateTime until(String s) {
        LocalDateTime t = parse(s);
        if (t != null && dayOnly(s)) t = t.plusDays(1).minusNanos(1);
        return t;
    }

    static boolean within(LocalDateTime t, LocalDateTime from, LocalDateTime until) {
        if (t == null) return false;
        return (from == null || !t.isBefore(from)) && (until == null || !t.isAfter(until));
    }
}

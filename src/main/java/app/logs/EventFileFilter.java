/*
 * Accepts a file name only when it starts with "event", case-sensitively; the directory argument
 * is ignored.
 */
package app.logs;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    public static final EventFileFilter instance = new EventFileFilter();

    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith("event");
    }
}

package app.support;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A {@link FilenameFilter} that checks whether individual filenames match a static
 * {@link java.util.regex.Pattern}.
 */
public final class PatternFilenameFilter implements FilenameFilter {

    /**
     * One shared instance is enough because the filter keeps no state of its own.
     */
    public static final PatternFilenameFilter INSTANCE = new PatternFilenameFilter();

    @Override
    public final boolean accept(File dir, String filename) {
        // The directory is ignored and the whole name must match the pattern, not just part of it.
        return Patterns.A_F_PATTERN.matcher(filename).matches();
    }
}

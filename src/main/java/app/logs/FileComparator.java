/*
 * Holds two shared File orderings, picked by kind: whole names in reverse order, or a fixed-length
 * leading prefix of each name in ascending order.
 */
package app.logs;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator {
    public static final FileComparator byNameDescending;
    public static final FileComparator byPrefix;
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Kind 0 compares whole names and any other kind compares prefixes; for example, "event_b"
        // sorts before "event_a" under kind 0.
        switch (this.kind) {
            case 0:
                // Whole file name, in descending order
                String otherName = ((File) second).getName();
                return otherName.compareTo(((File) first).getName());
            default:
                // Only the leading part of the file name, in ascending order
                String firstName = ((File) first).getName();
                // Each name must be at least LogConfig.PREFIX_LENGTH characters long or substring
                // throws; equal prefixes compare as 0, so the sort decides their relative order.
                String firstPrefix = firstName.substring(0, LogConfig.PREFIX_LENGTH);
                String secondName = ((File) second).getName();
                String secondPrefix = secondName.substring(0, LogConfig.PREFIX_LENGTH);
                return firstPrefix.compareTo(secondPrefix);
        }
    }

    static {
        FileComparator descending = new FileComparator(0);
        byNameDescending = descending;
        FileComparator prefix = new FileComparator(1);
        byPrefix = prefix;
    }
}

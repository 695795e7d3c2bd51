/*
 * Holder of one precompiled pattern; with matches() the whole name must be hex digits, and an
 * empty name never matches.
 */
package app.support;

import java.util.regex.Pattern;

/**
 * Compiled patterns shared by the file filters.
 */
public final class Patterns {

    /**
     * Names made only of lowercase hex digits (0-9, a-f), such as generated ids.
     */
    public static final Pattern A_F_PATTERN = Pattern.compile("[0-9a-f]+");

    private Patterns() {
    }
}

/*
 * Input filter, shared as a single instance, that drops an entire insertion when it contains any
 * character other than a letter or digit.
 */
package app.input;

import android.text.InputFilter;
import android.text.Spanned;

public final class AlphanumericFilter implements InputFilter {

    public static final AlphanumericFilter INSTANCE = new AlphanumericFilter();

    // Rejects the whole change if any inserted character is neither a letter nor a digit
    @Override
    public final CharSequence filter(CharSequence source,
                              int start,
                              int end,
                                     Spanned dest,
                              int dstart,
                              int dend) {
        // Walks source from start up to end; for example, pasting "ab-1" stops at '-' and nothing
        // is inserted.
        int i = start;
        if (i < end) {
            while (true) {
                int next = i + 1;
                char c = source.charAt(i);
                if (!Character.isLetterOrDigit(c)) {
                    return "";
                }

                if (next >= end) {
                    break;
                }

                i = next;
            }
        }

        // Null keeps the edit unchanged, including deletions, where start equals end and the loop
        // never runs.
        return null;
    }
}

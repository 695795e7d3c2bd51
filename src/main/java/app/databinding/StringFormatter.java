/*
 * Appends String.format(format, args) and then targetName to the caller's builder, and returns all
 * of its text, earlier content included.
 */
package app.databinding;

public final class StringFormatter {

    public static String appendFormatted(String format, Object[] args, StringBuilder builder,
                                         String targetName) {
        builder.append(String.format(format, args));
        builder.append(targetName);

        return builder.toString();
    }
}

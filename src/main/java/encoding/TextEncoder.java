package encoding;

import java.nio.charset.StandardCharsets;

/** Encodes field text for terminal messages: one byte per character (ISO-8859-1). */
public final class TextEncoder {
    private TextEncoder() {
    }

    /** A null value encodes as no bytes. */
    public static byte[] encode(String value) {
        if (value == null) {
            return new byte[0];
        }
        return value.getBytes(StandardCharsets.ISO_8859_1);
    }
}

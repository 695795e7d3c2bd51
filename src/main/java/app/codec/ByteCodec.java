/*
 * Static byte helpers for the terminal protocol: hex conversion, display text for logs, and
 * building a framed message with its length and check byte. Text and bytes convert through
 * ISO-8859-1, which maps every byte to one character and back unchanged, so payloads survive the
 * round trip.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for terminal frames: STX, type, two length bytes (big-endian), payload, ETX and an
 * LRC (XOR of every byte from the type to the ETX). Field text is carried one byte a character
 * (ISO-8859-1).
 */
public final class ByteCodec {

    public static final int STX = 0x02;
    public static final int ETX = 0x03;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteCodec() {
    }

    public static String toHex(byte[] data) {
        return toHex(data, data.length);
    }

    /**
     * The first length bytes as upper-case hex.
     */
    public static String toHex(byte[] data, int length) {
        // The count is clamped to the array, so a length past its end just converts all of it.
        int n = Math.min(length, data.length);
        char[] out = new char[n * 2];
        for (int i = 0; i < n; i++) {
            // The 0x0F mask undoes sign extension. Byte -1 (0xFF) is still negative after the
            // shift, and masking gives 15, so it prints as "FF".
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * @throws IllegalArgumentException for an odd length or a character that is not hex.
     */
    public static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string has odd length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit accepts either case and returns -1 for a non-hex character; "0a"
            // gives 0x0A.
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Field content bytes as text.
     */
    public static String encode(byte[] data) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    /**
     * A serialized frame (see MessageSerializer) as the bytes to send.
     */
    public static byte[] toBytes(String frame) {
        return frame.getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * Received frame bytes as the text MessageSerializer.deserialize reads.
     */
    public static String toPayload(byte[] frame) {
        return new String(frame, StandardCharsets.ISO_8859_1);
    }

    /**
     * Whether c can stand as a field id: printable ASCII.
     */
    public static boolean isPresent(int c) {
        // Space and control characters are out; only 0x21 to 0x7E count.
        return c > 0x20 && c < 0x7F;
    }

    /**
     * The type byte of a frame; 0 for a frame too short to have one.
     */
    public static byte messageType(byte[] frame) {
        // The type byte sits at index 1, right after STX.
        return frame == null || frame.length < 2 ? 0 : frame[1];
    }

    /**
     * Printable ASCII as it is, every other byte as &lt;XX&gt;, for logs.
     */
    public static String toDisplayString(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length);
        for (byte b : data) {
            // Bytes of 0x80 and above are negative in Java, fail this test and print as hex. Space
            // prints as itself here, unlike in isPresent.
            if (b >= 0x20 && b < 0x7F) {
                sb.append((char) b);
            } else {
                sb.append('<').append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]).append('>');
            }
        }
        return sb.toString();
    }

    /**
     * Frames type and payload: STX, type, length, payload, ETX, LRC.
     */
    public static byte[] frame(int type, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(payload.length + 6);
        out.write(STX);
        out.write(type);
        // Two bytes, high byte first: a 300-byte payload gives 0x01 0x2C.
        out.write((payload.length >> 8) & 0xFF);
        out.write(payload.length & 0xFF);
        out.write(payload, 0, payload.length);
        out.write(ETX);
        byte[] bytes = out.toByteArray();
        // The LRC covers index 1 to the end: type, length, payload and ETX, but not STX. For type
        // 0x10 and payload 0x31, the frame is 02 10 00 01 31 03 and the LRC is 0x23.
        out.write(lrc(bytes, 1, bytes.length));
        return out.toByteArray();
    }

    /**
     * XOR of bytes[from] up to bytes[to - 1].
     */
    public static int lrc(byte[] bytes, int from, int to) {
        int lrc = 0;
        for (int i = from; i < to; i++) {
            // Masked to 0..255 so a negative byte does not flip the upper bits.
            lrc ^= bytes[i] & 0xFF;
        }
        return lrc;
    }
}

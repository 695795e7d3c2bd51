/*
 * Converts a message into a byte frame and checks a received frame before parsing it, keeping no
 * state between calls. serialize writes an optional flag byte and the field payload, rejects
 * payloads over 0xFFFF bytes and hands the type code and payload to ByteCodec.frame, returning the
 * bytes as ISO-8859-1 text so each char holds one byte. deserialize maps the chars back to bytes,
 * checks the STX/ETX envelope, the two-byte length and the XOR LRC, and passes the bytes to
 * TransportUtils.parsePacket.
 */
package app.codec;

import com.telbelia.sdk.mpos.exception.ArpException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import app.message.CommunicationMessage;
import app.transport.util.TransportUtils;
import packet.KeepAlivePacket;
import app.protocol.NakMessage;
import protocol.DataField;

/**
 * Turns messages into frames and back. A frame is kept as text, one character a byte (see
 * ByteCodec.toBytes / toPayload).
 *
 * Payload of a message with fields: each field starts with 0x1B and its id, a subfield with 0x1C
 * and its id, a subsubfield with 0x1D and its id; the value follows its id. A subfield belongs to
 * the field before it, a subsubfield to the subfield before it.
 */
public final class MessageSerializer {

    public static final int FIELD = 0x1B;
    public static final int SUBFIELD = 0x1C;
    public static final int SUBSUBFIELD = 0x1D;

    private MessageSerializer() {
    }

    /**
     * @throws ArpException for a message with no type, or one that does not fit a frame.
     */
    public static String serialize(CommunicationMessage message) throws ArpException {
        if (message.messageType == null) {
            throw new ArpException("Message " + message + " has no type and cannot be sent");
        }
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        if ((message instanceof NakMessage && ((NakMessage) message).flag)
                || (message instanceof KeepAlivePacket && ((KeepAlivePacket) message).flag)) {
            payload.write(1);
        }
        // Last field and subfield ids written, so repeated ids are not marked again, and the
        // subfield resets when the field changes. Example: (1,0,0,"A"), (1,2,0,"B"), (1,2,3,"C")
        // give 1B 01 A 1C 02 B 1D 03 C.
        int field = 0;
        int subfield = 0;
        for (DataField f : message.fields) {
            // A field with no value is skipped together with its markers and leaves the tracked
            // ids unchanged.
            if (f.value == null || f.value.isEmpty()) {
                continue;
            }
            if (f.fieldNumber != field) {
                payload.write(FIELD);
                // write(int) keeps only the low 8 bits, so ids above 255 wrap.
                payload.write(f.fieldNumber);
                field = f.fieldNumber;
                subfield = 0;
            }
            if (f.subfieldNumber != 0 && f.subfieldNumber != subfield) {
                payload.write(SUBFIELD);
                payload.write(f.subfieldNumber);
                subfield = f.subfieldNumber;
            }
            // Subsubfield ids are not tracked, so every value inside one gets its own marker.
            if (f.subsubfieldNumber != 0) {
                payload.write(SUBSUBFIELD);
                payload.write(f.subsubfieldNumber);
            }
            byte[] value = f.value.getBytes(StandardCharsets.ISO_8859_1);
            payload.write(value, 0, value.length);
        }
        // The limit matches the two-byte length that deserialize reads back.
        if (payload.size() > 0xFFFF) {
            throw new ArpException("Message " + message.messageType + " is too long: " + payload.size() + " bytes");
        }
        byte[] frame = ByteCodec.frame(message.messageType.getCode(), payload.toByteArray());
        return new String(frame, StandardCharsets.ISO_8859_1);
    }

    /**
     * @throws ArpException for a frame that is cut short, has a wrong length or LRC, or an unknown
     *         type.
     */
    public static CommunicationMessage deserialize(String data) throws ArpException {
        int n = data.length();
        // Six bytes is the envelope with no payload: STX, byte 1, two length bytes, ETX and LRC.
        if (n < 6) {
            throw new ArpException("Frame too short: " + n + " bytes");
        }
        int[] bytes = new int[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = data.charAt(i) & 0xFF;
        }
        if (bytes[0] != ByteCodec.STX || bytes[n - 2] != ByteCodec.ETX) {
            throw new ArpException("Frame is not enclosed in STX/ETX");
        }
        // Big-endian length at bytes 2 and 3, so a 10-byte frame must say 4.
        int length = (bytes[2] << 8) | bytes[3];
        if (length != n - 6) {
            throw new ArpException("Frame length " + length + " does not match its " + (n - 6) + " payload bytes");
        }
        // The LRC is the XOR of every byte between STX and the LRC itself, ETX included.
        int lrc = 0;
        for (int i = 1; i < n - 1; i++) {
            lrc ^= bytes[i];
        }
        if (lrc != bytes[n - 1]) {
            throw new ArpException("Frame LRC mismatch");
        }
        return TransportUtils.parsePacket(bytes, length);
    }
}

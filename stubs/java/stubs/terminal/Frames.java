// Stand-in for the payment terminal and the acquirer host: the frame helpers both stand-ins share.
// A frame is STX, type, two length bytes, payload, ETX, LRC (see app.codec.ByteCodec); the payload
// holds fields as app.codec.MessageSerializer writes them and TransportUtils.parseRecords reads them.
package stubs.terminal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.codec.ByteCodec;
import app.codec.MessageSerializer;
import app.protocol.MessageTypes;
import app.transport.util.TransportUtils;
import protocol.DataField;

/**
 * build writes the fields in sorted order. It emits a FIELD marker and id only when the field
 * number changes, a SUBFIELD marker only when a nonzero subfield changes, and a SUBSUBFIELD marker
 * for every nonzero subsubfield. fields turns a frame back into records through the app's parser.
 * isValid reads the length big-endian from bytes 2 and 3, so a frame with an empty payload is six
 * bytes with length 0.
 */
public final class Frames {

    private Frames() {
    }

    /**
     * Whether the frame is whole: STX, a length that fits, ETX and a matching LRC.
     */
    public static boolean isValid(byte[] frame) {
        int n = frame.length;
        if (n < 6 || frame[0] != ByteCodec.STX || frame[n - 2] != ByteCodec.ETX) {
            return false;
        }
        int length = ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
        return length == n - 6 && ByteCodec.lrc(frame, 1, n - 1) == (frame[n - 1] & 0xFF);
    }

    /**
     * The fields of a frame, read as the app reads them.
     */
    public static List<DataField> fields(byte[] frame) {
        int[] bytes = new int[frame.length];
        for (int i = 0; i < frame.length; i++) {
            bytes[i] = frame[i] & 0xFF;
        }
        return TransportUtils.parseRecords(bytes);
    }

    /**
     * The value of the field with these ids; null when absent.
     */
    public static String value(List<DataField> fields, int field, int subfield) {
        for (DataField f : fields) {
            if (f.fieldNumber == field && f.subfieldNumber == subfield && f.subsubfieldNumber == 0) {
                return f.value;
            }
        }
        return null;
    }

    public static String value(List<DataField> fields, int field) {
        return value(fields, field, 0);
    }

    /**
     * Adds a field unless its value is null or empty (the serializer leaves those out too).
     */
    public static void put(List<DataField> fields, int field, int subfield, String value) {
        if (value != null && !value.isEmpty()) {
            fields.add(new DataField(field, subfield, 0, value));
        }
    }

    /**
     * A frame of any type byte with these fields, encoded as MessageSerializer encodes them.
     */
    public static byte[] build(int type, List<DataField> fields) {
        List<DataField> sorted = new ArrayList<>(fields);
        java.util.Collections.sort(sorted);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        int field = 0;
        int subfield = 0;
        for (DataField f : sorted) {
            if (f.fieldNumber != field) {
                payload.write(MessageSerializer.FIELD);
                payload.write(f.fieldNumber);
                field = f.fieldNumber;
                subfield = 0;
            }
            if (f.subfieldNumber != 0 && f.subfieldNumber != subfield) {
                payload.write(MessageSerializer.SUBFIELD);
                payload.write(f.subfieldNumber);
                subfield = f.subfieldNumber;
            }
            if (f.subsubfieldNumber != 0) {
                payload.write(MessageSerializer.SUBSUBFIELD);
                payload.write(f.subsubfieldNumber);
            }
            byte[] value = f.value.getBytes(StandardCharsets.ISO_8859_1);
            payload.write(value, 0, value.length);
        }
        return ByteCodec.frame(type, payload.toByteArray());
    }

    // region frames a terminal sends to have the app forward them to the acquirer host

    public static byte[] connect() {
        return build(MessageTypes.CONNECT, new ArrayList<DataField>());
    }

    public static byte[] disconnect() {
        return build(MessageTypes.DISCONNECT, new ArrayList<DataField>());
    }

    /**
     * An authorisation request for the host: transaction code, amount in cents, terminal id and STAN.
     */
    public static byte[] hostRequest(String code, long amountCents, String terminalId, String stan) {
        List<DataField> fields = new ArrayList<>();
        put(fields, 'X', 0, code);
        put(fields, 'A', 0, Long.toString(amountCents));
        put(fields, 'T', 0, terminalId);
        put(fields, 'N', 0, stan);
        return build(MessageTypes.HOST_DATA, fields);
    }

    // endregion
}

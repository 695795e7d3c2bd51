/*
 * Maps each frame kind to its type byte; forCode looks a kind up from a received byte by scanning
 * all values.
 */
package messages;

/**
 * Kinds of frames exchanged with the terminal, by the type byte that follows STX.
 */
public enum MessageType {
    ACK(6),
    NAK(21),
    KEEP_ALIVE(65),
    /** Transaction request of the app. */
    TRANSACTION_REQUEST(104),
    /** The terminal's response to a transaction request. */
    TRANSACTION_RESPONSE(99),
    /** Event from the terminal during a transaction (progress, prompt, ticket...). */
    EVENT(101),
    /** Answer of the app to an event. */
    EVENT_RESPONSE(116);

    private final byte code;

    MessageType(int code) {
        // Every code is below 128, so the narrowing cast keeps the value unchanged.
        this.code = (byte) code;
    }

    public byte getCode() {
        return code;
    }

    /**
     * Null for a type byte that names no known frame.
     */
    public static MessageType forCode(int code) {
        for (MessageType type : values()) {
            // Both sides are compared as bytes, so only the low 8 bits of the argument count: 99
            // and 355 both give TRANSACTION_RESPONSE.
            if (type.code == (byte) code) {
                return type;
            }
        }
        return null;
    }
}

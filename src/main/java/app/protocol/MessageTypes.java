/*
 * Holds the frame type bytes used for host forwarding. ROUTED_TYPES must stay in ascending order
 * for the binary search, and the three constants already are. isRouted tests only the two
 * acknowledgement types and isFinal tests only DISCONNECT, so membership in ROUTED_TYPES and
 * isRouted are separate, independent tests.
 */
package app.protocol;

/**
 * Frame types of the host forwarding: the terminal opens the host connection with CONNECT, sends
 * host data, and ends with DISCONNECT; ACK and NAK go to the host only while it waits for them.
 */
public final class MessageTypes {

    public static final byte CONNECT = 0x43;
    public static final byte DISCONNECT = 0x44;
    public static final byte HOST_DATA = 0x48;

    /**
     * Types always forwarded to the host; sorted, for binary search.
     */
    public static final byte[] ROUTED_TYPES = {CONNECT, DISCONNECT, HOST_DATA};

    private MessageTypes() {
    }

    /**
     * ACK and NAK, forwarded only while a host connection is open.
     */
    public static boolean isRouted(byte type) {
        return type == 6 || type == 21;
    }

    /**
     * DISCONNECT ends the host exchange.
     */
    public static boolean isFinal(byte type) {
        return type == DISCONNECT;
    }
}

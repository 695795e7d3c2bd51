/*
 * Static helper that turns a frame into a one-line log text; the direction enum only selects the
 * arrow prefix.
 */
package app.logging;

import app.codec.ByteCodec;
import app.message.CommunicationMessage;

/**
 * Log lines for the messages exchanged with the terminal.
 */
public final class LogMessages {

    public enum Direction {
        /** From the terminal to the app. */
        IN,
        /** From the app to the terminal. */
        OUT
    }

    private LogMessages() {
    }

    /**
     * Direction, message type, transaction code and the frame bytes in readable form.
     */
    public static String format(Direction direction, CommunicationMessage message, byte[] frame) {
        // The message must not be null; a null header drops the bracket part and a null frame
        // leaves a trailing space, so OUT with no header gives "App ==> Terminal :: " plus the
        // type plus " ".
        return (direction == Direction.IN ? "Terminal ==> App :: " : "App ==> Terminal :: ")
                + message.messageType
                + (message.header != null ? " [" + message.header + "]" : "")
                + " " + (frame == null ? "" : ByteCodec.toDisplayString(frame));
    }
}

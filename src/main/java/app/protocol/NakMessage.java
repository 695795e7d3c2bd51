/*
 * A NAK frame is created without data fields. flag is a plain public field that stays false until
 * it is set.
 */
package app.protocol;

import app.message.CommunicationMessage;
import messages.MessageType;

/**
 * Negative acknowledgement: the last frame was not understood and is to be sent again. The flag
 * is its optional one-byte payload (1).
 */
public class NakMessage extends CommunicationMessage {

    public boolean flag;

    public NakMessage() {
        super(MessageType.NAK, null);
    }
}

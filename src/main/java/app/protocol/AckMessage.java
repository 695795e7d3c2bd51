/*
 * An ACK frame carries no data fields, so null is passed as the field list.
 */
package app.protocol;

import app.message.CommunicationMessage;
import messages.MessageType;

/**
 * Positive acknowledgement of the last frame.
 */
public class AckMessage extends CommunicationMessage {

    public AckMessage() {
        super(MessageType.ACK, null);
    }
}

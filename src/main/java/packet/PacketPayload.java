/*
 * Wraps the fields of a received event in a message of type EVENT for the base class.
 */
package packet;

import java.util.List;

import app.message.CommunicationMessage;
import messages.MessageType;
import protocol.DataField;

/**
 * Event from the terminal during a transaction, with its fields.
 */
public class PacketPayload extends CommunicationMessage {

    public PacketPayload(List<DataField> records) {
        super(MessageType.EVENT, records);
    }
}

/*
 * Wraps the response fields in a message typed TRANSACTION_RESPONSE for the base class.
 */
package packet;

import java.util.List;

import app.message.CommunicationMessage;
import messages.MessageType;
import protocol.DataField;

/**
 * The terminal's response to a transaction request, with its fields.
 */
public class ReadPacket extends CommunicationMessage {

    public ReadPacket(List<DataField> records) {
        super(MessageType.TRANSACTION_RESPONSE, records);
    }
}

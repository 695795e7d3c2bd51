package packet;

import java.util.List;

import app.message.CommunicationMessage;
import messages.MessageType;
import protocol.DataField;

/**
 * Confirmation data read from the terminal, with its fields.
 */
public class ReadPacket extends CommunicationMessage {

    public ReadPacket(List<DataField> records) {
        super(MessageType.READ, records);
    }
}

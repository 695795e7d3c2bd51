/*
 * Wraps the given data fields in a message of type EVENT_RESPONSE by handing the list to the base
 * class constructor.
 */
package app.protocol;

import java.util.List;

import app.message.CommunicationMessage;
import messages.MessageType;
import protocol.DataField;

/**
 * The app's answer to an event of the terminal.
 */
public class TlvMessage extends CommunicationMessage {

    public TlvMessage(List<DataField> fields) {
        super(MessageType.EVENT_RESPONSE, fields);
    }
}

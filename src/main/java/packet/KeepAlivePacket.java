/*
 * Creates a KEEP_ALIVE message with no field list; the flag starts false until a caller sets it.
 */
package packet;

import app.message.CommunicationMessage;
import messages.MessageType;

/**
 * Keep-alive frame; the flag is its optional one-byte payload (1).
 */
public class KeepAlivePacket extends CommunicationMessage {

    public boolean flag;

    public KeepAlivePacket() {
        super(MessageType.KEEP_ALIVE, null);
    }
}

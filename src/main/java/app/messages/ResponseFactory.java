/*
 * Static factory that chooses between the two answer types for a ticket event.
 */
package app.messages;

import java.util.Collections;

import app.message.CommunicationMessage;
import app.protocol.NakMessage;
import app.protocol.TlvMessage;
import app.tags.TlvField;
import protocol.DataField;

/**
 * Answers to a ticket ('T') event.
 */
public final class ResponseFactory {

    private ResponseFactory() {
    }

    /**
     * A ticket that was taken is confirmed with an event answer; one that could not be read gets a
     * NAK so the terminal sends it again.
     */
    public static CommunicationMessage createResponse(boolean accepted) {
        if (!accepted) {
            return new NakMessage();
        }
        // The answer carries a single TLV field with id 'T', the same id as the event it answers.
        return new TlvMessage(Collections.<DataField>singletonList(new TlvField('T')));
    }
}

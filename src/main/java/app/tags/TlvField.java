/*
 * Builds the 'e' field whose value is the single character of the event type code.
 */
package app.tags;

import protocol.DataField;

/**
 * Field 'e' of an event answer: names the event (its type character) that is answered.
 */
public class TlvField extends DataField {

    public TlvField(int eventType) {
        super('e', 0, 0, String.valueOf((char) eventType));
    }
}

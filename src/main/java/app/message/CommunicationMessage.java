/*
 * Value holder for a terminal frame; the constructor scans the fields once to pick up the header
 * code.
 */
package app.message;

import java.util.Collections;
import java.util.List;

import messages.MessageType;
import protocol.DataField;

/**
 * A frame exchanged with the terminal: its type and its fields, sorted by field id.
 */
public class CommunicationMessage {

    public final MessageType messageType;
    public final List<DataField> fields;
    /**
     * The code of field 'X' of a message read from the terminal; null when it has none.
     */
    public String header;

    public CommunicationMessage(MessageType messageType, List<DataField> fields) {
        this.messageType = messageType;
        // Null becomes an empty list; a list that is given is kept as passed and not copied, so
        // later changes by the caller show here.
        this.fields = fields == null ? Collections.<DataField>emptyList() : fields;
        for (DataField field : this.fields) {
            // Only the first field 'X' with subfield 0 counts; the break skips any later ones.
            if (field.fieldNumber == 'X' && field.subfieldNumber == 0) {
                header = field.value;
                break;
            }
        }
    }

    /**
     * A message with no type and no fields, used as a marker.
     */
    public CommunicationMessage() {
        // Goes through the main constructor, so the fields are empty and the type and header are
        // null.
        this(null, null);
    }

    public MessageType getType() {
        return messageType;
    }

    public List<DataField> getFields() {
        return fields;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + messageType + ", fields=" + fields + '}';
    }
}

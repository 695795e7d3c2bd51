/*
 * Builds transaction requests. MessageBuilder starts with field X set to the transaction code, and
 * put adds or overwrites entries keyed by field, subfield and subsubfield number. build sorts a
 * copy of the entries by DataField's natural order into an unmodifiable list for a
 * TRANSACTION_REQUEST message. putField, putSubField and putNestedField differ only in which
 * sub-numbers stay 0.
 */
package packet;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.message.CommunicationMessage;
import message.MessageCode;
import messages.MessageType;
import protocol.DataField;
import protocol.FieldIds;

/**
 * Transaction request the app sends to the terminal. Field 'X' holds the transaction code.
 */
public class ErrorPacket extends CommunicationMessage {

    public ErrorPacket(List<DataField> records) {
        super(MessageType.TRANSACTION_REQUEST, records);
    }

    /**
     * Collects the fields of a request; fields given no value are left out.
     */
    public static class MessageBuilder {

        public final List<DataField> fields = new ArrayList<>();

        public MessageBuilder(MessageCode code) {
            // The char X widens to its int code as the field number, with both sub-numbers set to
            // 0.
            fields.add(new DataField('X', 0, 0, code.code));
        }

        public MessageBuilder putField(int fieldNumber, String value) {
            // Callers pass a field number, and FieldIds.tagOf turns it into the tag stored in the
            // entry.
            return put(FieldIds.tagOf(fieldNumber), 0, 0, value);
        }

        public MessageBuilder putSubField(int fieldNumber, int subfield, String value) {
            return put(FieldIds.tagOf(fieldNumber), subfield, 0, value);
        }

        public MessageBuilder putNestedField(int fieldNumber, int subfield, int subsubfield, String value) {
            return put(FieldIds.tagOf(fieldNumber), subfield, subsubfield, value);
        }

        private MessageBuilder put(int field, int subfield, int subsubfield, String value) {
            // An empty value neither adds an entry nor clears an earlier one.
            if (value == null || value.isEmpty()) {
                return this;
            }
            // a field given twice keeps its last value
            for (DataField existing : fields) {
                if (existing.fieldNumber == field && existing.subfieldNumber == subfield
                        && existing.subsubfieldNumber == subsubfield) {
                    // Replaced in place; the position does not matter because build sorts the
                    // entries.
                    existing.value = value;
                    return this;
                }
            }
            fields.add(new DataField(field, subfield, subsubfield, value));
            return this;
        }

        /**
         * Amounts travel as whole cents; null stays null.
         */
        public String formatAmount(BigDecimal amount) {
            if (amount == null) {
                return null;
            }
            // Example: 12.345 becomes 1234.5 and then rounds to 1235; 12.344 gives 1234, and 7
            // gives "700".
            return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
        }

        public ErrorPacket build() {
            // Sorting a copy leaves the builder's list in the order entries were added, so build
            // can be called again.
            List<DataField> sorted = new ArrayList<>(fields);
            // The code field X is sorted along with the rest, so it need not come first.
            Collections.sort(sorted);
            return new ErrorPacket(Collections.unmodifiableList(sorted));
        }
    }
}

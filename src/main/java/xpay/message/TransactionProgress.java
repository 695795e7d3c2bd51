/*
 * Decodes a list of DataField entries into eight optional progress values. The constructor indexes
 * the fields by number in a TlvMap, then reads each value through FieldIds.tagOf and leaves it
 * null when the field is absent; hasAny reports whether at least one value was present.
 */
package xpay.message;

import protocol.DataField;
import app.logging.Logger2;
import protocol.FieldIds;
import java.util.HashMap;
import java.util.List;
import messaging.Message2;

/**
 * Transaction progress message received while a transaction is running.
 */
public class TransactionProgress implements Message2 {

    public final String terminalId;
    public final Integer amount;
    public final Integer cashbackAmount;
    public final String description;
    public final String stan;
    public final String truncatedPan;
    public final String cardBrand;
    public final String cardExpiration;

    /**
     * Data fields of the progress message, keyed by their tag.
     */
    public class TlvMap extends HashMap<Integer, DataField> {

        public TlvMap(List<DataField> fields) {
            // Sized to the field count; when two fields share a number, the later one wins,
            // because put replaces the earlier entry.
            super(fields.size());

            for (DataField field : fields) {
                put(field.fieldNumber, field);
            }
        }

        public String textValue(int tag) {
            // The argument goes through FieldIds.tagOf before lookup, so a value is found only
            // when tagOf(tag) equals the stored fieldNumber; for example, the constructor asks for
            // 16 to get the terminal ID.
            DataField data = get((int) FieldIds.tagOf(tag));
            return data == null ? null : data.value;
        }

        public Integer integerValue(int tag) {
            DataField data = get((int) FieldIds.tagOf(tag));
            // Integer.valueOf throws NumberFormatException for a value that is present but not
            // numeric, and the exception propagates out of the constructor.
            return data == null ? null : Integer.valueOf(data.value);
        }
    }

    /**
     * A null list fails with NullPointerException when TlvMap reads its size.
     */
    public TransactionProgress(List<DataField> fields) {

        TlvMap tlvMap = new TlvMap(fields);

        terminalId = tlvMap.textValue(16);
        amount = tlvMap.integerValue(1);
        cashbackAmount = tlvMap.integerValue(5);
        description = tlvMap.textValue(4);
        stan = tlvMap.textValue(12);
        truncatedPan = tlvMap.textValue(14);
        cardBrand = tlvMap.textValue(9);
        cardExpiration = tlvMap.textValue(18);
    }

    /**
     * Whether the terminal sent any of the progress values.
     */
    public boolean hasAny() {
        return terminalId != null || amount != null || cashbackAmount != null || description != null
                || stan != null || truncatedPan != null || cardBrand != null || cardExpiration != null;
    }

    @Override
    public String toString() {
        return "XPayTransactionProgress{" +
                "terminalId='" + terminalId + '\'' +
                ", amount=" + amount +
                ", cashbackAmount=" + cashbackAmount +
                ", description='" + description + '\'' +
                ", stan='" + stan + '\'' +
                ", truncatedPAN='" + truncatedPan + '\'' +
                ", cardBrand='" + cardBrand + '\'' +
                ", cardExpiration='" + cardExpiration + '\'' +
                '}';
    }

    static {
        Logger2.getLogger(TransactionProgress.class);
    }
}

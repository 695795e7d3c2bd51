/*
 * Holds one message field as three numeric ids plus a text value, and renders the ids as wire
 * characters. Each id is a character code, with 0 meaning absent. compareTo orders by field, then
 * subfield, then subsubfield, so sorting a list of fields yields the order they are written in.
 * All fields are public and mutable.
 */
package protocol;

/**
 * One field of a terminal message: field, subfield and subsubfield id (0 where absent) and its
 * text value. Fields sort by their ids, the order in which they are written.
 */
public class DataField implements Comparable<DataField> {

    public int fieldNumber;
    public int subfieldNumber;
    public int subsubfieldNumber;
    public String value;

    public DataField(int fieldNumber, int subfieldNumber, int subsubfieldNumber, String value) {
        this.fieldNumber = fieldNumber;
        this.subfieldNumber = subfieldNumber;
        this.subsubfieldNumber = subsubfieldNumber;
        this.value = value;
    }

    /**
     * A null subfield means none.
     */
    public DataField(int fieldNumber, Integer subfieldNumber) {
        // A null subfield is mapped to 0 before unboxing, so no NullPointerException arises; the
        // value starts out null.
        this(fieldNumber, subfieldNumber == null ? 0 : subfieldNumber, 0, null);
    }

    public DataField(int fieldNumber) {
        this(fieldNumber, 0, 0, null);
    }

    /**
     * A subfield of its own, with no subsubfield below it.
     */
    public boolean isProprietary() {
        // For example, ids ('8', 'A', 0) count, while ('8', 'A', 'G') and ('8', 0, 0) do not.
        return subfieldNumber != 0 && subsubfieldNumber == 0;
    }

    /**
     * A part of field 'x', the terminal information.
     */
    public boolean isMsgXFid() {
        // Compares against the character code of 'x', so fieldNumber must hold that character's
        // code, not a position in FieldIds.
        return fieldNumber == 'x';
    }

    /**
     * The ids as the characters they are on the wire, for example "8AG".
     */
    public String getFid() {
        StringBuilder sb = new StringBuilder();
        // Zero ids are skipped, so a field with no subfields gives a one-character id.
        if (fieldNumber != 0) sb.append((char) fieldNumber);
        if (subfieldNumber != 0) sb.append((char) subfieldNumber);
        if (subsubfieldNumber != 0) sb.append((char) subsubfieldNumber);
        return sb.toString();
    }

    public String describe() {
        // A null value prints as null inside the quotes.
        return "fid '" + getFid() + "' with value '" + value + "'";
    }

    @Override
    public int compareTo(DataField other) {
        // Integer.compare avoids the overflow that subtracting large ids could cause. Values are
        // never compared, so two fields with the same ids sort as equal.
        if (fieldNumber != other.fieldNumber) return Integer.compare(fieldNumber, other.fieldNumber);
        if (subfieldNumber != other.subfieldNumber) return Integer.compare(subfieldNumber, other.subfieldNumber);
        return Integer.compare(subsubfieldNumber, other.subsubfieldNumber);
    }

    @Override
    public String toString() {
        return describe();
    }
}

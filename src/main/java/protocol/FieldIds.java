/*
 * Translates field numbers into wire id characters through a fixed table, which is filled once
 * when the class loads. tagOf is the only way in, and it rejects any number outside the table or
 * without an entry.
 */
package protocol;

/**
 * Maps the field numbers the requests and responses use to the field id character sent on the
 * wire (the byte after the field separator).
 */
public final class FieldIds {

    /**
     * The private constructor means only the static lookup is used.
     */
    private FieldIds() {
    }

    /**
     * Field id characters by field number; 0 where a number has no field.
     */
    private static final char[] TAGS = new char[45];

    static {
        // Unassigned indices keep the char default 0, which tagOf treats as no field; the length
        // 45 allows numbers 1 to 44.
        TAGS[1] = 'A';   // amount in cents
        TAGS[4] = 'd';   // description
        TAGS[5] = 'E';   // cashback amount
        TAGS[8] = 'J';   // currency
        TAGS[9] = 'b';   // card brand
        TAGS[12] = 'S';  // STAN
        TAGS[13] = 'P';  // second merchant reference
        TAGS[14] = 'D';  // truncated PAN
        TAGS[15] = 'K';  // merchant reference
        TAGS[16] = 'T';  // terminal id
        TAGS[18] = 'y';  // card expiration
        TAGS[21] = 'R';  // original transaction reference
        TAGS[30] = 'n';  // name of the device that sends the request
        TAGS[40] = 'x';  // terminal information and update settings
        TAGS[42] = '+';  // additional amounts
        TAGS[44] = '8';  // card and payment options
    }

    /**
     * @throws IllegalArgumentException for a number that has no field.
     */
    public static char tagOf(int fieldNumber) {
        // For example, 44 gives '8', while 2 throws because TAGS[2] is 0; 0 and 45 fail the range
        // check before any indexing.
        if (fieldNumber <= 0 || fieldNumber >= TAGS.length || TAGS[fieldNumber] == 0) {
            throw new IllegalArgumentException("Unknown field number " + fieldNumber);
        }
        return TAGS[fieldNumber];
    }
}

/*
 * Pairs each constant with the text written into field X. The text usually equals the constant's
 * name, except for i, QUESTION and RECONCILABLE_REFUND.
 */
package message;

/**
 * Codes carried in field 'X' of a terminal message: one character, or 's' and a second character.
 */
public enum MessageCode {
    A("A"),
    B("B"),
    C("C"),
    E("E"),
    F("F"),
    H("H"),
    K("K"),
    L("L"),
    O("O"),
    P("P"),
    R("R"),
    S("S"),
    U("U"),
    V("V"),
    X("X"),
    Z("Z"),
    f("f"),
    h("h"),
    /**
     * The name and the text differ here, so valueOf on the received text would not find this
     * constant.
     */
    i("M"),
    q("q"),
    r("r"),
    $("$"),
    QUESTION("?"),
    RECONCILABLE_REFUND("^"),
    sA("sA"),
    sC("sC"),
    sD("sD"),
    sE("sE"),
    sI("sI"),
    sL("sL"),
    sO("sO"),
    sT("sT"),
    sU("sU"),
    sa("sa");

    /**
     * The text written into field 'X'.
     */
    public final String code;

    MessageCode(String code) {
        this.code = code;
    }
}

/*
 * Lists the supported payment terminal models, each with a display label that toString returns,
 * such as "Castles MP10".
 */
package payment.model;

public enum TerminalType {
    /**
     * TerminalRegistry keys its handlers by ordinal rather than by the numeric id, so reordering
     * these constants changes those keys.
     */
    MP10(1, "Castles MP10"),
    MP200(2, "Castles MP200"),
    MP_CASTLES(3, "Castles MP10/MP200"),
    VEGA3000(4, "Castles Vega3000"),
    INGENICO(5, "Ingenico"),
    LAN(6, "LAN"),
    LAN_MDNS(7, "LAN mDNS");

    public final String label;

    TerminalType(final int typeId, final String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}

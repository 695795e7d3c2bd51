package xpay.message;

import payment.model.TransactionType;
import packet.ErrorPacket;

/**
 * Requests an update of the terminal.<br />
 * When a WiFi SSID is set, SSID and password are sent with the request.
 */
public class UpdateTerminalRequest extends FinancialRequest {

    public final String wifiSsid;
    public final String wifiPassword;

    /**
     * Without an SSID the message is sent with no WiFi subfields.
     */
    public UpdateTerminalRequest() {
        super(TransactionType.UPDATE_TERMINAL);
        this.wifiSsid = null;
        this.wifiPassword = null;
    }

    public UpdateTerminalRequest(String wifiSsid, String wifiPassword) {
        super(TransactionType.UPDATE_TERMINAL);
        this.wifiSsid = wifiSsid;
        this.wifiPassword = wifiPassword;
    }

    @Override
    public ErrorPacket buildMessage(ErrorPacket.MessageBuilder builder) {
        if (wifiSsid != null) {
            // wifi ssid
            builder.putSubField(40, 0x53, wifiSsid);

            // wifi password
            builder.putSubField(40, 0x50, wifiPassword);
        }
        return builder.build();
    }

    @Override
    public String toString() {
        return "XPayTransactionUpdateTerminalRequest{" +
                "wifiSSID='" + wifiSsid + '\'' +
                ", wifiPassword='" + wifiPassword + '\'' +
                '}';
    }
}

/*
 * Request of type CHECK_TERMINAL_INFORMATION whose answer is parsed into a TerminalInfoResponse by
 * a TerminalInformationProcessor; unlike the financial requests, it chooses its own result type
 * and parser.
 */
package xpay.message;

import app.certificates.ResultHandler;
import app.certificates.TerminalInformationProcessor;
import payment.model.TransactionType;
import packet.ErrorPacket;

/**
 * Request for information about the connected terminal (PED).<br/>
 * Answered by a {@link TerminalInfoResponse}. Optionally requests the list of WiFi networks.
 */
public final class TerminalInfoRequest extends TransactionRequest<TerminalInfoResponse> {

    public final boolean wifiListRequested;

    public TerminalInfoRequest(boolean wifiListRequested) {
        super(TransactionType.CHECK_TERMINAL_INFORMATION);
        this.wifiListRequested = wifiListRequested;
    }

    @Override
    public ResultHandler<TerminalInfoResponse> createResponseParser() {
        // A new processor is created on each call.
        return new TerminalInformationProcessor();
    }

    @Override
    public ErrorPacket buildMessage(ErrorPacket.MessageBuilder builder) {
        // When false, the message goes out with no fields; when true, subfield 0x57 of field 40 is
        // set to "1".
        if(wifiListRequested) {
            builder.putSubField(40, 0x57, "1");
        }

        return builder.build();
    }

    @Override
    public String toString() {
        return "XPayTransactionTerminalInfoRequest{" +
                "getWifiList=" + wifiListRequested +
                '}';
    }
}

/*
 * Financial request of type HANDSHAKE whose message is the builder's output with no fields added,
 * answered as a TransactionResponse.
 */
package xpay.message;

import payment.model.TransactionType;
import packet.ErrorPacket;

/**
 * Handshake request, sent with an empty message.
 */
public class HandshakeRequest extends FinancialRequest {

    public HandshakeRequest() {
        super(TransactionType.HANDSHAKE);
    }

    @Override
    public ErrorPacket buildMessage(ErrorPacket.MessageBuilder builder) {
        return builder.build();
    }

    @Override
    public String toString() {
        return "XPayTransactionHandshakeRequest{}";
    }
}

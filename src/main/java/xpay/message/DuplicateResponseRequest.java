/*
 * Financial request of type DUPLICATE_RESPONSE that adds no fields to the message and hands the
 * builder's output back unchanged; the answer is parsed as a TransactionResponse.
 */
package xpay.message;

import payment.model.TransactionType;
import packet.ErrorPacket;

/**
 * Requests a duplicate of the last transaction response.
 */
public class DuplicateResponseRequest extends FinancialRequest {

    public DuplicateResponseRequest() {
        super(TransactionType.DUPLICATE_RESPONSE);
    }

    @Override
    public ErrorPacket buildMessage(ErrorPacket.MessageBuilder builder) {
        return builder.build();
    }

    @Override
    public String toString() {
        return "XPayTransactionDuplicateResponseRequest{}";
    }
}

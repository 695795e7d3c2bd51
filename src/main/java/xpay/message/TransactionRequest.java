package xpay.message;

import app.certificates.ResultHandler;
import payment.model.TransactionType;
import packet.ErrorPacket;

/**
 * Base transaction request class for all transaction requests.
 * @param <RESULT> The {@link ResponseSink} type that receives the result of the transaction.
 * @see FinancialRequest
 * @see TerminalInfoRequest
 * @see SimpleRequest
 */
public abstract class TransactionRequest<RESULT extends ResponseSink> {

    /**
     * Transaction request type.
     */
    public final TransactionType transactionType;

    /**
     * The type is fixed for the lifetime of the request because the field is final.
     */
    public TransactionRequest(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Converts the object instance to a TLV message.
     * @return The object instance as TLV message.
     */
    public abstract ErrorPacket buildMessage(ErrorPacket.MessageBuilder builder);

    /**
     * Creates a new instance of a response parser handling transaction results.
     */
    public abstract ResultHandler<RESULT> createResponseParser();
}

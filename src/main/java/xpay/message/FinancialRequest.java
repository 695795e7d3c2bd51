/*
 * Fixes the result type of TransactionRequest to TransactionResponse and supplies its parser, so
 * subclasses only pass a transaction type and build their message fields.
 */
package xpay.message;

import app.certificates.ResultHandler;
import app.certificates.TransactionResponseHandler;
import payment.model.TransactionType;

/**
 * Base class for all requests answered by a {@link TransactionResponse}.
 */
public abstract class FinancialRequest extends TransactionRequest<TransactionResponse> {

    public FinancialRequest(TransactionType transactionType) {
        super(transactionType);
    }

    @Override
    public final ResultHandler<TransactionResponse> createResponseParser() {
        return new TransactionResponseHandler();
    }
}

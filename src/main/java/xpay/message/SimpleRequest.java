package xpay.message;

/**
 * Request without a typed result; not implemented.
 */
public abstract class SimpleRequest extends TransactionRequest {

    /**
     * Extends the raw TransactionRequest type, so its result type is unchecked; the transaction
     * type is left null.
     */
    protected SimpleRequest() {
        super(null);
    }
}

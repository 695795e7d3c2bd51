package xpay.message;

/**
 * Reversal transaction request; not implemented.
 */
public abstract class ReversalRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected ReversalRequest() {
        super(null);
    }
}

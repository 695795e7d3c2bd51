package xpay.message;

/**
 * Card read request; not implemented.
 */
public abstract class CardReadRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected CardReadRequest() {
        super(null);
    }
}

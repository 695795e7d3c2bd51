package xpay.message;

/**
 * Void request; not implemented.
 */
public abstract class VoidRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected VoidRequest() {
        super(null);
    }
}

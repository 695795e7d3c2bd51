package xpay.message;

/**
 * Print request; not implemented.
 */
public abstract class PrintRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected PrintRequest() {
        super(null);
    }
}

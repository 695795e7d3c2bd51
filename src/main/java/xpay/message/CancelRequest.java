package xpay.message;

/**
 * Cancel request; not implemented.
 */
public abstract class CancelRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected CancelRequest() {
        super(null);
    }
}

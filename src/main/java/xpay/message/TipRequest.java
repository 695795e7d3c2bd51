package xpay.message;

/**
 * Tip adjustment request; not implemented.
 */
public abstract class TipRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected TipRequest() {
        super(null);
    }
}

package xpay.message;

/**
 * PreAuth transaction request; not implemented.
 */
public abstract class PreAuthRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected PreAuthRequest() {
        super(null);
    }
}

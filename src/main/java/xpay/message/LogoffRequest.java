package xpay.message;

/**
 * Logoff request; not implemented.
 */
public abstract class LogoffRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected LogoffRequest() {
        super(null);
    }
}

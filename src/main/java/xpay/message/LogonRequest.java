package xpay.message;

/**
 * Logon request; not implemented.
 */
public abstract class LogonRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected LogonRequest() {
        super(null);
    }
}

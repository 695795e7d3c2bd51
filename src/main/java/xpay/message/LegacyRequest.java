package xpay.message;

/**
 * Deprecated request type; not implemented.
 */
@Deprecated
public abstract class LegacyRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected LegacyRequest() {
        super(null);
    }
}

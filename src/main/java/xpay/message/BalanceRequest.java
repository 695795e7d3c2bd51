package xpay.message;

/**
 * Card balance request; not implemented.
 */
public abstract class BalanceRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected BalanceRequest() {
        super(null);
    }
}

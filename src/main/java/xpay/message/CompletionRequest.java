package xpay.message;

/**
 * Completion request; not implemented.
 */
public abstract class CompletionRequest extends FinancialRequest {

    /**
     * The transaction type is left null, so subclasses get no type from this constructor.
     */
    protected CompletionRequest() {
        super(null);
    }
}

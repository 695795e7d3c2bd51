/*
 * Abstract FinancialRequest base that fixes the transaction type to VALUE_ADDED_SERVICE for all
 * subclasses.
 */
package vas;

import payment.model.TransactionType;
import xpay.message.FinancialRequest;

/**
 * Request for a value added service (VAS) on the terminal.
 */
public abstract class VasRequest extends FinancialRequest {

    protected VasRequest() {
        super(TransactionType.VALUE_ADDED_SERVICE);
    }
}

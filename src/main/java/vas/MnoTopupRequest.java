/*
 * Abstract FinancialRequest base whose constructor fixes the transaction type to TOPUP for every
 * subclass.
 */
package vas;

import payment.model.TransactionType;
import xpay.message.FinancialRequest;

/**
 * Request to top up a mobile network operator (MNO) prepaid account on the terminal.
 */
public abstract class MnoTopupRequest extends FinancialRequest {

    protected MnoTopupRequest() {
        super(TransactionType.TOPUP);
    }
}

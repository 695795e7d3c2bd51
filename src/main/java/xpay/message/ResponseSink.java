package xpay.message;

import java.util.Date;
import payment.model.TransactionType;

/**
 * Receives transaction data as result of a {@link TransactionRequest}.
 * @see TerminalInfoResponse
 * @see TransactionResponse
 */
public interface ResponseSink {
    /**
     * Sets the STAN of the transaction.
     * @param stan The {@link String} representation of STAN.
     */
    void setStan(String stan);

    /**
     * Sets the EFT terminal (PED) ID where the transaction was executed.
     * @param terminalId The {@link String} ID of the EFT terminal.
     */
    void setTerminalId(String terminalId);

    /**
     * Sets the response code containing the transaction result.
     * @param responseCode For success: 0, otherwise an error code.
     */
    void setResponseCode(int responseCode);

    /**
     * Sets the transaction date of the transaction.
     * @param transactionDate The date of the transaction.
     */
    void setTransactionDate(Date transactionDate);

    /**
     * Sets the amount of money associated with the transaction.
     * @param amount The amount of money.
     */
    void setAmount(int amount);

    /**
     * Sets the transaction type.
     * @param transactionType Transaction type identifier.
     */
    void setTransactionType(TransactionType transactionType);

    /**
     * Sets the authorization code.
     * @param authorizationCode Authorization code for the transaction.
     */
    void setAuthorizationCode(String authorizationCode);
}

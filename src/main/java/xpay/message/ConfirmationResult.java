package xpay.message;

/**
 * Confirmation result sent in a {@link ConfirmationResponse} message according to a {@link ConfirmationRequest}.
 */
public enum ConfirmationResult {
    /**
     * Confirmation approved
     */
    APPROVE(0),

    /**
     * Confirmation rejected
     */
    REJECT(1);

    /**
     * The code is accepted but not stored, so it cannot be read back from the constant.
     */
    ConfirmationResult(int code) {}
}

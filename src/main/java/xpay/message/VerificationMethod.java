package xpay.message;

/**
 * Verification method used to confirm a transaction.
 */
public enum VerificationMethod {
    /**
     * Confirmation by card.
     */
    CARD(0),

    /**
     * Confirmation by signature.
     */
    SIGNATURE(1);

    /**
     * The code is accepted but not stored, so it cannot be read back from the constant.
     */
    VerificationMethod(int code) {}
}

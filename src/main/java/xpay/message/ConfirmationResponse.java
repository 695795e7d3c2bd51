package xpay.message;

/**
 * Result of a confirmation by card or signature.<br/>
 * Answers a {@link ConfirmationRequest} message.
 */
public class ConfirmationResponse {

    public VerificationMethod verificationMethod;
    public ConfirmationResult result;

    /**
     * Either argument may be null; nothing is checked.
     */
    public ConfirmationResponse(VerificationMethod verificationMethod, ConfirmationResult result) {
        this.verificationMethod = verificationMethod;
        this.result = result;
    }

    @Override
    public String toString() {
        return "XPayConfirmationResponse{" +
                "confirmation of " + verificationMethod +
                " is " + result +
                '}';
    }
}

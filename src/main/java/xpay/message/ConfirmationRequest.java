package xpay.message;

import messaging.Message2;

/**
 * Request to confirm the transaction by a {@link VerificationMethod}.<br/>
 * Answered with a {@link ConfirmationResponse} message.
 */
public class ConfirmationRequest implements Message2 {

    public VerificationMethod verificationMethod;
    public String text;

    /**
     * Both fields are public and mutable, so the values may change after construction.
     */
    public ConfirmationRequest(VerificationMethod verificationMethod, String text) {
        this.verificationMethod = verificationMethod;
        this.text = text;
    }

    @Override
    public String toString() {
        return "XPayConfirmationRequest{" +
                " confirmation of " + verificationMethod +
                " with text='" + text + '\'' +
                '}';
    }
}

package xpay.message;

import messaging.Message2;

/**
 * Notification that the EFT communication has finished.
 */
public class EftCommunicationFinished implements Message2 {

    /**
     * Carries no data, so every instance prints the same.
     */
    @Override
    public String toString() {
        return "XPayEFTCommunicationFinished{}";
    }
}

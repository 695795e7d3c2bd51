package xpay.message;

import messaging.Message2;

/**
 * Notification that the communication to the host has finished.
 */
public class HostCommunicationFinished implements Message2 {

    /**
     * Carries no data; every instance prints the same.
     */
    @Override
    public String toString() {
        return "XPayNotificationHostCommunicationFinished{}";
    }
}

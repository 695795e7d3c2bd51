package xpay.message;

import messaging.Message2;

/**
 * Progress message received while a transaction is running.
 */
public class ProgressMessage implements Message2 {

    public String text;

    /**
     * The text may be null, which prints as "null".
     */
    public ProgressMessage(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "XPayProgressMessage{" +
                "with text '" + text + '\'' +
                '}';
    }
}

/*
 * Message prompting the user for input, with the prompt text, the expected input type and optional
 * length bounds, all stored as given.
 */
package xpay.message;

import payment.model.InputType;
import messaging.Message2;

/**
 * User prompt request.
 */
public class InputRequest implements Message2 {

    public String text;
    public InputType format;
    /**
     * Boxed Integer, so either bound may be null; the constructor stores all four values without
     * changing them.
     */
    public Integer minimumLength;
    public Integer maximumLength;

    public InputRequest(String text, InputType format, Integer minimumLength, Integer maximumLength) {
        this.text = text;
        this.format = format;
        this.minimumLength = minimumLength;
        this.maximumLength = maximumLength;
    }

    @Override
    public String toString() {
        return "XPayInputRequest{" +
                "text='" + text + '\'' +
                ", format=" + format +
                ", minimumLength=" + minimumLength +
                ", maximumLength=" + maximumLength +
                '}';
    }
}

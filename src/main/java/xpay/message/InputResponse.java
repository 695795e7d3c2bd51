package xpay.message;

/**
 * User input response; the value is always empty.
 */
public class InputResponse {

    /**
     * The value always prints as null.
     */
    @Override
    public String toString() {
        return "XPayInputResponse{" +
                "value=" + null +
                '}';
    }
}

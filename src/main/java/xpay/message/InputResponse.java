package xpay.message;

/**
 * User input response; the value is always empty.
 */
public class InputResponse {
    public String parameter;

    public String getParameter() {
        return parameter;
    }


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

package xpay.message;

/**
 * Customer recognition response; amount and JSON are always empty.
 */
public class CustomerRecognitionResponse {

    /**
     * Amount and JSON always print as null.
     */
    @Override
    public String toString() {
        return "XPayCustomerRecognitionResponse{" +
                "amount=" + null +
                ", json='" + null + '\'' +
                '}';
    }
}

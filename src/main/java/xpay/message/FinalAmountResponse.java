package xpay.message;

/**
 * Final amount response; amount and type are always empty.
 */
public class FinalAmountResponse {

    /**
     * Amount and type always print as null.
     */
    @Override
    public String toString() {
        return "XPayFinalAmountResponse{" +
                "amount=" + null +
                ", finalAmountType=" + null +
                '}';
    }
}

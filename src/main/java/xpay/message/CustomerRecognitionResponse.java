/*
 * Holds a recovery-type string and a parameter string, each read through a plain getter; toString
 * prints fixed null amount and json entries and shows neither field.
 */
package xpay.message;

/**
 * Customer recognition response; amount and JSON are always empty.
 */
public class CustomerRecognitionResponse {
    public String customerRecoveryType;

    public String getCustomerRecoveryType() {
        return customerRecoveryType;
    }

    public String parameter;

    public String getParameter() {
        return parameter;
    }


    @Override
    public String toString() {
        return "XPayCustomerRecognitionResponse{" +
                "amount=" + null +
                ", json='" + null + '\'' +
                '}';
    }
}

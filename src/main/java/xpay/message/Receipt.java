/*
 * Message carrying one receipt: its text, an integer receipt type and a data string, all stored as
 * given and printed by toString.
 */
package xpay.message;

import messaging.Message2;

/**
 * Receipt data to be printed or displayed, with its receipt type.
 */
public class Receipt implements Message2 {

    public String receiptText;
    /**
     * A bare int, so a receipt type is always present; its meaning is left to whoever builds or
     * reads the message.
     */
    public int receiptType;
    public String receiptData;

    public Receipt(String receiptText, int receiptType, String receiptData) {
        this.receiptText = receiptText;
        this.receiptType = receiptType;
        this.receiptData = receiptData;
    }

    @Override
    public String toString() {
        return "XPayReceipt{" +
                "receiptText='" + receiptText + '\'' +
                ", receiptType=" + receiptType +
                ", receiptData='" + receiptData + '\'' +
                '}';
    }
}

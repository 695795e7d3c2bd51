/*
 * Builds a REFUND financial request from an amount, a currency and a merchant reference by writing
 * them into numbered fields of the message builder; the answer is parsed as a TransactionResponse
 * by the inherited handler.
 */
package xpay.message;

import java.math.BigDecimal;
import payment.model.Currency2;
import payment.model.TransactionType;
import android.text.TextUtils;
import packet.ErrorPacket;

/**
 * Refund request.
 */
public class RefundRequest extends FinancialRequest {

    public final BigDecimal amount;
    public final Currency2 currency;
    public final String merchantReferenceNumber;

    /**
     * The currency argument is stored and carried in the message; EUR is used when it is null.
     */
    public RefundRequest(BigDecimal amount, Currency2 currency, String merchantReferenceNumber) {
        super(TransactionType.REFUND);
        this.amount = amount;
        // Example: new RefundRequest(amount, null, ref) stores EUR, so buildMessage always has a
        // non-null currency to write into field 8.
        this.currency = currency != null ? currency : Currency2.EUR;
        this.merchantReferenceNumber = merchantReferenceNumber;
    }

    @Override
    public ErrorPacket buildMessage(ErrorPacket.MessageBuilder builder) {
        // A null amount leaves field 1 out entirely; otherwise the builder's formatAmount gives
        // its text form.
        if(amount != null) {
            builder.putField(1, builder.formatAmount(amount));
        }

        // Currency is the value passed to the constructor.
        builder.putField(8, String.valueOf(currency));

        // TextUtils.isEmpty covers both null and the empty string, so a reference of "" is omitted
        // just like a missing one.
        if(!TextUtils.isEmpty(merchantReferenceNumber)) {
            builder.putField(15, merchantReferenceNumber);
        }

        builder.putField(21, null);

        builder.putNestedField(44, 0x55, 0x4f, null);

        builder.putSubField(44, 0x4d, null);

        return builder.build();
    }

    @Override
    public String toString() {
        return "XPayTransactionRefundRequest{" +
                "amount=" + amount +
                ", currency=" + currency +
                ", merchantReferenceNumber='" + merchantReferenceNumber + '\'' +
                ", merchantReferenceNumber2='" + null + '\'' +
                ", authCode='" + null + '\'' +
                ", originalTransactionGUID='" + null + '\'' +
                '}';
    }
}

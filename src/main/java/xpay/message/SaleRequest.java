/*
 * Builds a SALE financial request from an amount, a currency and a merchant reference by writing
 * them into numbered fields of the message builder in a fixed order and then calling build. The
 * answer is parsed as a TransactionResponse through the handler inherited from FinancialRequest.
 */
package xpay.message;

import java.math.BigDecimal;
import payment.model.Currency2;
import payment.model.TransactionType;
import android.text.TextUtils;
import packet.ErrorPacket;

/**
 * Sale request.
 */
public class SaleRequest extends FinancialRequest {

    public final BigDecimal amount;
    public final Currency2 currency;
    public final String merchantReferenceNumber;

    /**
     * The currency argument is stored and carried in the message; EUR is used when it is null.
     */
    public SaleRequest(BigDecimal amount, Currency2 currency, String merchantReferenceNumber) {
        super(TransactionType.SALE);
        this.amount = amount;
        // A null currency becomes EUR, so field 8 never carries the text null; a currency that is
        // given is kept as it is.
        this.currency = currency != null ? currency : Currency2.EUR;
        this.merchantReferenceNumber = merchantReferenceNumber;
    }

    @Override
    public ErrorPacket buildMessage(ErrorPacket.MessageBuilder builder) {

        // Field 1 is skipped when amount is null; otherwise the builder's formatAmount decides how
        // the amount is encoded.
        if(amount != null) {
            builder.putField(1, builder.formatAmount(amount));
        }

        // Currency is the value passed to the constructor.
        builder.putField(8, String.valueOf(currency));

        // TextUtils.isEmpty is true for both null and "", so an empty reference is left out of
        // field 15 just like a missing one.
        if(!TextUtils.isEmpty(merchantReferenceNumber)) {
            builder.putField(15, merchantReferenceNumber);
        }

        if(!TextUtils.isEmpty(null)) {
            builder.putField(13, null);
        }

        builder.putSubField(42, 0x56, null);

        builder.putNestedField(44, 0x41, 0x70, null);

        builder.putNestedField(44, 0x41, 0x47, builder.formatAmount(null));

        builder.putNestedField(44, 0x41, 0x53, builder.formatAmount(null));

        builder.putNestedField(44, 0x41, 0x54, builder.formatAmount(null));

        builder.putSubField(44, 0x44, null);
        builder.putSubField(44, 0x4d, null);

        return builder.build();
    }

    @Override
    public String toString() {
        // Only amount, currency and merchant reference come from fields; every other entry is
        // printed as the literal null.
        return "XPayTransactionSaleRequest{" +
                "amount=" + amount +
                ", currency=" + currency +
                ", merchantReferenceNumber='" + merchantReferenceNumber + '\'' +
                ", merchantReferenceNumber2='" + null + '\'' +
                ", orderCode='" + null + '\'' +
                ", virtualId='" + null + '\'' +
                ", tipAmount=" + null +
                ", surchargeAmount=" + null +
                ", taxAmount=" + null +
                ", manualEntryRequired=" + null +
                ", provisionalAmount=" + null +
                '}';
    }
}

/*
 * Holds the outcome of a transaction in public fields; ResponseSink sets the common values and the
 * rest are written directly. setResponseCode also derives transactionState, so the state moves
 * from UNKNOWN to APPROVED or DECLINED once a code arrives. A nested LastTransactionResponse can
 * carry the state, code and type of an earlier transaction. toString formats the date in the
 * default time zone and masks track data.
 */
package xpay.message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import payment.model.Currency2;
import payment.model.FuelCardType;
import payment.model.PaymentMethod;
import payment.model.TransactionStatus;
import payment.model.TransactionType;

/**
 * All fields that describe a transaction response.
 */
public class TransactionResponse implements ResponseSink {

    /**
     * Static nested type with only public fields; the outer class refers to it through
     * lastTransactionResponse, which stays null unless it is set.
     */
    public static class LastTransactionResponse {
        /**
         * Transaction state of the last transaction.
         */
        public TransactionStatus transactionState;

        /**
         * Response code of the last transaction.
         */
        public Integer responseCode;

        /**
         * The {@link TransactionType} of the last transaction.
         */
        public TransactionType transactionType;

        @Override
        public String toString() {
            return "XPayLastTransactionResponse{" +
                    "transactionState=" + transactionState +
                    ", responseCode=" + responseCode +
                    ", transactionType=" + transactionType +
                    '}';
        }
    }

    public TransactionType transactionType;
    /**
     * Starts as UNKNOWN and changes only through setResponseCode or a direct write.
     */
    public TransactionStatus transactionState = TransactionStatus.UNKNOWN;
    public String stan;
    public String terminalId;
    /**
     * Boxed, so null means no code was received; setResponseCode always fills it.
     */
    public Integer responseCode;
    public String description;

    /**
     * The authorization code of this transaction.
     */
    public String authorizationCode;
    public String truncatedPan;
    public String cardBrand;
    public String cardExpiration;

    /**
     * Whether the transaction was online.
     */
    public Boolean online;
    /**
     * Integer rather than int, so an absent amount prints as null; setAmount boxes the int it
     * receives.
     */
    public Integer amount;
    public Integer cashbackAmount;
    public Date transactionDate;
    public String cardAid;
    public String batchNumber;
    public String paymentToken;
    public String merchantReferenceNumber;
    public String merchantReferenceNumber2;
    public LastTransactionResponse lastTransactionResponse;
    public Currency2 currency;
    public FuelCardType cardType;
    public String transactionGuid;
    public String transactionGuid2;
    public String deviceId;
    public PaymentMethod paymentMethod;
    public Integer partiallyAuthorised;
    public Integer surchargeAmount;
    public Integer tipAmount;
    public String track1;
    public String track2;
    public String track3;
    public String acquirerResponseCode;

    /**
     * Only the type is set here; every other field starts null, except transactionState, which
     * starts as UNKNOWN.
     */
    public TransactionResponse(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public void setStan(String stan) {
        this.stan = stan;
    }

    @Override
    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @Override
    public void setResponseCode(int responseCode) {
        this.responseCode = (Integer) responseCode;
        // Exactly zero counts as approved and every other value, negative ones included, as
        // declined; for example, 0 gives APPROVED and 5 gives DECLINED.
        if(responseCode == 0) {
            transactionState = TransactionStatus.APPROVED;
        } else {
            transactionState = TransactionStatus.DECLINED;
        }
    }

    @Override
    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    @Override
    public void setAmount(int amount) {
        this.amount = (Integer) amount;
    }

    @Override
    public void setTransactionType(TransactionType transactionType) {
        // Replaces the type passed to the constructor.
        this.transactionType = transactionType;
    }

    @Override
    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    @Override
    public String toString() {
        String formattedDate;
        if (transactionDate == null) {
            formattedDate = "null";
        } else {
            // A new SimpleDateFormat is made on each call rather than shared, because instances
            // keep mutable state; Locale.US fixes the digit and text form, and Z appends a numeric
            // zone offset such as +0100.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US);
            // The default time zone is read on each call, so the printed time follows the JVM
            // setting at that moment.
            format.setTimeZone(TimeZone.getDefault());
            formattedDate = format.format(transactionDate);
        }
        // Track contents are never printed: a present track shows as *** and a missing one as
        // null.
        return "XPayTransactionResponse{" +
                "transactionType=" + transactionType +
                ", transactionState=" + transactionState +
                ", stan='" + stan + '\'' +
                ", terminalId='" + terminalId + '\'' +
                ", responseCode=" + responseCode +
                ", description='" + description + '\'' +
                ", authorizationCode='" + authorizationCode + '\'' +
                ", truncatedPAN='" + truncatedPan + '\'' +
                ", cardBrand='" + cardBrand + '\'' +
                ", cardExpiration='" + cardExpiration + '\'' +
                ", online='" + online + '\'' +
                ", amount='" + amount + '\'' +
                ", cashbackAmount='" + cashbackAmount + '\'' +
                ", transactionDate='" + formattedDate + '\'' +
                ", cardAID='" + cardAid + '\'' +
                ", batchNumber='" + batchNumber + '\'' +
                ", paymentToken='" + paymentToken + '\'' +
                ", merchantReferenceNumber='" + merchantReferenceNumber + '\'' +
                ", merchantReferenceNumber2='" + merchantReferenceNumber2 + '\'' +
                ", lastTransactionResponse=" + lastTransactionResponse +
                ", currency=" + currency +
                ", specialCardType=" + cardType +
                ", transactionGUID='" + transactionGuid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", paymentMethod=" + paymentMethod +
                ", partiallyAuthorised=" + partiallyAuthorised +
                ", surchargeAmount=" + surchargeAmount +
                ", tipAmount=" + tipAmount +
                ", track1='" + (track1 == null ? null : "***") + '\'' +
                ", track2='" + (track2 == null ? null : "***") + '\'' +
                ", track3='" + (track3 == null ? null : "***") + '\'' +
                ", acquirerResponseCode='" + acquirerResponseCode + '\'' +
                '}';
    }
}

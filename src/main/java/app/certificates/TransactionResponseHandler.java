package app.certificates;

import com.telbelia.sdk.mpos.exception.ArpException;

import app.transport.util.TransportUtils;
import util.DeviceConstants;
import app.logging.Logger2;
import protocol.DataField;
import payment.model.Currency2;
import payment.model.FuelCardType;
import payment.model.PaymentMethod;
import payment.model.TransactionStatus;
import payment.model.TransactionType;
import xpay.message.ResponseSink;
import xpay.message.TransactionResponse;

public class TransactionResponseHandler extends EventHandler
{

    public static final String TAG = Logger2.tagForClass(TransactionResponseHandler.class);

    @Override
    public ResponseSink createResult(TransactionType transactionType)
    {
        return new TransactionResponse(transactionType);
    }

    @Override
    public void complete(ResponseSink result, TransactionType type, boolean transactionStarted, boolean messageReceived)
    {
        // A result that never got data is only a connection failure if the transaction never
        // started; once it started, the outcome on the terminal is unknown.
        TransactionResponse resultTmp = (TransactionResponse) result;

        Logger2.info(TAG, "Processing TransactionResponse using empty data. transactionStarted=" + transactionStarted + ", messageReceived=" + messageReceived);
        // Started but silent maps to UNKNOWN, never started maps to CONNECTION_ERROR.
        if (transactionStarted) {
            resultTmp.transactionState = TransactionStatus.UNKNOWN;
        } else {
            resultTmp.transactionState = TransactionStatus.CONNECTION_ERROR;
        }

        resultTmp.transactionType = type;
    }

    @Override
    public void applyTag(DataField field, ResponseSink result)
    {
        TransactionResponse resultTmp = (TransactionResponse) result;

        // Dispatch is on the first fid character; multi-character fids are split further in the
        // helpers or inline.
        switch (field.fieldNumber) {

            case '+':
                parseFieldPlus(field, resultTmp);
                break;

            case '8':
                parseField8(field, resultTmp);
                break;

            case '9':
                // Only the full fid "9hc" carries the acquirer response code; other '9' fids are
                // ignored.
                if (field.subfieldNumber == 'h' && field.subsubfieldNumber == 'c') {
                    resultTmp.acquirerResponseCode = field.value;
                }
                break;

            case 'D':
                resultTmp.truncatedPan = field.value;
                break;

            case 'E':
                // Integer.valueOf throws NumberFormatException on a non-numeric or null value, and
                // that is not caught here.
                resultTmp.cashbackAmount = Integer.valueOf(field.value);
                break;

            case 'F':
                parseFieldF(field, resultTmp);
                break;

            case 'J':
                try {
                    String currencyStr = field.value;
                    Currency2 currency;
                    try {
                        // A missing value maps to UNKNOWN; a name not in Currency2 is caught below
                        // and also maps to UNKNOWN.
                        currency = currencyStr == null ? Currency2.UNKNOWN : Currency2.valueOf(currencyStr);
                    } catch (IllegalArgumentException ex) {
                        Logger2.error(TAG, "Unknown CurrencyEnum value for fid J='" + currencyStr + "'");
                        currency = Currency2.UNKNOWN;
                    }
                    resultTmp.currency = currency;
                } catch (IllegalArgumentException ex) {
                    Logger2.error(TAG, "Unknown CurrencyEnum value for fid k='" + field.value + '\'');
                }
                break;

            case 'K':
                resultTmp.merchantReferenceNumber = field.value;
                break;

            case 'P':
                resultTmp.merchantReferenceNumber2 = field.value;
                break;

            case 'S':
                resultTmp.stan = field.value;
                break;

            case 'V':
                resultTmp.transactionGuid = field.value;
                break;

            case 'f':
                // Only the exact value "O" sets online; null, empty or any other value means
                // offline.
                resultTmp.online = "O".equals(field.value);
                break;
            
            case 'k':
                if ( DeviceConstants.isEmpty(field.value) ) {
                    Logger2.warn(TAG, "Got fid k with empty value");
                } else {
                    // Only the first character is matched against FuelCardType codes; the rest of
                    // the value is ignored.
                    char code = field.value.charAt(0);
                    // Default kept when no code matches, so an unrecognised code never leaves
                    // cardType unset.
                    FuelCardType cardType = FuelCardType.SPECIAL_CARD_NOT_USED;
                    for (FuelCardType t : FuelCardType.values()) {
                        if (t.code == code) {
                            cardType = t;
                            break;
                        }
                    }
                    resultTmp.cardType = cardType;
                }
                break;

            // fids 'n' and 's' are known but ignored
            case 'n':
            case 's':
                break;
            
            case 'p':
                resultTmp.transactionGuid2 = field.value;
                break;

            // Unknown fids are logged and skipped, so one new field does not fail the whole
            // response.
            default:
                Logger2.warn(TAG, "Unknown fid '" + field.getFid() + "' found in TransactionResponse");
        }

    }

    /**
     * Handles "+x" fids; unlisted second characters are ignored without a log.
     */
    private void parseFieldPlus(DataField field, TransactionResponse result) {
        switch (field.subfieldNumber) {

            case 'A':
                result.cardAid = field.value;
                break;

            case 'b':
                result.batchNumber = field.value;
                break;

        }
    }
    
    /**
     * Handles "8x" and "8xy" fids; unlisted combinations are ignored without a log.
     */
    private void parseField8(DataField field, TransactionResponse result) {
        switch (field.subfieldNumber) {

            case 'A':
                if (field.subsubfieldNumber == 'G') {
                    // Tip is "8AG", surcharge "8AS"; any other third character under 'A' is
                    // dropped.
                    result.tipAmount = Integer.valueOf(field.value);
                } else if (field.subsubfieldNumber == 'S') {
                    result.surchargeAmount = Integer.valueOf(field.value);
                }
                break;

            case 'C':
                result.partiallyAuthorised = Integer.valueOf(field.value);
                break;

            case 'E':
                result.deviceId = field.value;
                break;

            case 'M':
                result.description = field.value;
                break;

            case 'T':
                // Track number comes from the third fid character, for example "8T2" fills track2.
                switch (field.subsubfieldNumber) {
                    case '1':
                        result.track1 = field.value;
                        break;
                    case '2':
                        result.track2 = field.value;
                        break;
                    case '3':
                        result.track3 = field.value;
                        break;
                }
                break;

            case 'U':
                if (field.subsubfieldNumber == 'G') {
                    result.paymentToken = field.value;
                }
                break;

            case 'Y':
                try {
                    // An unknown payment method code is logged and leaves paymentMethod as it was.
                    result.paymentMethod = PaymentMethod.fromCode(field.value);
                } catch (ArpException ex) {
                    Logger2.error(TAG, ex.getMessage());
                }
                break;

        }
    }

    /**
     * Handles "Fx" fids describing the previous transaction.
     */
    private void parseFieldF(DataField field, TransactionResponse result) {
        // Created lazily on the first 'F' fid, so it stays null when the response has no such
        // fields.
        if (result.lastTransactionResponse == null) {
            result.lastTransactionResponse = new TransactionResponse.LastTransactionResponse();
        }

        switch (field.subfieldNumber) {
            case 'X':
                try {
                    result.lastTransactionResponse.transactionType = TransportUtils.parseTransactionType(field.value);
                } catch (ArpException ex) {
                    Logger2.error(TAG, ex.getMessage());
                }
                break;
            case 'r':
                // A response code of 0 means APPROVED; any other number, for example 5, means
                // DECLINED.
                if (Integer.valueOf(field.value) == 0) {
                    result.lastTransactionResponse.transactionState = TransactionStatus.APPROVED;
                } else {
                    result.lastTransactionResponse.transactionState = TransactionStatus.DECLINED;
                }
                result.lastTransactionResponse.responseCode = Integer.valueOf(field.value);
                break;
        }
    }
}

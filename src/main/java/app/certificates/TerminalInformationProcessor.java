/*
 * Turns a terminal-information reply into a TerminalInfoResponse. deliver passes the message to
 * the base handler first, then walks every field. Field 120 carries individual settings keyed by
 * sub-field number, and for 70 and 98 also by a sub-sub-field. Field 121 carries a pipe-separated
 * list, and field 114 together with the top-level field 84 can switch the result into a
 * payment-app-only form after the loop. Sub-fields found in neither id table are logged and
 * skipped. Without a message, complete only logs and leaves the result as createResult built it.
 */
package app.certificates;

import com.telbelia.sdk.mpos.exception.ArpException;

import java.util.Arrays;

import app.common.DeviceConstants;
import app.message.CommunicationMessage;
import protocol.DataField;
import app.logging.Logger2;
import app.transport.util.CommonUtils;
import payment.model.Currency2;
import payment.model.TransactionType;
import payment.model.UpdateSource;
import xpay.message.ResponseSink;
import xpay.message.TerminalInfoResponse;

public class TerminalInformationProcessor extends EventHandler {

    public static final String LOG_TAG = Logger2.tagForClass(TerminalInformationProcessor.class);

    /**
     * Sub-field ids accepted under field 120 only when the field reports isMsgXFid.
     */
    public static final int[] SUPPORTED_FIDS = { 65, 67, 68, 77, 79, 83, 84, 85, 86, 117, 99, 115, 112, 66, 104, 97};

    /**
     * Sub-field ids accepted under field 120 whatever isMsgXFid returns.
     */
    public static final int[] OPTIONAL_FIDS = {70, 98};

    // Sorted here because the lookups below use binary search
    static {
        Arrays.sort(SUPPORTED_FIDS);
        Arrays.sort(OPTIONAL_FIDS);
    }

    @Override
    public ResponseSink createResult(TransactionType requestType) {
        // A fresh result for every call; requestType plays no part.
        return new TerminalInfoResponse();
    }

    @Override
    public void deliver(CommunicationMessage message, ResponseSink sink) {
        TerminalInfoResponse result = (TerminalInfoResponse) sink;
        // The base handler sees the message before any field below is applied to the result.
        super.deliver(message, result);
        boolean paymentAppOnly = false;
        String terminalId = "";
        for (DataField field : message.fields) {
            switch (field.fieldNumber) {
                // A non-numeric return code makes Integer.valueOf throw, which ends deliver before
                // the later fields are read.
                case 114:
                    // Only the last return code decides
                    paymentAppOnly = Integer.valueOf(field.value).intValue() == 10000;
                    break;
                case 84:
                    // Used only by the payment-app-only override after the loop.
                    terminalId = field.value;
                    break;
                case 120:
                    // A sub-field is skipped only when both checks fail. For example, sub-field 83
                    // without isMsgXFid is skipped, while sub-field 70 without it is still
                    // processed.
                    if (!(field.isMsgXFid() && Arrays.binarySearch(SUPPORTED_FIDS, field.subfieldNumber) >= 0)
                            && Arrays.binarySearch(OPTIONAL_FIDS, field.subfieldNumber) < 0) {
                        Logger2.verbose(LOG_TAG, "Unknown  " + field.describe() + " in TerminalInformation fid x");
                        break;
                    }
                    String fieldValue = field.value;
                    switch (field.subfieldNumber) {
                        case 70:
                            if (field.subsubfieldNumber == 67) {
                                // Integer.valueOf throws on non-numeric text, and other
                                // sub-sub-field numbers are ignored.
                                result.maxPowerSave = Integer.valueOf(fieldValue);
                            } else if (field.subsubfieldNumber == 65) {
                                result.powerSaveExtension = Integer.valueOf(fieldValue);
                            } else if (field.subsubfieldNumber == 99) {
                                result.autoShutdownTime = Integer.valueOf(fieldValue);
                            } else if (field.subsubfieldNumber == 97) {
                                result.powerDownTime = Integer.valueOf(fieldValue);
                            }
                            break;
                        case 98:
                            if (field.subsubfieldNumber == 80) {
                                // Only the exact text "1" counts as true; any other value stores
                                // false.
                                result.purchaseFailAsReversal = "1".equals(fieldValue);
                            }
                            break;
                        case 83:
                            // For example, "en\tde" gives [en, de]. The empty check is needed
                            // because splitting an empty string would yield one empty entry
                            // instead of none.
                            String[] values = fieldValue.isEmpty() ? new String[0] : fieldValue.split(Character.toString('\t'));
                            result.languages = Arrays.asList(values);
                            break;
                        case 84:
                            result.setTerminalId(fieldValue);
                            break;
                        case 99:{

                            Currency2 currency;
                            try {
                                if (fieldValue == null) {
                                    currency = Currency2.UNKNOWN;
                                } else {
                                    // valueOf needs the exact constant name, so any other spelling
                                    // lands in the catch below.
                                    currency = Currency2.valueOf(fieldValue);
                                }
                            } catch (IllegalArgumentException e) {
                                Logger2.warn(LOG_TAG, "Unknown CurrencyEnum value for fid c='" + fieldValue + "'");
                                currency = Currency2.UNKNOWN;
                            }
                            result.currency = currency;
                            break;
                        }
                        case 104:
                            result.headerData = fieldValue;
                            break;
                        case 112:
                            result.enableEftPrinting = "1".equals(fieldValue);
                            break;
                        case 115:
                            result.signatureType = fieldValue;
                            break;
                        case 65:
                            result.paymentAppVersion = fieldValue;
                            break;
                        case 66:
                            // Non-numeric text throws here and aborts the rest of deliver.
                            result.numberOfCopies = Integer.valueOf(fieldValue);
                            break;
                        case 67:
                            if (!DeviceConstants.isEmpty(fieldValue)) {
                                String strValue = fieldValue != null ? fieldValue : "";
                                UpdateSource e;
                                try {
                                    // The number is an index into UpdateSource.values(): "1"
                                    // selects the second constant, while a negative or too large
                                    // number falls to UNKNOWN.
                                    int value = Integer.parseInt(strValue);
                                    e = UpdateSource.values()[value];
                                } catch (NumberFormatException e1) {
                                    Logger2.warn(LOG_TAG, "Unable to parse '" + strValue + "' as number");
                                    e = UpdateSource.UNKNOWN;
                                } catch (ArrayIndexOutOfBoundsException e2) {
                                    Logger2.warn(LOG_TAG, "No value of UpdateCategoryEnum for number value '" + fieldValue + "'");
                                    e = UpdateSource.UNKNOWN;
                                }
                                result.pendingUpdateCategory = e;
                            }
                            break;
                        case 68:
                            if (!DeviceConstants.isEmpty(fieldValue)) {
                                try {
                                    // If parsing fails, the deadline keeps its earlier value and
                                    // only an error is logged.
                                    result.pendingUpdateDeadline = CommonUtils.parseDate(fieldValue);
                                } catch (ArpException e) {
                                    Logger2.error(LOG_TAG, "Set pending update deadline exception '" + fieldValue + "'", e);
                                }
                            }
                            break;
                        case 77:
                            result.paymentAppChannel = fieldValue;
                            break;
                        case 79:
                            result.paymentAppName = fieldValue;
                            break;
                        case 85:
                            result.overrideAllowed = "1".equals(fieldValue);
                            break;
                        case 86:
                            result.radioTerminalId = fieldValue;
                            break;
                        case 97:
                            result.logicalNumber = fieldValue;
                            break;
                        case 117:
                            boolean isForceUpdate = "1".equals(fieldValue);
                            result.pendingUpdateNotification = isForceUpdate;
                            break;
                    }
                    break;
                case 121:
                    // \Q|\E quotes the pipe so it is split on literally: "a|b" gives [a, b], and a
                    // null value stores null.
                    result.tokenRequestorIds = field.value == null ? null : field.value.split("\\Q|\\E");
                    break;
            }
        }

        // This override replaces whatever sub-field 65 or 84 set, using the top-level field 84
        // value, or the initial value if none came.
        if(paymentAppOnly){
            result.paymentAppVersion = "0";
            result.setTerminalId(terminalId);
        }

    }

    @Override
    public void complete(ResponseSink sink, TransactionType requestType, boolean initialized, boolean firstMessageHandled) {
        TerminalInfoResponse result = (TerminalInfoResponse) sink;
        // Nothing is written to the result, so processResult sends it unfilled.
        Logger2.notice(LOG_TAG, "Processing TerminalInformationResponse with no input data. Empty unsuccessful result will be send.");
    }

    @Override
    public void applyTag(DataField field, ResponseSink sink) {
        // Leaves the sink unchanged; the field is not read.
        TerminalInfoResponse result = (TerminalInfoResponse) sink;
    }
}

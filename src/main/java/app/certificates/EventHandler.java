/*
 * Copies the fields of terminal TLV messages into result objects and answers the events the
 * terminal raises while a transaction is running. deliver handles a fixed set of top-level field
 * numbers and passes every other field to the subclass through applyTag. handleEvent reads the
 * event type from the first top-level field 101, then either forwards an object to the client
 * through responder.send or builds a TlvMessage reply that goes out through sendMessage. Most
 * replies are stored in lastMessage so resendLastMessage can repeat them after a NAK, while ACK
 * and NAK are not stored. connection must be a TransactionTask and responder a TerminalAsyncTask
 * before sendMessage, encode or the 'M' prompt path run, because all three cast them.
 */
package app.certificates;

import com.telbelia.sdk.mpos.exception.ArpException;
import com.telbelia.sdk.mpos.exception.SendArpTimeoutException;

import app.device.DeviceResponse;
import app.logging.DeviceConstants;
import app.logging.LogMessages;
import app.logging.Logger2;
import app.codec.ByteCodec;
import protocol.DataField;
import app.messages.FieldEncryptor;
import app.codec.MessageSerializer;
import app.messages.ResponseFactory;
import app.protocol.AckMessage;
import app.message.CommunicationMessage;
import packet.ErrorPacket;
import app.protocol.NakMessage;
import app.protocol.TlvMessage;
import app.confirmation.ConfirmationBuilder;
import app.tags.TlvField;
import app.transport.util.CommonUtils;
import app.transport.util.TransportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import payment.model.InputType;
import payment.model.TransactionType;
import xpay.message.ConfirmationRequest;
import xpay.message.ConfirmationResponse;
import xpay.message.ConfirmationResult;
import xpay.message.CustomerRecognitionResponse;
import xpay.message.FinalAmountResponse;
import xpay.message.InputRequest;
import xpay.message.InputResponse;
import xpay.message.ProgressMessage;
import xpay.message.Receipt;
import xpay.message.ResponseSink;
import xpay.message.TaggedPayload;
import xpay.message.TransactionProgress;
import xpay.message.TransactionResponse;
import xpay.message.VerificationMethod;

/**
 * When terminal is waiting for customer to authorize payment from mPOS side, some events async can appear
 * <p>
 * #uses ProgressEvent from Terminal
 * #uses PromptEventRequest from Terminal
 * #uses TicketEvent from Terminal
 * #uses PrefinishEvent from Terminal
 */

public abstract class EventHandler<RESULT extends ResponseSink> implements ResultHandler<RESULT> {

    /**
     * Log tag built from this class through Logger2.tagFor and used by most log calls here.
     */
    public static final String TAG = Logger2.tagFor(EventHandler.class);

    /**
     * Receives every client-facing object through send and decodes incoming device responses;
     * sendMessage also casts it to TerminalAsyncTask.
     */
    public Transport responder;
    /**
     * Cast to TransactionTask by encode, sendMessage and the 'M' prompt handling, so it must be
     * that type before any of them runs.
     */
    public Connection connection;

    /**
     * Last reply sent by handleEvent, onConfirmation, onCustomerRecognition, onInput or
     * sendTransactionRequest; it stays null until the first of these runs, and resendLastMessage
     * repeats it.
     */
    public CommunicationMessage lastMessage;

    /**
     * Only fields whose subfield and subsubfield are both 0 are matched against the fixed numbers
     * below; nested fields and unmatched numbers go to applyTag in message order, so a subclass
     * sees exactly the fields not consumed here.
     */
    @Override
    public void deliver(CommunicationMessage message, RESULT result) {
        // Reset for each field, so one handled field never hides the next one from applyTag.
        boolean found;
        List<DataField> fields = message.fields;
        for (DataField field : fields) {
            found = false;
            if (field.subfieldNumber == 0 && field.subsubfieldNumber == 0) {
                switch (field.fieldNumber) {
                    case 84:
                        // An invalid terminal id is only logged, yet it still counts as found and
                        // never reaches applyTag.
                        if (DeviceConstants.isValidTerminalId(field.value)) {
                            result.setTerminalId(field.value);
                        } else {
                            Logger2.warn(TAG, "Terminal id is not valid. '" + field.value + "'");
                        }
                        found = true;
                        break;
                    case 65:
                        // Integer.valueOf throws NumberFormatException on a non-numeric value; it
                        // is not caught, so the remaining fields are not delivered.
                        result.setAmount(Integer.valueOf(field.value));
                        found = true;
                        break;
                    case 114:
                        result.setResponseCode(Integer.valueOf(field.value));
                        found = true;
                        break;
                    case 97:
                        // When DeviceConstants.isReserved returns true the value is dropped, but
                        // the field is still marked found.
                        if (!DeviceConstants.isReserved(field.value)) {
                            result.setAuthorizationCode(field.value);
                        }
                        found = true;
                        break;
                    case 78:
                        result.setStan(field.value);
                        found = true;
                        break;
                    case 88:
                        // A parse failure is logged and the transaction type stays unset; the
                        // field still counts as handled.
                        try {
                            TransactionType type = TransportUtils.parseTransactionType(field.value);
                            result.setTransactionType(type);
                        } catch (ArpException e) {
                            Logger2.warn(TAG, e.getMessage());
                        }
                        found = true;
                        break;
                    case 116:
                        try {
                            Date transactionDate = CommonUtils.parseDate(field.value);
                            result.setTransactionDate(transactionDate);
                        } catch (ArpException e) {
                            Logger2.warn(TAG, e.getMessage());
                        }
                        found = true;
                        break;
                    default:
                        break;
                }
            }

            // Reached for nested fields, for top-level numbers with no case above, and for the
            // default branch.
            if (!found) {
                applyTag(field, result);
            }
        }
    }

    /**
     * Subclass hook that receives each field deliver did not handle itself, together with the
     * result being filled.
     */
    public abstract void applyTag(DataField field, RESULT result);


    /**
     * Decodes through the responder and logs the inbound bytes only when a header was decoded; the
     * message is returned either way.
     */
    public CommunicationMessage receive(DeviceResponse deviceResponse) throws ArpException {
        CommunicationMessage response = responder.decode(deviceResponse);

        if (response.header != null) {
            Logger2.info("Logger", LogMessages.format(LogMessages.Direction.IN, response, deviceResponse.data));
        }
        return response;
    }

    /**
     * Extracts required data and send response
     */
    public void handleEvent(List<DataField> fields) throws ArpException, SendArpTimeoutException {
        // Stays 0 when no top-level field 101 exists, which falls through to the default branch
        // and sends nothing; an empty value makes charAt(0) throw StringIndexOutOfBoundsException.
        char eventType = 0;
        for (DataField field : fields) {
            // The break makes the first matching field decide the event type.
            if (field.subfieldNumber == 0 && field.subsubfieldNumber == 0 && field.fieldNumber == 101) {
                eventType = field.value.charAt(0);
                break;
            }
        }


        switch (eventType) {
            case 'L':
                String progressText = null;
                // There is no break, so the last matching proprietary 101/76 field supplies the
                // text.
                for (DataField field : fields) {
                    if (field.isProprietary() && field.fieldNumber == 101 && field.subfieldNumber == 76) {
                        progressText = field.value;
                    }
                }

                ProgressMessage progressMessage = null;
                if (progressText != null) {
                    progressMessage = new ProgressMessage(progressText);
                }

                // Without the text nothing is sent to the client or the terminal, and only an
                // error is logged.
                if (progressMessage != null) {

                    responder.send(progressMessage);
                } else {
                    Logger2.error(TAG, "Parsing progress message was not successful");
                }
                break;

            case 'C':
                // The empty default means the client still gets a payload when no field matches;
                // the match ignores isProprietary and the subsubfield, and the last match wins.
                String customerRecognitionValue = "";
                for (DataField field : fields) {
                    if (field.fieldNumber == 43 && field.subfieldNumber == 106) {
                        customerRecognitionValue = field.value;
                    }
                }

                TaggedPayload customerRecognitionResponse = new TaggedPayload(customerRecognitionValue);
                Logger2.info(TAG, "Send event: " + customerRecognitionResponse);
                responder.send(customerRecognitionResponse);
                break;

            case 'I':
                // Defaults apply unless fields override them; matching uses only fieldNumber, and
                // InputType.valueOf throws IllegalArgumentException for a name that is not an enum
                // constant.
                InputType inputType = InputType.UNKNOWN;
                Integer minimumLength = 1;
                Integer maximumLength = 99;
                String inputMessage = "";
                for (DataField field : fields) {
                    switch (field.fieldNumber) {
                        case 76:
                            inputMessage = field.value;
                            break;
                        case 109:
                            minimumLength = Integer.valueOf(field.value);
                            break;
                        case 77:
                            maximumLength = Integer.valueOf(field.value);
                            break;
                        case 116:
                            inputType = InputType.valueOf(field.value);
                            break;
                    }

                }

                InputRequest inputRequest = new InputRequest(inputMessage, inputType, minimumLength, maximumLength);
                Logger2.info(TAG, "Send event: " + inputRequest);
                responder.send(inputRequest);
                break;

            case 'F':
                // Stays null when the proprietary 101/111 field is absent, and the payload is then
                // built with null.
                Integer finalAmount = null;
                for (DataField field : fields) {
                    if (field.isProprietary() && field.fieldNumber == 101 && field.subfieldNumber == 111) {
                        finalAmount = Integer.valueOf(field.value);
                    }
                }

                TaggedPayload finalAmountResponse = new TaggedPayload(finalAmount);
                Logger2.info(TAG, "Send event: " + finalAmountResponse);
                responder.send(finalAmountResponse);
                break;

            case 'T':
                // -1 means no receipt type was seen; the check before building the Receipt relies
                // on it.
                Integer receiptType = -1;
                String receiptData = null;
                String encryptionFlag = null;
                String encryptionKey = null;
                String signatureJson = null;
                // Proprietary fields under 101 carry the type, signature and receipt data, while
                // non-proprietary 56/79 subsubfields carry the encryption flag and key.
                for (DataField field : fields) {
                    if (field.isProprietary()) {
                        if (field.fieldNumber == 101) {
                            if (field.subfieldNumber == 116) {
                                receiptType = Integer.valueOf(field.value);
                            } else if (field.subfieldNumber == 84) {
                                signatureJson = field.value;
                            } else if (field.subfieldNumber == 74) {
                                receiptData = field.value;
                            }
                        }
                    } else {
                        if (field.subsubfieldNumber != 0 && field.fieldNumber == 56 && field.subfieldNumber == 79) {
                            switch (field.subsubfieldNumber) {
                                case 109:
                                    encryptionFlag = field.value;
                                    break;
                                case 114:
                                    encryptionKey = field.value;
                                    break;
                            }
                        }
                    }
                }


                // Only the flag "1" triggers encryption; any other value, or none, sends signature
                // and receipt data as received.
                if ("1".equals(encryptionFlag)) {
                    if (signatureJson != null) {
                        // The hex signature is decoded to bytes, encrypted with the received key
                        // and this label, and hex-encoded again.
                        signatureJson = ByteCodec.toHex(FieldEncryptor.encrypt(encryptionKey, "t_e_T", ByteCodec.fromHex(signatureJson)));
                    }

                    if (receiptData != null) {
                        // With receiptData {"cardholderName":"414243"} the token starts at 2, 2+14
                        // gives 16 (the key's closing quote), and +1 gives 17 (the colon); the
                        // next quote is at 18, so f is 19, t is 25, and "414243" is replaced.
                        int from = receiptData.indexOf("cardholderName");
                        if (from != -1) {
                            //length of token
                            from = from + 14;
                            from = from + 1;
                            try {
                                // The +1 steps past the opening quote, while the 0 leaves t on the
                                // closing quote, which substring then excludes.
                                int sub_f = +1;
                                int sub_t = 0;

                                int f = receiptData.indexOf("\"", from) + sub_f;
                                int t = receiptData.indexOf("\"", f) + sub_t;

                                String name = receiptData.substring(f, t);
                                // The value between the quotes must be hex, because fromHex
                                // decodes it before encryption.
                                String c = ByteCodec.toHex(FieldEncryptor.encrypt(encryptionKey, "t_e_J_cardholderName", ByteCodec.fromHex(name)));


                                // The value between the quotes is replaced in place.
                                receiptData = receiptData.substring(0, f) + c + receiptData.substring(t);
                            } catch (IllegalArgumentException e) {
                                // receiptData is reassigned only after encryption succeeds, so on
                                // this exception the original data is kept and the receipt is
                                // still sent.
                                Logger2.exception("Obfuscate", "De-obfuscate exception", e);
                            }
                        } else {
                            Logger2.info("Obfuscate", "Json not include cardholder name");
                        }
                    }
                }

                Receipt receipt = null;
                // A receipt needs a type and at least one of signature or receipt data; otherwise
                // the negative response below goes to the terminal.
                if (receiptType != -1 && (signatureJson != null || receiptData != null)) {
                    receipt = new Receipt(signatureJson, receiptType, receiptData);
                }

                if (receipt != null) {
                    // even receipt types also report the transaction progress
                    if (receipt.receiptType % 2 == 0) {
                        // Built from all fields of the event and sent to the client, before the
                        // receipt, only when it holds something.
                        TransactionProgress transactionProgress = new TransactionProgress(fields);
                        if (transactionProgress.hasAny()) {
                            responder.send(transactionProgress);
                        }
                    }
                    responder.send(receipt);

                    Logger2.info(TAG, "Print confirmation - sending MessageEventResponse to the terminal");
                    // Stored so a NAK from the terminal makes resendLastMessage send this
                    // confirmation again.
                    lastMessage = ResponseFactory.createResponse(true);
                    sendMessage(lastMessage);
                } else {
                    Logger2.error(TAG, "Parsing ticket was not successful - sending NAK to the terminal");
                    lastMessage = ResponseFactory.createResponse(false);
                    sendMessage(lastMessage);
                }
                break;

            case 'Q':
                Logger2.info(TAG, "Prefinish - sending MessageEventResponse to the terminal");
                // The reply is TLV 81 plus field 37 holding "0", the field being left out when
                // DeviceConstants.isReserved returns true for that value.
                List<DataField> responseFields = new ArrayList<>();
                TlvField ack = new TlvField(81);
                responseFields.add(ack);
                if (!DeviceConstants.isReserved("0")) {
                    DataField repeat = new DataField(37, null);
                    repeat.value = "0";
                    responseFields.add(repeat);
                }

                // Sorted into DataField's natural order and then wrapped read-only before becoming
                // a TlvMessage, the same pattern every reply built here follows.
                Collections.sort(responseFields);
                List<DataField> message1 = Collections.unmodifiableList(responseFields);
                lastMessage = new TlvMessage(message1);
                sendMessage(lastMessage);
                break;

            case 'M':
                // Filled from the prompt fields; text and options are matched by subfield number
                // alone, whatever the field number.
                ConfirmationBuilder confirmationBuilder = new ConfirmationBuilder(2);
                for (DataField field : fields) {

                    if (field.subfieldNumber == 76) {
                        confirmationBuilder.text = field.value;
                    } else if (field.subfieldNumber == 77) {
                        confirmationBuilder.options = field.value;
                        // Options are compared without regard to case against two fixed codes; any
                        // other code leaves verificationMethod null and leads to the later
                        // branches.
                        if ("0D1B".equalsIgnoreCase((String) confirmationBuilder.options)) {
                            confirmationBuilder.verificationMethod = VerificationMethod.CARD;
                        } else if ("3031".equalsIgnoreCase((String) confirmationBuilder.options)) {
                            confirmationBuilder.verificationMethod = VerificationMethod.SIGNATURE;
                        }
                    }
                }

                VerificationMethod verificationMethod = (VerificationMethod) confirmationBuilder.verificationMethod;
                if (verificationMethod != null) {
                    if (verificationMethod == null) {
                        throw new IllegalStateException("Cannot create ConfirmationRequest. Unknown confirmationType.");
                    }
                    ConfirmationRequest confirmationRequest = new ConfirmationRequest(verificationMethod, (String) confirmationBuilder.text);
                    // Requires connection to be a TransactionTask, otherwise a ClassCastException
                    // ends the event.
                    TransactionTask terminal = (TransactionTask) connection;
                    if (verificationMethod == VerificationMethod.SIGNATURE) {
                        // The state set here is one of the two states onConfirmationTimeout turns
                        // into an automatic REJECT, and it is set before the timer starts.
                        TransactionTimeout timer = terminal.timeout;
                        timer.timeoutState = TransactionTimeout.TimeoutState.SIGNATURE_CONFIRMATION_TIMEOUT;
                        timer.startTimer(timer.signatureConfirmationTimeout);
                        Logger2.info(TransactionTimeout.TAG, "On Signature confirmation. " + timer);
                    } else {
                        // The card branch starts the same timer with cardConfirmationTimeout
                        // instead.
                        TransactionTimeout timer = terminal.timeout;
                        timer.timeoutState = TransactionTimeout.TimeoutState.CARD_CONFIRMATION_TIMEOUT;
                        timer.startTimer(timer.cardConfirmationTimeout);
                        Logger2.info(TransactionTimeout.TAG, "On Signature confirmation. " + timer);
                    }

                    // Sent to the client only after the timer runs, so the timeout covers the
                    // whole wait for an answer.
                    responder.send(confirmationRequest);
                } else if (confirmationBuilder.text != null && "0D".equalsIgnoreCase((String) confirmationBuilder.options)) {
                    Logger2.debug(TAG, "Processing generic prompt event with message '" + confirmationBuilder.text + "' and only one '0D' option");
                    ProgressMessage progressMessageResource = new ProgressMessage((String) confirmationBuilder.text);
                    responder.send(progressMessageResource);

                    // The reply echoes "0D" in field 37 under TLV 77 and is stored for a resend
                    // after a NAK.
                    TlvField ack1 = new TlvField(77);
                    List<DataField> responses = new ArrayList<>();
                    responses.add(ack1);
                    if (!DeviceConstants.isReserved("0D")) {
                        DataField reponse = new DataField(37, null);
                        reponse.value = "0D";
                        responses.add(reponse);
                    }

                    Collections.sort(responses);
                    List<DataField> message2 = Collections.unmodifiableList(responses);
                    lastMessage = new TlvMessage(message2);

                    sendMessage(lastMessage);
                } else {
                    // Any other combination is only logged; the terminal receives no reply.
                    Logger2.error(TAG, "Got PromptEventRequest with message '" + confirmationBuilder.text + "' with options '" + confirmationBuilder.options + "'. SDK cannot handle this event.");
                }
                break;

            default:
                break;
        }


    }

    /**
     * Delegates to the inner connection of the TransactionTask, so connection must already be one.
     */
    public DeviceResponse encode(Object msg) {

        return ((TransactionTask) this.connection).connection.buildResponse(msg);
    }

    /**
     * Called on a NAK; it repeats the stored reply as it is and does nothing when no reply was
     * stored yet.
     */
    public void resendLastMessage() throws ArpException, SendArpTimeoutException {
        if (lastMessage != null) {
            Logger2.info(TAG, "NAK received, resending last message");
            sendMessage(lastMessage);
        } else {
            Logger2.info(TAG, "NAK received and no last message exists. Do nothing.");
        }
    }

    /**
     * The message fields are parsed into a fresh ABORT_REQUEST response by a
     * TransactionResponseHandler and sent to the client; the terminal is not answered and
     * lastMessage is unchanged.
     */
    public void abort(CommunicationMessage communicationMessageInput) {
        EventHandler<TransactionResponse> defaultHandler = new TransactionResponseHandler();
        TransactionResponse response = new TransactionResponse(TransactionType.ABORT_REQUEST);
        defaultHandler.deliver(communicationMessageInput, response);

        responder.send(response);
    }


    /**
     * A failed send is only logged, and the ACK is not stored, so a later NAK never repeats it.
     */
    public void sendAck() {
        try {
            sendMessage(new AckMessage());
        } catch (ArpException | SendArpTimeoutException e) {
            Logger2.warn(TAG, "Unable to send ACK to the terminal");
        }
    }

    /**
     * Card answers carry "0" for approve and "1" for reject, signature answers "31" and "30",
     * always in field 37 under TLV 77; any other result sends the TLV alone.
     */
    public void onConfirmation(ConfirmationResponse response) throws ArpException, SendArpTimeoutException {
        Logger2.debug(TAG, "Processing confirmation event '" + response + "'");


        // Switching on a null verificationMethod throws NullPointerException, and a method other
        // than CARD or SIGNATURE sends nothing.
        switch (response.verificationMethod) {
            case CARD: {
                Logger2.info("EventHelper", "Processing " + (response.result == ConfirmationResult.APPROVE ? "confirmation" : "reject") + " of card");

                TlvField confirmation = new TlvField(77);
                List<DataField> fields = new ArrayList<>();
                fields.add(confirmation);
                switch (response.result) {
                    case APPROVE:
                        if (!DeviceConstants.isReserved("0")) {
                            DataField x = new DataField(37, null);
                            x.value = "0";
                            fields.add(x);
                        }
                        break;
                    case REJECT:
                        if (!DeviceConstants.isReserved("1")) {
                            DataField x = new DataField(37, null);
                            x.value = "1";
                            fields.add(x);
                        }
                        break;
                }

                Collections.sort(fields);
                List<DataField> message1 = Collections.unmodifiableList(fields);
                lastMessage = new TlvMessage(message1);

                sendMessage(lastMessage);
                break;
            }
            case SIGNATURE: {
                Logger2.info("EventHelper", "Processing " + (response.result == ConfirmationResult.APPROVE ? "confirmation" : "reject") + " of signature");

                TlvField confirmation = new TlvField(77);
                List<DataField> fields = new ArrayList<>();
                fields.add(confirmation);
                switch (response.result) {
                    case APPROVE:
                        if (!DeviceConstants.isReserved("31")) {
                            DataField x = new DataField(37, null);
                            x.value = "31";
                            fields.add(x);
                        }
                        break;
                    case REJECT:
                        if (!DeviceConstants.isReserved("30")) {
                            DataField x = new DataField(37, null);
                            x.value = "30";
                            fields.add(x);
                        }
                        break;
                }

                Collections.sort(fields);
                List<DataField> message1 = Collections.unmodifiableList(fields);
                lastMessage = new TlvMessage(message1);

                sendMessage(lastMessage);
                break;
            }
        }
    }

    /**
     * The reply is TLV 67, plus field 37 holding the recovery type when one is set and not
     * reserved, plus field 43/74 holding the parameter when ByteCodec.isPresent(74) holds.
     */
    public void onCustomerRecognition(CustomerRecognitionResponse response) throws ArpException, SendArpTimeoutException {
        Logger2.info(TAG, "onCustomerRecognitionResponse");
        TlvField customerRecognitionField = new TlvField(67);

        List<DataField> responseFields = new ArrayList<>();
        responseFields.add(customerRecognitionField);

        if (response.getCustomerRecoveryType() != null) {
            String customerRecoveryType = String.valueOf(response.getCustomerRecoveryType());
            if (!DeviceConstants.isReserved(customerRecoveryType)) {
                DataField reponse = new DataField(37, null);
                reponse.value = customerRecoveryType;
                responseFields.add(reponse);
            }
        }

        if (ByteCodec.isPresent(74) && !DeviceConstants.isReserved(response.getParameter())) {
            DataField parameterField = new DataField(43, 74);
            parameterField.value = response.getParameter();
            responseFields.add(parameterField);
        }

        Collections.sort(responseFields);
        List<DataField> message1 = Collections.unmodifiableList(responseFields);
        lastMessage = new TlvMessage(message1);

        sendMessage(lastMessage);
    }

    public void onFinalAmount(FinalAmountResponse response) {
        Logger2.info(TAG, "onFinalAmountResponse");
        TlvField finalAmountField = new TlvField(70);
        List<DataField> responseFields = new ArrayList<>();
        responseFields.add(finalAmountField);

        // Nothing reaches the terminal and lastMessage keeps its old value; the fields built above
        // are never sent.
        Objects.requireNonNull(response);
        // a final amount response cannot be encoded, so this always fails
        throw new NullPointerException();
    }

    /**
     * The reply is TLV 73 plus field 37 holding the client's input parameter, unless
     * DeviceConstants.isReserved returns true for it.
     */
    public void onInput(InputResponse response) throws ArpException, SendArpTimeoutException {
        Logger2.info(TAG, "onInputResponse");
        TlvField inputField = new TlvField(73);

        List<DataField> responseFields = new ArrayList<>();
        responseFields.add(inputField);

        if (!DeviceConstants.isReserved(response.getParameter())) {
            DataField x = new DataField(37, null);
            x.value = response.getParameter();
            responseFields.add(x);
        }

        Collections.sort(responseFields);
        List<DataField> message1 = Collections.unmodifiableList(responseFields);
        lastMessage = new TlvMessage(message1);

        sendMessage(lastMessage);
    }

    /**
     * Serializes, logs the outbound bytes and writes them through the TransactionTask's inner
     * connection; a false result from sendPacket becomes an ArpException. It never sets
     * lastMessage, which callers handle.
     */
    public final void sendMessage(CommunicationMessage response) throws ArpException, SendArpTimeoutException {
        // the responder has to be a terminal transport
        Objects.requireNonNull((TerminalAsyncTask) responder);
        byte[] messageBytes = ByteCodec.toBytes(MessageSerializer.serialize(response));

        Logger2.info("Logger", LogMessages.format(LogMessages.Direction.OUT, response, messageBytes));
        boolean wasSent = ((TransactionTask) this.connection).connection.sendPacket(messageBytes);
        Logger2.info(TAG, "Message was " + (wasSent ? "successfully" : "not") + " sent to the terminal.");
        if (!wasSent) {
            throw new ArpException("Cannot send test message to the external device");
        }
    }

    /**
     * lastMessage is set before sending, so even when the send throws, a later NAK repeats this
     * packet.
     */
    public void sendTransactionRequest(ErrorPacket errorPacket) throws ArpException, SendArpTimeoutException {
        Logger2.info(TAG, "sendMessageTransactionRequest");
        lastMessage = errorPacket;
        sendMessage(errorPacket);
    }

    /**
     * Like sendAck: failures are only logged, and the NAK is not stored in lastMessage.
     */
    public void sendNak() {
        try {
            sendMessage(new NakMessage());
        } catch (ArpException | SendArpTimeoutException e) {
            Logger2.warn(TAG, "Unable to send NAK to the terminal");
        }
    }

    /**
     * Each of the two confirmation timeout states becomes a REJECT sent to the terminal through
     * onConfirmation and returns true; any other state sends nothing and returns false, leaving it
     * to the caller.
     */
    public boolean onConfirmationTimeout(TransactionTimeout.TimeoutState reason) throws ArpException, SendArpTimeoutException {
        if (reason == TransactionTimeout.TimeoutState.CARD_CONFIRMATION_TIMEOUT) {
            onConfirmation(new ConfirmationResponse(
                VerificationMethod.CARD,
                ConfirmationResult.REJECT
            ));
            return true;
        }

        if (reason == TransactionTimeout.TimeoutState.SIGNATURE_CONFIRMATION_TIMEOUT) {
            onConfirmation(new ConfirmationResponse(
                VerificationMethod.SIGNATURE,
                ConfirmationResult.REJECT
            ));
            return true;
        }

        return false;
    }
}

/*
 * Runs one request/response exchange with a terminal. runTask polls the connection until it is up,
 * then sends the first argument once and arms the start deadline. After that it repeatedly asks
 * the handler to encode incoming data. Incoming messages are decoded with handler.receive and
 * handled by type: NAK resends, TRANSACTION_RESPONSE is acknowledged and either ends the task or
 * is passed to abort, and EVENT is acknowledged and handed to the handler. When nothing has
 * arrived, the loop drains the five synchronized pending lists, one item per pass, in a fixed
 * priority. A TransactionTimeout shared with the handler limits each phase, and cancelTask stops
 * the loop at its next check.
 */
package app.certificates;

import com.telbelia.sdk.mpos.exception.ArpException;
import com.telbelia.sdk.mpos.exception.SendArpTimeoutException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.terminal.TerminalCommunication;
import app.codec.ByteCodec;
import app.logging.Logger2;
import protocol.DataField;
import payment.model.TransactionType;
import app.device.DeviceResponse;
import xpay.message.ConfirmationResponse;
import xpay.message.CustomerRecognitionResponse;
import xpay.message.FinalAmountResponse;
import xpay.message.InputResponse;
import xpay.message.ResponseSink;
import app.message.CommunicationMessage;
import packet.ErrorPacket;
import messages.MessageType;
import app.protocol.NakMessage;

public class TransactionTask<T extends TerminalCommunication, RESULT extends ResponseSink> 
        implements Connection 
{
    public final TransactionType requestType;
    public final EventHandler<RESULT> handler;
    public final TransactionTimeout timeout;
    
    /**
     * The five pending lists are synchronized because items are added from outside the loop.
     * runTask removes items from the head, so each list is handled first-in, first-out.
     */
    public final List<ConfirmationResponse> pendingRequests =
            Collections.synchronizedList(new ArrayList<>());
    
    public final List<InputResponse> pendingResponses =
            Collections.synchronizedList(new ArrayList<>());

    public final List<FinalAmountResponse> pendingErrors = 
            Collections.synchronizedList(new ArrayList<>());
    
    public final List<CustomerRecognitionResponse> pendingEvents = 
            Collections.synchronizedList(new ArrayList<>());

    public final List<ErrorPacket> pendingSends = 
            Collections.synchronizedList(new ArrayList<>());

    public final T connection;
    
    /**
     * when set, the current transaction is cancelled
     * and the task stops processing messages
     */
    public boolean cancelTask = false;
    
    /**
     * Guarantees that the start message and request are sent only once per runTask call, right
     * after the connection is first seen up.
     */
    public boolean initialized;
    /**
     * Becomes true once the first reply from the terminal is anything other than NAK.
     */
    public boolean firstMessageHandled;

    public TransactionTask(ResultHandler<RESULT> handler, T connection,
                         TransactionType type)
    {
        ((EventHandler) handler).connection = this;
        this.timeout = new TransactionTimeout();
        this.requestType = type;
        this.connection = connection;
        this.handler = (EventHandler<RESULT>) handler;
    }

    public final CommunicationMessage runTask(CommunicationMessage... args) {
        // The connect-then-disconnect reset and the flag resets let the same task instance be run
        // again from a clean state.
        clearConnection();
        this.cancelTask = false;
        this.initialized = false;
        this.firstMessageHandled = false;
        CommunicationMessage result = null;
        CommunicationMessage returnMessage = null;
        try {
            // The first deadline covers waiting for the link (connectionTimeout, 5 s by default).
            timeout.onConnection();
            do {
                // The handler may extend the wait by returning true, which re-arms the
                // next-message deadline. Otherwise the check below ends the loop.
                if (timeout.isExpired()) {
                    Logger2.warn("XPayTransactionTask", String.format(
                            "%s is reached. Transaction cannot continue.",
                            timeout.getState()));
                    // Call on timeout processing
                    if (handler.onConfirmationTimeout(timeout.getState())) {
                        timeout.onNextMessage();
                    }
                }
                if (timeout.isExpired() || cancelTask) {
                    // On timeout or cancel, connection.connect() is called and the loop exits with
                    // returnMessage still null.
                    connection.connect();
                    Logger2.debug("XPayTransactionTask", String.format(
                            "Task cannot continue. Timeout %s reached. The cancelTask boolean %s true",
                            timeout.isExpired() ? "is" : "is not", !cancelTask ? "is not" : "is"));
                    break;
                }
                if (!connection.isConnected()) {
                    // Polls every 100 ms until the link is up. The connection deadline keeps
                    // running while it waits.
                    Thread.sleep(100);
                    continue;
                }

                // On connected
                // Called only once when connection is established
                if (!initialized) {
                    initialized = true;
                    
                    // The start deadline (accept-request or terminal-info) is armed before the
                    // request goes out, replacing the connection deadline.
                    handleStartMessage(args);

                    sendRequest(args);
                }

                // A null result means no terminal data is waiting, so the loop moves on to local
                // queued work.
                DeviceResponse response = handler.encode(this);
                
                // Process all pending requests
                if (response == null) { 
                
                    // Process pending events
                    if (!pendingRequests.isEmpty()) {
                        ConfirmationResponse response2 = pendingRequests.remove(0);
                        handler.onConfirmation(response2);
                        continue;
                    }
                    
                    if ( !pendingResponses.isEmpty() ) {
                        InputResponse response2 = pendingResponses.remove(0);
                        handler.onInput(response2);
                        continue;
                    }
                    
                    if ( !pendingErrors.isEmpty() ) {
                        FinalAmountResponse response2 = pendingErrors.remove(0);
                        // Any exception thrown here escapes the loop to the outer catch blocks,
                        // and runTask then returns null.
                        handler.onFinalAmount(response2);
                        // The method above is designed to throw an exception in any case
                        continue;
                    }
                    
                    if (!pendingEvents.isEmpty()) {
                        CustomerRecognitionResponse response2 = pendingEvents.remove(0);
                        handler.onCustomerRecognition(response2);
                        continue;
                    }

                    // Process all pending sends
                    if ( !pendingSends.isEmpty() ) {
                        handler.sendTransactionRequest(pendingSends.remove(0));
                        continue;
                    }
                        
                    // With no incoming data and no queued work, the loop sleeps 10 ms.
                    Thread.sleep(10);
                    continue;
                }

                if (!firstMessageHandled) {
                    // The type is read from the raw bytes before decoding. A NAK as the very first
                    // reply ends the task with a null result. Any other type marks the first
                    // message as handled.
                    byte firstMsgType = ByteCodec.messageType(response.data);
                    firstMessageHandled = firstMsgType != MessageType.NAK.getCode();
                    if (firstMsgType == MessageType.NAK.getCode()) {
                        Logger2.warn("XPayTransactionTask",
                                "Got NACK as first message from the terminal. "
                                        + "Finishing the transaction.");
                        break;
                    }
                } 
                
                if (firstMessageHandled) {
                    // Starting with the first non-NAK reply, every message re-arms the
                    // next-message deadline (180 s by default). Until then, the start deadline
                    // stays in force.
                    timeout.onNextMessage();
                }
                try {
                    // If decoding fails with ArpException, a NAK is sent and the loop keeps
                    // waiting instead of ending the task.
                    result = handler.receive(response);
                } catch (ArpException e) {
                    Logger2.exception("XPayTransactionTask", "An error occurred in " + getClass()
                                    .getSimpleName() + " during handling result "
                                    + ByteCodec.toDisplayString(response.data)
                                    + ". NAK will be send to the terminal.", e);
                    handler.sendNak();
                    continue;
                }

                // The sentinels are compared by identity. HANDLED_MESSAGE means the handler
                // consumed the message itself, and TASK_FINISHED_MESSAGE ends the loop and is
                // returned as is.
                if (result == HANDLED_MESSAGE) {
                    Logger2.debug("XPayTransactionTask", "==> Message handled in " 
                            + getClass().getSimpleName() 
                            + "#handleResult(byte[], int)");
                    continue;
                } else if (result == TASK_FINISHED_MESSAGE) {
                    Logger2.debug("XPayTransactionTask",
                            "==> Task finished message returned "
                                    + " from" + getClass().getSimpleName()
                                    + "#handleResult(byte[], int)." +
                                    " This task is going to finish.");
                    returnMessage = result;
                    break;
                }

                MessageType type = result.getType();
                Logger2.debug("XPayTransactionTask",
                        "==> Processing received message of type '" + type + "'");
                if (type == null) {
                    Logger2.warn("XPayTransactionTask",
                            "Received message has no type set. Skipping its processing");
                    continue;
                }

                // dispatch on the message type
                switch (type) {
                    case NAK:
                        handler.resendLastMessage();
                        break;
                    case TRANSACTION_RESPONSE:
                        Logger2.debug("XPayTransactionTask",
                                "Got a " + type + ". Sending ACK message");
                        handler.sendAck();

                        // An abort-style response ("sa" in the first X field) that arrives for a
                        // request that is not itself an abort goes to handler.abort. The loop then
                        // continues, because returnMessage stays null.
                        if (isAbortRequest(result) && requestType != TransactionType.ABORT_REQUEST) {
                            Logger2.debug("XPayTransactionTask"
                                            , "==> Abort TRANSACTION_RESPONSE received."
                                            );
                            handler.abort(result);
                            break;
                        }

                        Logger2.debug("XPayTransactionTask",
                                "==> TRANSACTION_RESPONSE received. "
                                        + "Finishing the task");
                        // Setting returnMessage ends the do-while after the switch.
                        returnMessage = result;
                        break;
                    case EVENT:
                        Logger2.debug("XPayTransactionTask",
                                "Got an " + type + ". Sending ACK message");
                        handler.sendAck();
                        // The event is acknowledged before its fields are passed on.
                        List<DataField> data = result.getFields();
                        handler.handleEvent(data);
                        break;
                    default:
                        break;
                }
            } while (returnMessage == null);

        } catch (ArpException e) {
            Logger2.exception("XPayTransactionTask", "ArpException occurred during executing "
                    + getClass().getSimpleName(), e);
        } catch (SendArpTimeoutException e) {
            Logger2.exception("XPayTransactionTask", "SendArpTimeoutException occurred during executing "
                    + getClass().getSimpleName(), e);
        } catch (Exception e) {
            Logger2.exception("XPayTransactionTask", (e.getMessage() == null 
                                ? "unknown error" : e.getMessage()) 
                            + " occurred during executing " + getClass().getSimpleName(), e);
        }
        
        Logger2.debug("XPayTransactionTask",
                "==> At the end of doInBackground. returnMessage is " 
                        + describeMessage(returnMessage));

        return returnMessage;
    }

    /**
     * Only the first message is inspected, and only its first 'X' field counts. Later 'X' fields
     * are ignored. With no arguments, the result is false.
     */
    public final boolean isAbortRequest(CommunicationMessage... args) {
        if (args.length > 0) {
            for (DataField f : args[0].fields) {
                if (f.fieldNumber == 'X') {
                    return "sa".equals(f.value);
                }
            }
        }
        return false;
    }

    public void startListening() {
        connection.sendRequest(this);
    }

    public void clearConnection() {
        // Connecting and then disconnecting leaves the transport closed before a new run begins.
        connection.connect();
        connection.disconnect();
    }

    public void registerListener() {
        connection.handleMessage2(this);
    }

    public final String describeMessage(CommunicationMessage message) {
        if (message == null) {
            return "[null]";
        }
        
        if (message == TASK_FINISHED_MESSAGE) {
            return " not null and its type is TASK_FINISHED_MESSAGE";
        }
        if (message == HANDLED_MESSAGE) {
            return " not null and its type is HANDLED_MESSAGE";
        }
        
        return " not null and its type is " + message.messageType;
    }

    public void sendNak() {
        try {
            // A failed send is logged and not rethrown, so callers keep going.
            handler.sendMessage(new NakMessage());
        } catch (ArpException | SendArpTimeoutException e) {
            Logger2.error(EventHandler.TAG, "Unable to send NAK to the terminal");
        }
    }

    public void sendRequest(CommunicationMessage... args) throws ArpException, SendArpTimeoutException {
        // With no arguments nothing is sent. Otherwise only the first argument is sent, and it
        // must be an ErrorPacket or the cast throws.
        if (args.length == 0) {
            Logger2.debug("XPayTransactionTask", "Send request message failed. " +
                    "The message is empty.");
            return;
        }

        handler.sendMessage((ErrorPacket) args[0]);
    }
    
    /**
     * An 'X' field of "sT" in the first message arms the terminal-info deadline (20 s by default).
     * Any other 'X' value, no 'X' field, or no arguments arms the accept-request deadline (15 s by
     * default). Only the first 'X' field is examined.
     */
    public final void handleStartMessage(CommunicationMessage... args) {
        boolean found = false;
        if (args.length > 0) {
            for (DataField f : args[0].fields) {
                if (f.fieldNumber == 'X') {
                    //try to detect if this request is for a terminal information
                    if ("sT".equals(f.value)) {
                        timeout.timeoutState = TransactionTimeout.TimeoutState.TERMINAL_INFO_TIMEOUT;
                        timeout.startTimer(timeout.terminalInfoTimeout);
                        Logger2.debug(TransactionTimeout.TAG, "On terminal info received message. " 
                                + timeout);
                        found = true;
                    }
                    break;
                }
            }
        }
        if (!found) {
            timeout.timeoutState = TransactionTimeout.TimeoutState.ACCEPT_REQUEST_TIMEOUT;
            timeout.startTimer(timeout.acceptRequestTimeout);
            Logger2.debug(TransactionTimeout.TAG,"On transaction start. " + timeout);
        }
    }

    // region *** Protocol stuff ***
    
    public static final CommunicationMessage HANDLED_MESSAGE = new CommunicationMessage() {
        @Override
        public String toString() {
            return "HANDLED_MESSAGE Constant";
        }
    };
    /**
     * The sentinels carry no data and are only recognised by reference identity, never by their
     * content.
     */
    public static final CommunicationMessage TASK_FINISHED_MESSAGE = new CommunicationMessage() {
        @Override
        public String toString() {
            return "TASK_FINISHED_MESSAGE Constant";
        }
    };

    // endregion
    
}

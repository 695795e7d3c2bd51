package app.certificates;

import com.telbelia.sdk.mpos.exception.ArpException;

import java.util.Arrays;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.Subscribe;

import app.codec.ByteCodec;
import app.codec.MessageSerializer;
import app.device.DeviceResponse;
import app.device.events.DeviceEvent;
import app.forwarding.TerminalMessage;
import app.logging.Logger2;
import app.message.CommunicationMessage;
import packet.ErrorPacket;
import app.protocol.MessageTypes;
import app.terminal.HostUrlTerminalCommunication;
import payment.model.TransactionType;
import xpay.message.ConfirmationResponse;
import xpay.message.CustomerRecognitionResponse;
import xpay.message.FinalAmountResponse;
import xpay.message.InputResponse;
import xpay.message.ResponseSink;

public class HostForwardTask<RESULT extends ResponseSink> extends TerminalAsyncTask<HostUrlTerminalCommunication, RESULT> {

    public static final String TAG = Logger2.tagOf(HostForwardTask.class.getSimpleName());

    public boolean firstMessage = true;

    public HostForwardTask(@Nonnull HostUrlTerminalCommunication hostUrlTerminalCommunication,
                           @Nonnull ResultHandler<RESULT> transactionSession,
                           @Nonnull TransactionType transactionType) {
        super(transactionSession, new TransactionTask<>(transactionSession, hostUrlTerminalCommunication, transactionType));
    }

    @Nonnull
    @Override
    public CommunicationMessage decode(@Nonnull DeviceResponse response) throws ArpException {
        byte[] message = response.data;

        byte messageType = ByteCodec.messageType(message);
        if (firstMessage) {
            firstMessage = false;
            if (messageType == 6) {
                Logger2.debug(TAG, "==> Got confirmation of request - first message is ACK");
                return TransactionTask.HANDLED_MESSAGE;
            }
        }
        // check for routed transaction state
        boolean routedMessage = Arrays.binarySearch(MessageTypes.ROUTED_TYPES, messageType) >= 0;
        if (routedMessage || (MessageTypes.isRouted(messageType) && session.connection.isOpen())) {
            if (routedMessage) {
                Logger2.debug(TAG, "==> Got message with type 0x" + Integer.toHexString(messageType) +
                        ". Message will be forwarded to Host");
            } else {
                String protocolMessage = messageType == 6 ? "ACK" : "Nack";
                Logger2.debug(TAG, "==> Got " + protocolMessage + " and host is waiting for it " + "→ message will be forwarded to Host");
            }
            TerminalMessage result = session.connection.parseMessage(message);
            switch (result) {
                case SUCCESS:
                    break;
                case NOT_CONNECT_WHEN_DISCONNECTED:
                    Logger2.warning(TAG, "Sending DISCONNECT when there is no connection with PMG.");
                    break;
                default:
                    Logger2.info(TAG, "Sending message of type '0x" + Integer.toHexString(messageType) + "' to host failed. Sending Nack to the terminal");
                    session.sendNak();
            }
            if (messageType == 'D') {
                Logger2.debug(TAG, "==> Got DISCONNECT message -- scheduling disconnect");
                if (!session.connection.isAvailable()) {
                    Logger2.debug(TAG, "==> Scheduling disconnect failed -- nothing to disconnect. Sending ACK to the terminal");
                    session.handler.sendAck();
                }
            }
            return TransactionTask.HANDLED_MESSAGE;
        }
        Logger2.debug(TAG, "==> Got message with type 0x" + Integer.toHexString(messageType) + ". Message will be deserialized");
        if (messageType == 0) {
            Logger2.warning(TAG, "The message has type 0x0. Message is " + ByteCodec.toHex(message, message.length));
        }
        String data = ByteCodec.toPayload(message);
        return MessageSerializer.deserialize(data);
    }

    @Subscribe(sticky = true)
    public void onBluetoothDeviceState(@Nonnull DeviceEvent deviceEvent) {
        onDeviceEvent(deviceEvent);
    }

    @Subscribe
    public void onConfirmResponse(ConfirmationResponse responseEvent) {
        handler.removeMessages(1);
        session.pendingRequests.add(responseEvent);
    }

    @Subscribe
    public void onInputResponse(InputResponse responseEvent) {
        session.pendingResponses.add(responseEvent);
    }

    @Subscribe
    public void onCustomerRecognitionResponse(CustomerRecognitionResponse responseEvent) {
        session.pendingEvents.add(responseEvent);
    }

    @Subscribe
    public void onFinalAmountResponse(FinalAmountResponse responseEvent) {
        session.pendingErrors.add(responseEvent);
    }

    @Subscribe
    public void onMessageTransactionRequest(ErrorPacket errorPacket) {
        session.pendingSends.add(errorPacket);
    }

}

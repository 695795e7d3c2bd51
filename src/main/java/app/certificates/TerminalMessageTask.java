package app.certificates;

import com.telbelia.sdk.mpos.exception.ArpException;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.Subscribe;

import app.codec.ByteCodec;
import app.codec.MessageSerializer;
import app.device.DeviceResponse;
import app.device.events.DeviceEvent;
import app.message.CommunicationMessage;
import packet.ErrorPacket;
import app.terminal.TerminalCommunication;
import payment.model.TransactionType;
import xpay.message.ConfirmationResponse;
import xpay.message.CustomerRecognitionResponse;
import xpay.message.FinalAmountResponse;
import xpay.message.InputResponse;
import xpay.message.ResponseSink;

public class TerminalMessageTask<RESULT extends ResponseSink> extends TerminalAsyncTask<TerminalCommunication, RESULT> {

    public TerminalMessageTask(@Nonnull TerminalCommunication terminalCommunication,
                               @Nonnull ResultHandler<RESULT> transactionSession,
                               @Nonnull TransactionType transactionType) {
        super(transactionSession, new TransactionTask<>(transactionSession, terminalCommunication, transactionType));
    }

    @Nonnull
    @Override
    public CommunicationMessage decode(@Nonnull DeviceResponse response) throws ArpException {
        String data = ByteCodec.toPayload(response.data);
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

/*
 * Relays every terminal message to the host connection while the host talks to the terminal. A
 * DISCONNECT, a transaction response or a missing host connection finishes the task. Results are
 * not delivered to the caller. On completion or cancellation the task posts a Done event, and a
 * sticky terminal-state subscription cancels the task when the terminal disconnects.
 */
package app.certificates;

import com.telbelia.sdk.mpos.exception.ArpException;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.Subscribe;

import bus.AppBus;
import app.codec.ByteCodec;
import app.device.DeviceResponse;
import app.terminal.TerminalStateChanged;
import app.forwarding.TerminalMessage;
import app.logging.Logger2;
import app.message.CommunicationMessage;
import app.terminal.HostUrlTerminalCommunication;
import payment.model.ConnectionState;
import xpay.message.TransactionResponse;

public class HostMessageTask extends TerminalAsyncTask<HostUrlTerminalCommunication, TransactionResponse> {

    public static final String TAG = Logger2.tagOf(HostMessageTask.class);

    /**
     * Posted on the app bus whenever the task finishes, is cancelled or loses the terminal.
     */
    public static class Done {}

    public HostMessageTask(@Nonnull HostUrlTerminalCommunication hostUrlTerminalCommunication,
                           @Nonnull ResultHandler<TransactionResponse> transactionSession) {
        super(transactionSession, new TransactionTask<>(transactionSession, hostUrlTerminalCommunication, null));
    }

    @Nonnull
    @Override
    public CommunicationMessage decode(@Nonnull DeviceResponse response) throws ArpException {
        byte[] message = response.data;
        Logger2.debug(TAG, HostMessageTask.class.getSimpleName() + " is processing message " + ByteCodec.toHex(message));

        // Every message is handed to the host first. Only outcomes other than SUCCESS and
        // NOT_CONNECT_WHEN_DISCONNECTED send the terminal a NAK.
        TerminalMessage result = session.connection.parseMessage(message);
        switch (result) {
            case SUCCESS:
                break;
            case NOT_CONNECT_WHEN_DISCONNECTED:
                Logger2.warning(TAG, "Unable to send DISCONNECT message to host because there is no connection to PMG.");
                break;
            default:
                Logger2.warning(TAG, "Unable to send message to host (" + result + "). Sending NACK to the terminal");
                session.sendNak();
        }

        byte messageType = ByteCodec.messageType(message);
        // With no host connection, further relaying is pointless, so the task ends.
        boolean finishTask = result == TerminalMessage.NOT_CONNECT_WHEN_DISCONNECTED;
        if (messageType == ((byte) 'D')) {
            Logger2.debug(TAG, "==> Got DISCONNECT message -- scheduling disconnect");
            // If the connection reports it is not available, the terminal gets its ACK here
            // because the host will not send one.
            if (!session.connection.isAvailable()) {
                Logger2.debug(TAG, "==> Scheduling disconnect failed -- nothing to disconnect. Sending ACK to the terminal");
                session.handler.sendAck();
            }
            finishTask = true;
        } else if (messageType == 'c') {
            Logger2.debug(TAG, "==> Got TRANSACTION RESPONSE message -- scheduling disconnect");
            // the task finishes whether or not the disconnect could be scheduled
            session.connection.isAvailable();
            finishTask = true;
        }

        if (finishTask) {
            // Only the finishing results return TASK_FINISHED_MESSAGE; every other message keeps
            // the task reading.
            return TransactionTask.TASK_FINISHED_MESSAGE;
        } else {
            return TransactionTask.HANDLED_MESSAGE;
        }
    }

    @Override
    public void send(Object message) {
    }

    /**
     * Nothing is delivered; the task only releases the message queue it locked.
     */
    @Override
    public void processResult(@Nonnull CommunicationMessage message) {
        session.registerListener();
    }

    @Override
    public void onCancelled(@Nonnull CommunicationMessage message) {
        // Unregisters from the event bus before signalling Done, so no late events reach a
        // cancelled task.
        AppBus.bus.eventBus.unregister(this);
        notifyDone();
    }

    @Override
    public void onPostExecute(@Nonnull CommunicationMessage message) {
        // The base class's completion runs before listeners learn the task is done.
        super.onPostExecute(message);
        notifyDone();
    }

    public final void notifyDone() {
        AppBus.bus.post(new Done());
    }

    @Subscribe(sticky = true)
    public void onBluetoothDeviceState(@Nonnull TerminalStateChanged deviceEvent) {
        Logger2.debug(TAG, "Got bluetoothDeviceState event with device " + deviceEvent.device
            + " and state " + deviceEvent.state);
        onDeviceEvent(deviceEvent);
        // A terminal disconnect cancels the task with interruption. Done is posted here directly
        // rather than waiting for a cancellation callback.
        if (deviceEvent.state == ConnectionState.DISCONNECTED) {
            synchronized (HostMessageTask.this) {
                Logger2.debug(TAG, "onDisconnect: external device has been disconnected. This task will be cancelled.");
                cancel(true);
                notifyDone();
            }
        }
    }
}

/*
 * Implements the terminal link by handing writes, connection state and answer polling to one
 * transaction service, which it owns and tears down in stop. Tasks that talk to the terminal take
 * the queue with sendRequest and give it back with handleMessage2. buildResponse hands answers
 * only to the task that took the queue most recently. connect empties the service's answer queue
 * before an exchange, and this object's monitor guards the locker list.
 */
package adapters;

import com.telbelia.sdk.mpos.exception.SendArpTimeoutException;
import com.telbelia.sdk.mpos.service.XPayGenericTransactionService;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceResponse;
import app.terminal.TerminalCommunication;

/**
 * Direct communication with a Bluetooth terminal, used when no host url is set: messages go
 * straight to the generic terminal service and its answers are polled from the service's queue.
 */
public class ConfirmationBuilder implements TerminalCommunication {

    public final XPayGenericTransactionService transactionService;
    /**
     * Tasks that locked the message queue; the newest, at index 0, is served.
     */
    public final List<Object> lockers = new ArrayList<>();

    public ConfirmationBuilder(XPayGenericTransactionService transactionService) {
        this.transactionService = transactionService;
    }

    @Override
    public void sendRequest(Object locker) {
        synchronized (this) {
            // Newest first: after tasks A then B lock, the list is [B, A], so A gets nothing until
            // B releases.
            lockers.add(0, locker);
        }
    }

    @Override
    public void handleMessage2(Object locker) {
        synchronized (this) {
            // List.remove(Object) drops one entry, the first one equal to locker, so a task that
            // locked twice must release twice.
            lockers.remove(locker);
        }
    }

    /**
     * The service runs its own terminal thread; nothing to start here.
     */
    @Override
    public void start2() {
    }

    @Override
    public void stop() {
        // The service is marked unavailable and its state is set before it is destroyed; the
        // lockers and the stored device preferences are cleared afterwards.
        transactionService.bluetoothAvailable = false;
        transactionService.setState(0, true);
        transactionService.destroy();
        synchronized (this) {
            lockers.clear();
        }
        transactionService.clearDevicePrefs();
    }

    @Override
    public void reset() {
    }

    /**
     * Drops answers still queued from an earlier exchange.
     */
    @Override
    public void connect() {
        synchronized (transactionService.messageQueue) {
            transactionService.messageQueue.clear();
        }
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isConnected() {
        return transactionService.isConnected();
    }

    @Override
    public boolean isReady() {
        return isConnected();
    }

    @Override
    public boolean sendPacket(byte[] message) throws SendArpTimeoutException {
        return transactionService.write(message);
    }

    /**
     * Only the task that locked the queue last (or anyone while no task holds it) gets the oldest
     * waiting answer.
     */
    @Override
    public DeviceResponse buildResponse(Object locker) {
        synchronized (this) {
            if (!lockers.isEmpty() && lockers.get(0) != locker) {
                return null;
            }
        }
        return transactionService.pollMessage();
    }

    @Override
    public String toString() {
        return "ConfirmationBuilder with [" + transactionService + "]";
    }
}

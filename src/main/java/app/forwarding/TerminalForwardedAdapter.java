package app.forwarding;

import app.certificates.AddressConnector;
import app.logging.Logger2;
import app.responses.DeviceResponse;

import com.telbelia.sdk.mpos.exception.SendArpTimeoutException;
import com.telbelia.sdk.mpos.service.XPayGenericTransactionService;

import java.util.Objects;

/**
 * Forwards messages to the terminal through {@link XPayGenericTransactionService}.
 */
public class TerminalForwardedAdapter extends BaseForwardedAdapter {

    public final String namePrefix;
    public final XPayGenericTransactionService transactionService;

    public TerminalForwardedAdapter(final AddressConnector sender, XPayGenericTransactionService transactionService) {
        super(sender);
        this.namePrefix = TerminalForwardedAdapter.class.getSimpleName() + "__";
        this.transactionService = transactionService;

        // Incoming terminal messages trigger update, which starts background processing.
        Logger2.info(XPayGenericTransactionService.logTag,"Registering '" + this +" to observable. Observer will be notified after message from the terminal arrives.");
        this.transactionService.stateObservable.addObserver(this);
    }

    /**
     * Writes the packet to the terminal.
     * @param answer
     */
    @Override
    public boolean sendPacket(byte[] answer) throws SendArpTimeoutException {
        return this.transactionService.write(answer);
    }

    @Override
    public DeviceResponse createSession() {
        return transactionService.pollMessage();
    }

    @Override
    public boolean isReady() {
        return isConnected();
    }

    @Override
    public boolean isConnected() {
        return transactionService.isConnected();
    }

    @Override
    public void start2() {
        Objects.requireNonNull(transactionService.terminalThread);
    }

    @Override
    public void stop() {
        // The terminal side is shut down and this observer removed before super.stop detaches from
        // the sender, so no background task starts mid-teardown; device prefs are cleared last.
        this.transactionService.bluetoothAvailable = false;
        this.transactionService.setState(0, true);

        Logger2.info(XPayGenericTransactionService.logTag,"Removing '" + this +" to observable. Observer will not " +"be notified about incoming messages anymore.");

        transactionService.stateObservable.deleteObserver(this);
        transactionService.destroy();
        super.stop();
        transactionService.clearDevicePrefs();
    }

    @Override
    public void connect() {
        synchronized (transactionService.messageQueue) {
            // Messages queued before a new connection are dropped.
            transactionService.messageQueue.clear();
        }
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void reset() {
    }

    @Override
    public String toString() {
        return namePrefix + " with [" + transactionService + "]";
    }

}

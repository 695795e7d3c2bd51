/*
 * Base class for Bluetooth terminal connectors. The constructor builds an RFCOMM socket to the
 * device for the given service UUID, and subclasses decide how to connect it. If socket creation
 * fails, the error is rethrown unchecked as CancelledIOException, so a failed creation never
 * yields an instance. close releases the socket and is idempotent through the closed flag. TAG is
 * taken from the runtime class, so subclasses log under their own name.
 */
package com.telbelia.sdk.mpos.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import d2.DeviceConstants;
import app.logging.Logger2;

import java.io.Closeable;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TerminalConnector implements Closeable {
    public final String TAG = Logger2.tagOf(this.getClass());
    /**
     * Set by the first close call; getAndSet makes any later or concurrent call return
     * immediately.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final BluetoothDevice device;
    public final BluetoothSocket socket;

    public TerminalConnector(BluetoothDevice device, UUID socketUuid) {
        this.device = device;
        BluetoothSocket bluetoothSocket = null;

        try {
            // This call only creates the socket; connecting is left to subclasses such as
            // BluetoothSppConnector.
            bluetoothSocket = this.device.createRfcommSocketToServiceRecord(socketUuid);
        } catch (IOException ex) {
            Logger2.error(this.TAG, "Socket Type: SPP create() failed for device '" + device + "'");
            throw sneakyThrow(new XPayGenericTransactionService.CancelledIOException(ex));
        }
        this.socket = bluetoothSocket;
    }

    @Override
    public void close() {
        if (this.closed.getAndSet(true)) {
            return;
        }

        Logger2.info(this.TAG, "TerminalConnector(@" + Integer.toHexString(System.identityHashCode(this)) + ") close(). Device '" + this.socket.getRemoteDevice() + '\'');
        BluetoothSocket mmSocket = this.socket;
        if (mmSocket != null) {
            DeviceConstants.release(mmSocket);
            Logger2.debug(this.TAG, "closing socket '" + mmSocket + "' done");
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Opens the RFCOMM socket created by TerminalConnector, running the blocking connect on its own
 * single-thread executor so the wait can be capped at 15 seconds. Discovery on the default adapter
 * is cancelled before connecting, and a socket that is already connected is left alone. Timeouts
 * and connect failures release the socket and surface as CancelledIOException, thrown through
 * sneakyThrow so connectSocket declares no checked exception. The executor is shut down after each
 * attempt and again in close, which first lets the base class close the socket.
 */
package com.telbelia.sdk.mpos.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import d2.DeviceConstants;
import app.logging.Logger2;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BluetoothSppConnector extends TerminalConnector {
    /**
     * Runs socket.connect, so the calling thread can wait on the Future with a timeout instead of
     * blocking without limit.
     */
    public final ExecutorService executor;

    public BluetoothSppConnector(BluetoothDevice device, UUID socketUuid) {
        super(device, socketUuid);
        this.executor = Executors.newSingleThreadExecutor();
    }

    public void connectSocket() {
        Logger2.info(this.TAG, "TerminalConnector tries to connect to terminal '" + this.device + "', SocketType: SPP");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            // Discovery is cancelled first because an ongoing Bluetooth scan slows down a
            // connection attempt.
            adapter.cancelDiscovery();
            if (!this.socket.isConnected()) {
                Logger2.info(this.TAG, "TerminalConnector is trying to connect to " + this.device.getAddress() + " using socket " + this.socket);
                // get blocks this thread for up to 15 seconds. An IOException from connect arrives
                // wrapped in ExecutionException, and running out of time raises TimeoutException.
                try {
                    // connect with a timeout of 15 seconds
                    this.executor.submit(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws IOException {
                            BluetoothSppConnector.this.socket.connect();
                            return true;
                        }
                    }).get(15, TimeUnit.SECONDS);
                } catch (NullPointerException e) {
                    // A NullPointerException is turned into a CancelledIOException that carries
                    // only its message text.
                    String message = e.getMessage();
                    Logger2.info(this.TAG, message);
                    throw sneakyThrow(new XPayGenericTransactionService.CancelledIOException(new IOException(message)));
                } catch (InterruptedException e) {
                    // On interruption the socket is released, the executor is shut down and the
                    // interrupt flag is restored, but nothing is thrown: the caller sees only the
                    // flag.
                    DeviceConstants.release(this.socket);
                    DeviceConstants.shutdownExecutor(1, this.executor);
                    Thread.currentThread().interrupt();
                } catch (ExecutionException | TimeoutException e) {
                    // Timeouts and connect failures both release the socket and rethrow, with the
                    // original exception kept as the cause.
                    DeviceConstants.release(this.socket);
                    throw sneakyThrow(new XPayGenericTransactionService.CancelledIOException(new IOException(e)));
                } finally {
                    // Runs on every path of the attempt, so the executor is shut down whether or
                    // not connect succeeded.
                    DeviceConstants.shutdownExecutor(2, this.executor);
                }
            } else {
                // The already-connected branch also shuts the executor down, matching the finally
                // block of the connect branch.
                DeviceConstants.shutdownExecutor(2, this.executor);
                Logger2.info(this.TAG, "Socket is already connected, skipping calling connect()");
            }
        } else {
            // getDefaultAdapter returns null on a device without Bluetooth, so no connection can
            // be made.
            throw sneakyThrow(new XPayGenericTransactionService.CancelledIOException(new IOException("Default BT adapter is null")));
        }
    }

    @Override
    public void close() {
        super.close();
        // The base class closes the socket before the executor is shut down. Base close does its
        // work only once, while the shutdown runs on every call.
        DeviceConstants.shutdownExecutor(2, this.executor);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the throwable
        // propagates unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), so the compiler sees that path end.
        throw (T) thrown;
    }
}

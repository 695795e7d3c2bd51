/*
 * Keeps a TCP connection to a LAN payment terminal alive from its own thread. run loops while
 * running is set. Without a target it triggers discovery; otherwise it connects, builds the
 * message reader and writer over the socket, and blocks in input.read() until the stream ends or
 * fails. It then tears down and retries after a pause of 1 s, or 10 s after more than five failed
 * connects. close clears the running flag, which the reader and writer also share, to end the
 * loop, while restart only closes the connection so that the loop reconnects.
 */
package app.certificates;

import com.telbelia.sdk.mpos.service.XPayLanTransactionService;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.DeviceConstants;
import app.logging.Logger2;
import app.device.DeviceResponse;
import app.protocol.MessageReader;
import app.protocol.MessageWriter;
import payment.model.TerminalType;

public class TerminalLanThread implements Runnable, Closeable, MessageReceiver {

    /**
     * Shared with the MessageWriter and MessageReader, so clearing it also stops their work.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean connected = new AtomicBoolean(false);
    /**
     * Guarded by its own monitor; any other access must synchronize on this list too.
     */
    public final List<DeviceResponse> receivedMessages = new ArrayList<>();

    public volatile String host;

    /**
     * -1 means no port is set, and run then triggers discovery instead of connecting.
     */
    public volatile int port = -1;

    public MessageWriter output;
    public MessageReader input;
    public TerminalService2 service;
    public Socket socket;

    public void restart(boolean log) {
        // A no-op once close has cleared running. Otherwise it closes the streams and socket but
        // keeps running set, so the loop reconnects.
        if (!running.get()) {
            return;
        }
        if (log) {
            Logger2.debug("TerminalLanThread", "Restarting socket");
        }
        DeviceConstants.closeQuietly(output);
        DeviceConstants.closeQuietly(input);
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Logger2.error(DeviceConstants.TAG, "Unable to close the socket properly", e);
            }
        }
    }

    @Override
    public void close() {
        // getAndSet lets only the first call tear down. Closing the socket here also breaks a read
        // blocked on the loop thread.
        if (!running.getAndSet(false)) {
            return;
        }
        Logger2.verbose("TerminalLanThread", "TerminalLanThread close(). Stopped communication with terminal");
        DeviceConstants.closeQuietly(output);
        DeviceConstants.closeQuietly(input);
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Logger2.error(DeviceConstants.TAG, "Unable to close the socket properly", e);
            }
        }
    }

    /**
     * The new state is mirrored into the service's started field; a service of another
     * implementation makes the cast throw ClassCastException.
     */
    public final void setConnected(boolean connected) {
        this.connected.set(connected);
        if (service != null) {
            XPayLanTransactionService impl = (XPayLanTransactionService) service;
            if (impl.started != connected) {
                impl.started = connected;
            }
        }
    }

    @Override
    public void receive(byte[] message) {

        // May run on the reader's thread while others touch the list, so the add is locked.
        synchronized (receivedMessages) {
            DeviceResponse deviceResponse = new DeviceResponse(message);
            this.receivedMessages.add(deviceResponse);
        }

    }

    /**
     * Set connection details to terminal.
     *
     * @param address Host address.
     * @param port    Host port.
     */
    public void setTarget(String address, Integer port) {
        // The volatile fields are picked up on the loop's next pass; a null port throws a
        // NullPointerException on unboxing.
        this.host = address;
        this.port = port;
    }

    @Override
    public void run() {
        Logger2.debug("TerminalLanThread", "TerminalThread '" + this + "' run");
        running.set(true);
        String e1 = "";
        String lastMessage = "";
        int failCount = 0;
        long failTimeout = 1000L;

        while (running.get()) {
            try {
                // This branch leaves failCount unchanged, so discovery is triggered again on every
                // pass until a target is set.
                if (host == null || port == -1) {
                    Logger2.verbose("TerminalLanThread", "Device address and port is null");
                    updateDiscovery(true);
                } else {
                    socket = new Socket();
                    Logger2.debug("TerminalLanThread", "Connecting to the device '" + host + ":" + port + "' started");
                    // Gives up after 4000 ms; that failure reaches the outer catch and counts
                    // toward failCount.
                    socket.connect(new InetSocketAddress(host, port), 4000);
                    try {
                        output = new MessageWriter("XPay SDK", "LAN Terminal", socket.getOutputStream(), running);
                        input = new MessageReader("LAN Terminal", "XPay SDK", socket.getInputStream(), running, this);
                        setConnected(true);
                        updateDiscovery(false);
                        // The fail streak resets only after a connect succeeds.
                        failCount = 0;
                        // Blocks until the stream ends or the reader fails.
                        input.read();
                        restart(false);
                    } catch (Exception e2) {
                        restart(false);
                        e1 = e2.getMessage();
                    }
                }
            } catch (Exception e3) {
                restart(false);
                e1 = e3.getMessage();
                ++failCount;
            } finally {
                // Runs on every path, so the service never stays marked as started between
                // attempts.
                setConnected(false);
            }

            // Logs only when the error text changes. After a clean session e1 keeps its old text,
            // so nothing new is logged.
            if (lastMessage == null || !lastMessage.equals(e1)) {
                Logger2.verbose("TerminalLanThread", "An exception thrown (#" + failCount + ") during connecting to '" + "LAN Terminal" + "' because " + e1);
                lastMessage = e1;
            }

            // Exact equality triggers discovery once per fail streak, on the second consecutive
            // failed connect.
            if (failCount == 2) {
                updateDiscovery(true);
            }

            // For example, the sixth consecutive failure raises the pause to 10 s, and the first
            // success brings it back to 1 s.
            if (failCount > 5) {
                failTimeout = 10000L;
            } else {
                failTimeout = 1000L;
            }

            if (running.get()) {
                // Wait the full delay unless stopped; keep the interrupt flag for the caller
                long start = System.currentTimeMillis();
                long remaining = failTimeout;
                boolean interrupted = false;
                do {
                    try {
                        Thread.sleep(remaining);
                    } catch (InterruptedException e) {
                        interrupted = true;
                    }
                    // Measured from start, so an interrupt does not restart the delay: woken after
                    // 400 ms of a 1000 ms pause, it sleeps about 600 ms more.
                    remaining = start + failTimeout - System.currentTimeMillis();
                } while (remaining > 0L && running.get());
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }

        Logger2.debug("TerminalLanThread", "TerminalThread '" + this + "' just finishes.");
    }

    public final void updateDiscovery(boolean b) {
        if (service != null) {
            XPayLanTransactionService service1 = (XPayLanTransactionService) service;
            // Acts only for an mDNS LAN terminal and only when b is true, so
            // updateDiscovery(false) does nothing.
            if (TerminalType.LAN_MDNS.equals(service1.getDeviceType()) && b) {
                service1.discoverDevice(service1.getDeviceName());
            }
        }
    }

    /**
     * Has no members; setConnected and updateDiscovery cast the service to
     * XPayLanTransactionService.
     */
    public interface TerminalService2 {
    }
}
